/*
 * Shows the system-message list. It reads the view model's notice list state, asks the view model
 * to load notices when the page enters composition, and renders them in a lazy list under a top
 * bar, padded clear of the system bars.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.ui.components.ScreenAdapt
import com.dradedex.ghaorignal.ui.components.TopBar
import com.dradedex.ghaorignal.ui.viewmodel.HomeNewViewModel

@Composable
fun NoticeListPage(
    navController: NavHostController,
    model: HomeNewViewModel = hiltViewModel()
) {
    // collectAsState keeps the State object rather than its current value, so it is handed to the
    // list builder unread and the value is read there.
    val data = model.noticeListState.collectAsState()

    // Keyed on Unit, the load runs once when the page enters composition and is not repeated on
    // recomposition; leaving and re-entering the page starts it again.
    LaunchedEffect(Unit) {
        model.getNoticeList()
    }


    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF5F5F5))
            .padding(WindowInsets.systemBars.asPaddingValues())
            ,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Unlike the account page, no back action is passed to the top bar here.
        TopBar("系统消息")
        val gap = ScreenAdapt.w(12f)

        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(horizontal = gap)
        ) {
            // NoticeListPageLazyContent returns a block that is invoked with this LazyListScope to
            // add the list items.
            NoticeListPageLazyContent(data, navController).invoke(this)
        }
    }
}
