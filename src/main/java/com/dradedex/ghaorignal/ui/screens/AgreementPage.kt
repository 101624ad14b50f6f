package com.dradedex.ghaorignal.ui.screens

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.ui.components.TopBar
import com.dradedex.ghaorignal.ui.viewmodel.LoginViewModel

@Composable
fun AgreementPage(navController: NavHostController, viewModel: LoginViewModel = viewModel(),title: String){

    val scrollState = rememberScrollState()

    val agreementText = viewModel.agreementFlow.collectAsState()

    // Keyed on Unit, this loads agreements once when the page enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {viewModel.loadAgreements()}

    // System bar insets keep the top bar clear of the status and navigation bars.
    Column(Modifier.fillMaxSize().padding(WindowInsets.systemBars.asPaddingValues()), Arrangement.Top, Alignment.Start) {
        TopBar(title, goToBack = {})

        Column(modifier = Modifier.fillMaxSize().verticalScroll(scrollState).padding(16.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // The factory runs once per WebView. The update block reruns whenever agreementText
            // changes and reloads the page. Until a document whose documentName equals title
            // arrives, the fallback text is shown.
            AndroidView( factory = {WebView(it).apply {
                settings.apply {
                    javaScriptEnabled = false
                    domStorageEnabled = true
                }
                // Setting a WebViewClient keeps link taps inside this WebView instead of opening
                // an external browser.
                webViewClient = WebViewClient()
            }}, modifier = Modifier.fillMaxWidth(),

                update = { webView ->
                    webView.loadData(
                        agreementText.value?.find {it.documentName == title}?.content ?: "로딩중인 정책입니다",
                        "text/html",
                        "UTF-8"
                    )
                }
            )
        }
    }
}
