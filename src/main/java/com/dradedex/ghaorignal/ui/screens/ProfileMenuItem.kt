/*
 * Renders the service-menu section by handing ServiceSection the current member snapshot and a
 * fixed list of label-to-icon pairs.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.R
import com.dradedex.ghaorignal.model.MemberResponse
import com.dradedex.ghaorignal.ui.viewmodel.AppViewModel

internal class ProfileMenuItem(
    private val navController: NavHostController,
    private val appViewModel: AppViewModel,
    private val memberResponse: State<MemberResponse?>
) {
    @Composable
    fun LazyItemScope.Content() {
        // 更多服务
        ServiceSection(
            navController, appViewModel, memberResponse.value, listOf(
                "实名认证" to R.drawable._wide_shimingrenzheng,
                "收货地址" to R.drawable._wide_shoucangdizhi,
                "商品订单" to R.drawable._wide_shangpindingdan,
                "积分订单" to R.drawable._wide_jifendingdan,
                "分享" to R.drawable._wide_fenxiang,
                "申请店铺长" to 2131492905,
                "收款方式" to 2131492900,
                "转账" to 2131492909,
                "设置" to R.drawable._wide_shezhi,
                "兑换金转账" to 2131492909
            )
        )
    }
}
