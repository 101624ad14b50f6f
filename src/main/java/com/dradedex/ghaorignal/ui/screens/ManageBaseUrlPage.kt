package com.dradedex.ghaorignal.ui.screens

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.ui.components.TopBar
import com.dradedex.ghaorignal.ui.components.adaptSp
import com.dradedex.ghaorignal.ui.components.adaptWidth
import com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel
import com.dradedex.ghaorignal.ui.viewmodel.SettingsViewModel

/**
 * Appends without clearing or de-duplicating, so it relies on an empty list. That holds because it
 * runs once from LaunchedEffect(Unit) on a freshly remembered list.
 */
private fun manageBaseUrlLoad(vm: SettingsViewModel, urlList: SnapshotStateList<String>) {
    val cached = vm.getCachedUrls()
    urlList.addAll(cached)
}

@Composable
private fun manageBaseUrlButtonContent(pendingTask: String?) {
    // The label switches to the saving text only while pendingTask is non-null.
    if (pendingTask == null) {
        Text("保存地址", color = Color.White, fontSize = 12f.adaptSp())
    } else {
        Text("保存中", color = Color(0xFF8C9BAE), fontSize = 12f.adaptSp())
    }
}

private fun LazyListScope.manageBaseUrlItems(
    urlList: SnapshotStateList<String>,
    currentUrl: State<String>,
    vm: SettingsViewModel,
    memberViewModel: MemberViewModel,
    context: Context,
    urlInput: String,
    pendingTask: String?,
    requester: FocusRequester,
    keyboardController: SoftwareKeyboardController?,
) {
    // Tapping an entry that is not the current URL makes it current and moves it to the top. It is
    // removed before being re-inserted at index 0, so it appears only once. Tapping the current
    // URL returns early, with no toast and no callback.
    items(urlList) { item ->
        val displayUrl = item

        // 展示条目
        com.dradedex.ghaorignal.ui.components.DetailDataView(
            title = displayUrl,
            showArrow = false,
            onItemClick = { function ->
                if (displayUrl == currentUrl.value) return@DetailDataView
                vm.setBaseUrl(displayUrl)
                urlList.remove(item)
                urlList.add(0, item)
                Toast.makeText(context, "地址已重置", Toast.LENGTH_SHORT).show()
                function()
            },
            onLongClick = { _ -> })
    }
}

@Composable
fun ManageBaseUrlPage(
    navController: NavHostController,
    settingsViewModel: SettingsViewModel = viewModel(),
    memberViewModel: MemberViewModel = viewModel(),
) {
    var urlInput by remember { mutableStateOf("") }
    // The list instance is never replaced. Recomposition comes from mutating the SnapshotStateList
    // itself.
    val urlList by remember { mutableStateOf(mutableStateListOf<String>()) }
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    var pendingTask by remember { mutableStateOf<String?>(null) }
    // The initial value is shown until the flow emits. The State object, not its value, is passed
    // down, so each click compares against the latest URL.
    val currentUrl = settingsViewModel.currentUrl.collectAsState(initial = "https://shop.example/")
    val context = LocalContext.current

    LaunchedEffect(Unit) {
        manageBaseUrlLoad(settingsViewModel, urlList)
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(WindowInsets.systemBars.asPaddingValues()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // 顶部栏
        TopBar("商城地址")

        // 当前地址展示
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16f.adaptWidth()),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text("当前地址：", color = Color(0xFF999999), fontSize = 12f.adaptSp())
            Spacer(modifier = Modifier.width(6f.adaptWidth()))
            Text(currentUrl.value, color = Color(0xFF323232), fontSize = 12f.adaptSp())
        }

        Spacer(modifier = Modifier.height(6f.adaptWidth()))

        // 输入区域
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16f.adaptWidth(), vertical = 6f.adaptWidth()),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                BasicTextField(
                    value = urlInput,
                    onValueChange = { urlInput = it },
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color(0xFFF5F5F5))
                        .padding(10f.adaptWidth())
                        .focusRequester(focusRequester),
                )

                Spacer(modifier = Modifier.height(6f.adaptWidth()))

                Text("提示：只需输入域名，如 shop.example，无需带 https://", color = Color(0xFF999999), fontSize = 12f.adaptSp())
            }

            Spacer(modifier = Modifier.width(10f.adaptWidth()))

            // The keyboard is hidden on every press. Blank or whitespace-only input changes
            // nothing else.
            Button(
                onClick = {
                    keyboardController?.hide()
                    val input = urlInput.trim()
                    if (input.isNotEmpty()) {
                        // A pending entry, when set, is taken out of the list before the new input
                        // goes in.
                        pendingTask?.let { urlList.remove(it) }
                        // Input already in the list keeps its position and is not moved to the
                        // top, unlike a tap on a list entry.
                        if (!urlList.contains(input)) {
                            urlList.add(0, input)
                        }
                        // The base URL is set even when the input was already listed. The input is
                        // stored trimmed, without adding a scheme.
                        settingsViewModel.setBaseUrl(input)
                        urlInput = ""
                        pendingTask = null
                    }
                },
                modifier = Modifier.height(32f.adaptWidth()),
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFF03D2F)),
            ) {
                manageBaseUrlButtonContent(pendingTask)
            }
        }

        // 列表
        LazyColumn(
            modifier = Modifier.padding(horizontal = 16f.adaptWidth()),
        ) {
            // The current URL goes in as State so tap handlers read it when clicked, not when the
            // items were built.
            manageBaseUrlItems(urlList, currentUrl, settingsViewModel, memberViewModel, context, urlInput, pendingTask, focusRequester, keyboardController)
        }
    }
}
