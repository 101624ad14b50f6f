/*
 * Builds the sell-order statistics card from four label, icon and count triples, all read from the
 * shared member State.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.R
import com.dradedex.ghaorignal.model.MemberResponse

internal class ProfileSalesStatsItem(
    private val navController: NavHostController,
    private val memberResponse: State<MemberResponse?>
) {
    @Composable
    fun LazyItemScope.Content() {
        // 卖单
        SectionCard(
            navController,
            "卖单信息",
            listOf(
                Triple(
                    "已上架",
                    R.drawable._sellcenter_yishangjia,
                    memberResponse.value?.order?.shelf_order ?: 0
                ),
                Triple(
                    "待收款",
                    R.drawable._buycenter_shouhuoshenhe,
                    memberResponse.value?.order?.collection_order ?: 0
                ),
                Triple(
                    "待确认",
                    R.drawable._buycenter_shouhuochaxun,
                    memberResponse.value?.order?.confirm_order ?: 0
                ),
                Triple(
                    "已售出",
                    R.drawable._sellcenter_yishouchu,
                    memberResponse.value?.order?.sell_order ?: 0
                )
            )
        )
    }
}
