/*
 * Renders a screen for viewing and editing a list of shop base addresses. On first composition it
 * asks the settings view model to load stored addresses into a snapshot list, which starts empty.
 * It then shows the current address from the settings view model's flow, an input field with a
 * submit button, and a lazy list built from that same list. The input text, the list and the
 * pending-edit value are passed as State objects into the input setter, the submit handler and the
 * list builder, so a write by one is seen by the others on the next recomposition.
 */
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
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.ui.components.TopBar
import com.dradedex.ghaorignal.ui.components.adaptSp
import com.dradedex.ghaorignal.ui.components.adaptWidth
import com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel
import com.dradedex.ghaorignal.ui.viewmodel.SettingsViewModel

/**
 * Both view models default to Hilt-provided instances scoped to the current navigation entry, so
 * callers normally pass only the controller.
 */
@Composable
fun ManageBaseUrlPage(
    navController: NavHostController,
    settingsViewModel: SettingsViewModel = hiltViewModel(),
    memberViewModel: MemberViewModel = hiltViewModel(),
) {
    // Holds the field text across recompositions; the setter, the submit handler and the list
    // builder receive the State itself, not its value, so they see its latest value and can write
    // it.
    val urlInput = remember { mutableStateOf("") }
    // The outer state holder is not reassigned in this function; changes come from the inner
    // SnapshotStateList, whose own updates trigger recomposition of readers.
    val urlList = remember { mutableStateOf(mutableStateListOf<String>()) }
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    // Starts null and is shared by the submit handler, the button label and the list builder, so
    // all three read the same edit state.
    val pendingTask = remember { mutableStateOf<String?>(null) }
    // Shows the placeholder address until the settings flow emits its first value; collection
    // stops when the page leaves composition.
    val currentUrl = settingsViewModel.currentUrl.collectAsState(initial = "https://shop.example/")
    val context = LocalContext.current

    // Keyed on Unit, so the load runs once each time the page enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        loadBaseUrls(settingsViewModel, urlList)
    }

    // System bar insets are applied as padding so content sits below the status bar and above the
    // navigation bar.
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
            // The value is read inside this Row's content, so a newly emitted address recomposes
            // this part of the page.
            Text(currentUrl.value, color = Color(0xFF323232), fontSize = 12f.adaptSp())
        }

        Spacer(modifier = Modifier.height(6f.adaptWidth()))

        // 输入区域
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16f.adaptWidth(), vertical = 6f.adaptWidth()),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Weight 1 gives this column the width left over after the spacer and button are
            // measured.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The setter is built from the same State, so typed text is written back into
                // urlInput; the focus requester is also handed to the list builder, which can use
                // it to focus this field.
                BasicTextField(
                    value = urlInput.value,
                    onValueChange = BaseUrlInputSetter(urlInput),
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

            // Adds the entered domain, or replaces the entry being edited.
            Button(
                onClick = BaseUrlSubmit(settingsViewModel, keyboardController, urlInput, pendingTask, urlList),
                modifier = Modifier.height(32f.adaptWidth()),
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFF03D2F)),
            ) {
                // The label reads pendingTask, so it updates whenever that state changes.
                BaseUrlSubmitLabel(pendingTask)
            }
        }

        // 列表
        LazyColumn(
            modifier = Modifier.padding(horizontal = 16f.adaptWidth()),
        ) {
            // BaseUrlList returns a function taking a LazyListScope; invoking it with this emits
            // its items into this LazyColumn. It receives every piece of shared state, so row
            // actions may read or update the input, the pending edit and the list.
            BaseUrlList(urlList, currentUrl, settingsViewModel, memberViewModel, context, urlInput, pendingTask, focusRequester, keyboardController).invoke(this)
        }
    }
}
