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
import com.dradedex.ghaorignal.ScannerActivity
import com.dradedex.ghaorignal.ui.viewmodel.AppViewModel
import com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel
import com.dradedex.ghaorignal.utils.ToastUtil

/**
 * Opens the scanner as soon as the page is shown. Every outcome pops back, except a store link
 * with at least one character after the prefix. A store link that is exactly the prefix does
 * nothing.
 */
@Composable
fun ScannerPage(navController: NavHostController) {
    // The cast throws if the host is not a ComponentActivity. The Activity is needed so
    // AppViewModel is shared at Activity scope.
    val context = LocalContext.current as ComponentActivity // 获取 Activity 上下文
    // AppViewModel 绑定到 Activity 作用域
    val appViewModel: AppViewModel = viewModel(context)
    val storeId by appViewModel.defaultStoreId.collectAsState("")
    val memberVM : MemberViewModel = viewModel()

    // 在 Composable 中获取 CoroutineScope
    val coroutineScope = rememberCoroutineScope()

    // 处理扫码结果
    val scanLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == ComponentActivity.RESULT_OK && result.data != null) {
            val scanIntent = result.data
            // If the key is missing, the fallback text is returned and then rejected by the prefix
            // check. The prefix is 25 characters, so index 25 is the first character after it.
            // Only that one character becomes the store id: a result ending in "/7abc" switches to
            // store "7".
            val scanResult = scanIntent?.extras?.getString("Scan_Result", "未获取到扫码数据")
            // 处理扫码结果

            // 验证格式
            if (scanResult.isNullOrEmpty()) {
                // 显示错误
                ToastUtil.showToastLong(context, "无效的二维码")
                // 退出
                navController.popBackStack()
            } else {
                // 处理
                if (scanResult.startsWith("https://pharmacy.example/")) {
                    // 门店二维码
                    if (scanResult.length > 25) {
                        // 获取前缀后的第一位
                        val lastChar = scanResult[25]
                        // TEST
                        ToastUtil.showToast(context, "切换门店 $lastChar")
                        // 切换门店
                        appViewModel.changeStore(lastChar.toString(), memberVM, context, navController)
                    }
                } else {
                    // 显示错误
                    ToastUtil.showToastLong(context, "无效的二维码")
                    // 退出
                    navController.popBackStack()
                }

            }
        } else {
            // 扫码被取消或失败
            ToastUtil.showToast(context, "未检测到扫码数据")
            // 退出
            navController.popBackStack()
        }
    }

    LaunchedEffect(storeId) {
    }

    // 进入页面即打开扫码活动
    LaunchedEffect(Unit) {
        // 创建扫码Intent
        val scanIntent = Intent(context, ScannerActivity::class.java)
        // 启动扫码活动
        scanLauncher.launch(scanIntent)
    }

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
