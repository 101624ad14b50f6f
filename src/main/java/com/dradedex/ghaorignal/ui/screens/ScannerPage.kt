package com.dradedex.ghaorignal.ui.screens

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.journeyapps.barcodescanner.ScanContract
import com.dradedex.ghaorignal.ui.viewmodel.AppViewModel
import com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel
import androidx.hilt.navigation.compose.hiltViewModel

/**
 * Opens the scanner as soon as the page is shown. handleScanResult routes what it reads: a register
 * link, a transfer link, or any other text as a web page; a cancelled scan pops back.
 */
@Composable
fun ScannerPage(navController: NavHostController) {
    // The cast throws if the host is not a ComponentActivity. The Activity is needed so
    // AppViewModel is shared at Activity scope.
    val context = LocalContext.current as ComponentActivity // 获取 Activity 上下文
    // AppViewModel 绑定到 Activity 作用域
    val appViewModel: AppViewModel = viewModel(context)
    val tokenState = appViewModel.preferenceValue.collectAsState()
    val memberVM : MemberViewModel = hiltViewModel()

    // 在 Composable 中获取 CoroutineScope
    val coroutineScope = rememberCoroutineScope()

    // 处理扫码结果
    val scanLauncher = rememberLauncherForActivityResult(
        ScanContract()
    ) { result ->
        handleScanResult(result, coroutineScope, context, navController, appViewModel, memberVM, tokenState)
    }

    // 进入页面即打开扫码活动
    ScannerLaunchEffect(scanLauncher)

    // 显示空白界面（避免页面闪烁）
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black),
        contentAlignment = Alignment.Center
    ) {
        // Shown behind the scanner activity and for the moment before it opens.
        Text(text = "正在打开相机...", color = Color.White)
    }
}
