/*
 * Builds the home screen's Scaffold, with a bottom tab bar and a login dialog that appears on
 * demand. It takes the activity-scoped AppViewModel, its counter and the collected preference
 * flow. It passes these, the tab labels, the icon pairs and the dialog flag to HomeBottomTabBar,
 * while the content area gets the navController and counter through HomeBottomTabContent.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.R
import com.dradedex.ghaorignal.ui.components.LoginDialog
import com.dradedex.ghaorignal.ui.viewmodel.AppViewModel

@Composable
fun HomeBottomTab(navController: NavHostController) {
    val activity = LocalContext.current as ComponentActivity
    // Using the activity as the store owner ties this ViewModel's lifetime to the activity rather
    // than to this composable's navigation entry.
    val vm: AppViewModel = viewModel(viewModelStoreOwner = activity)
    val counter = vm.counter

    // The initial value stands until the flow emits for the first time.
    val preference = vm.preferenceValue.collectAsState(initial = "")

    val tabs = listOf("首页", "分类", "购物车", "我的")
    // Entries line up by position with tabs, two drawables per tab.
    val icons = listOf(
        Pair(R.drawable.home2, R.drawable.home),
        Pair(R.drawable.category2, R.drawable.category),
        Pair(R.drawable.trolley2, R.drawable.trolley),
        Pair(R.drawable.my2, R.drawable.my)
    )

    // remember keeps the flag across recompositions, and the same MutableState goes to the tab bar
    // and to every dialog callback. Cancel and dismiss both use HomeBottomTabDismissLogin on it.
    val showLoginDialog = remember { mutableStateOf(false) }
    if(showLoginDialog.value)
        LoginDialog(onLoginClick = HomeBottomTabLoginAction(navController, showLoginDialog),
            onCancelClick = HomeBottomTabDismissLogin(showLoginDialog),
            onDismissRequest = HomeBottomTabDismissLogin(showLoginDialog)
        )

    // 使用全零的 WindowInsets 禁用 Scaffold 的安全区域内边距
    Scaffold(
        bottomBar = {
            HomeBottomTabBar(tabs,
                counter,
                vm,
                preference,
                showLoginDialog,
                icons)()
        },
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
        content = { padding ->
            HomeBottomTabContent(navController, counter)(padding)
        }
    )
}
