/*
 * Builds the buy-order statistics card. Five label, icon and count triples are passed to
 * SectionCard along with the card title and navController.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.R
import com.dradedex.ghaorignal.model.MemberResponse

internal class ProfileOrderStatsItem(
    private val navController: NavHostController,
    private val memberResponse: State<MemberResponse?>
) {
    @Composable
    fun LazyItemScope.Content() {
        // 买单
        SectionCard(
            navController,
            "买单信息",
            listOf(
                Triple(
                    "待付款",
                    R.drawable._buycenter_daifukuan,
                    memberResponse.value?.order?.payment_order ?: 0
                ),
                Triple(
                    "已付款",
                    R.drawable._buycenter_yifukuan,
                    memberResponse.value?.order?.paid_order ?: 0
                ),
                Triple(
                    "库存",
                    R.drawable._buycenter_yiruku,
                    memberResponse.value?.order?.resold_order ?: 0
                ),
                Triple(
                    "提货待审核",
                    R.drawable._buycenter_shenhe,
                    memberResponse.value?.order?.pickupgoods_order ?: 0
                ),
                Triple(
                    "已完成",
                    R.drawable._buycenter_yiwancheng,
                    memberResponse.value?.order?.completed_order ?: 0
                )
            )
        )
    }
}
