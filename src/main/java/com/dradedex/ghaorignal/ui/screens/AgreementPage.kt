/*
 * Shows an agreement screen: a top bar whose back action pops the navigation stack, above a
 * scrolling area that hosts an Android view for the agreement text. The view model's agreement
 * flow is collected as state, and the agreement is requested once when the screen first enters
 * composition.
 */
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
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.ui.components.TopBar
import com.dradedex.ghaorignal.ui.viewmodel.LoginViewModel

@Composable
fun AgreementPage(navController: NavHostController, viewModel: LoginViewModel = hiltViewModel(),title: String){

    val scrollState = rememberScrollState()

    // Passed on as the State holder rather than its value, so the updater receives the holder
    // itself.
    val agreementText = viewModel.agreementFlow.collectAsState()

    // Keyed on Unit, so the fetch runs on first composition and is not repeated on recomposition,
    // only again if the page leaves and re-enters composition.
    LaunchedEffect(Unit) {viewModel.getAgreement()}

    // Padding by the system bar insets keeps the top bar clear of the status and navigation bars.
    Column(Modifier.fillMaxSize().padding(WindowInsets.systemBars.asPaddingValues()), Arrangement.Top, Alignment.Start) {
        TopBar(title, onBack = { navController.popBackStack() })

        Column(modifier = Modifier.fillMaxSize().verticalScroll(scrollState).padding(16.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // The text view shows the agreement named by title from the agreements object, once it
            // has loaded.
            AndroidView(factory = AgreementTextViewFactory, modifier = Modifier.fillMaxWidth(), update = AgreementTextUpdater(title, agreementText))
        }
    }
}
