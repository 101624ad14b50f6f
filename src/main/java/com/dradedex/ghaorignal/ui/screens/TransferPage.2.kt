package com.dradedex.ghaorignal.ui.screens

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel

@Composable
fun TransferPage(
    navController: NavHostController,
    memberId:String,
    memberViewModel: MemberViewModel
) {
    // 打印memberId
    Log.d("TransferPage", "memberId=${memberId}")

    // remember keeps the typed amount and the dialog flag across recompositions; both start empty
    // and hidden.
    var inputText by remember { mutableStateOf("") }
    var showDialog by remember { mutableStateOf(false) }

    // 获取成员详情
    val detail by memberViewModel.detail.collectAsState()

    // memberId 非空时加载成员详情
    LaunchedEffect(memberId) {
        // Keyed on memberId, so loading reruns only when the id changes; a blank id never loads.
        if (!memberId.isBlank()) {
            memberViewModel.loadDetail(memberId)
        }
    }
}
