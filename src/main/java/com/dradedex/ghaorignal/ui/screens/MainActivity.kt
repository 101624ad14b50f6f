/*
 * Hosts the app's Compose UI in a single activity. It first sets up edge-to-edge system bars, then
 * inside setContent collects the view model's flows and the stored privacy flag. It installs
 * callbacks on viewModel.global (refresh, notice click, home, base URL set and check, restart)
 * that other screens invoke, which lets them reach the nav controller, preferences and this
 * activity. The UI stacks AppNavHost, the loading overlay, the privacy dialog and the login dialog
 * in one Box. Error messages appear as a custom toast.
 */
package com.dradedex.ghaorignal.ui.screens

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.compose.rememberNavController
import com.dradedex.ghaorignal.R
import com.dradedex.ghaorignal.ui.components.LoginDialog
import com.dradedex.ghaorignal.ui.components.PrivacyDialog
import com.dradedex.ghaorignal.ui.viewmodel.AppViewModel
import com.dradedex.ghaorignal.utils.PreferenceManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    /**
     * Field-injected by Hilt and read only after super.onCreate, inside the setContent block.
     */
    @Inject lateinit var preferenceManager: PreferenceManager
    private val viewModelLazy: AppViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.Theme_XYT_Fullscreen)
        
        // Enable transparent system bars with proper black navigation bar
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // With decor not fitting system windows, content draws behind both bars. The status bar
        // shows that content through it, while the navigation bar stays opaque black.
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = android.graphics.Color.BLACK
        // False means bar icons are drawn light, which matches the dark bars set above.
        WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightStatusBars = false
            isAppearanceLightNavigationBars = false
        }

        setContent {
            val viewModel = viewModelLazy
            // globalFlowA drives the spinner overlay and globalFlowB the toast. Despite its name,
            // loadingState decides whether LoginDialog is shown.
            val isLoading by viewModel.globalFlowA.collectAsState()
            val errMsg by viewModel.globalFlowB.collectAsState()
            val showLogin by viewModel.loadingState.collectAsState()
            val navController = rememberNavController()
            // Until the stored flag is read, agreed is null, so the privacy dialog waits for the
            // stored value.
            val agreed by preferenceManager.privacyAgreedFlow.collectAsState(initial = null)

            // Clears the stored token in a coroutine scoped to this activity's lifecycle.
            viewModel.global.onRefresh = {
                lifecycleScope.launch {
                    preferenceManager.clearToken()
                }
            }
            // Keeps the caller's cancel callback on the view model, then sets loadingState to
            // true, which opens LoginDialog below.
            viewModel.global.onNoticeClick = { onCancel ->
                viewModel.callback = onCancel
                viewModel.loadingState.value = true
            }
            // popUpTo the start destination with inclusive empties the back stack, so "home"
            // becomes the only entry, and launchSingleTop avoids stacking a second copy. The
            // counter is then reset to 0.
            viewModel.global.onHome = {
                navController.navigate("home") {
                    popUpTo(navController.graph.startDestinationId) { inclusive = true }
                    launchSingleTop = true
                }
                viewModel.setCounter(0)
            }

            // Stores the default address under "selected". apply writes to disk asynchronously.
            viewModel.global.onSetBaseUrl = {
                val sp = this@MainActivity.applicationContext
                    .getSharedPreferences("base_urls", android.content.Context.MODE_PRIVATE)
                sp.edit().putString("selected", "https://app.example/").apply()
            }

            // Both sides drop trailing slashes, so a stored value with or without the final slash
            // matches the default. A missing key falls back to the default and gives true.
            viewModel.global.isDefaultBaseUrl = {
                val sp = this@MainActivity.applicationContext
                    .getSharedPreferences("base_urls", android.content.Context.MODE_PRIVATE)
                val current = (sp.getString("selected", "https://app.example/") ?: "https://app.example/").trimEnd('/')
                val def = "https://app.example/".trimEnd('/')
                current == def
            }

            
        // Remembered across recompositions, so repeated onRestart calls start at most one restart.
        var isRestarting = remember { mutableStateOf(false) }

        viewModel.global.onRestart = {
            if (!isRestarting.value) {
                isRestarting.value = true
                lifecycleScope.launch {
                    Toast.makeText(this@MainActivity.applicationContext, "正在重启以应用新地址…", Toast.LENGTH_SHORT).show()
                    val intent = Intent(this@MainActivity.applicationContext, MainActivity::class.java)
                    // CLEAR_TASK with NEW_TASK starts a fresh task holding a new MainActivity, and
                    // finish closes this instance, so the UI is rebuilt from scratch.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    this@MainActivity.startActivity(intent)
                    this@MainActivity.finish()
                }
            }
        }
            // Runs for each non-null message, inflating common_toast and putting the text into its
            // message view.
            errMsg?.let { msg ->
                val toastView = LayoutInflater.from(applicationContext)
                    .inflate(R.layout.common_toast, null)
                toastView.findViewById<TextView>(R.id.message)!!.text = msg

                val toast = Toast(applicationContext)
                toast.view = toastView
                toast.duration = Toast.LENGTH_SHORT
                var inset = WindowInsetsCompat.toWindowInsetsCompat(window.decorView.rootWindowInsets)
                // The offset is 48dp in pixels plus the navigation bar's bottom inset. For
                // example, at density 2.75 that is 132 px, plus a 63 px bar, giving 195 px above
                // the bottom.
                toast.setGravity(Gravity.BOTTOM, 0, (48 * resources.displayMetrics.density).toInt() + (inset.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom))
                toast.show()
                viewModel.global.message.value = null // 重置 errMsg，避免显示 Toast

            }
            // Children draw in order, so the overlay and dialogs sit above the navigation host.
            Box(Modifier.fillMaxSize()) {
                // Navigation host
                AppNavHost(navController, preferenceManager)
                GlobalLoading(isLoading)
                // 隐私政策对话框
                if (agreed == false) {
                    // Agreeing saves the flag in a coroutine, and the dialog leaves only once
                    // privacyAgreedFlow emits true, not directly on the click. Disagreeing
                    // finishes the activity.
                    PrivacyDialog(
                        onViewPrivacy = {},
                        onViewService = {},
                        onAgree = {
                            lifecycleScope.launch { preferenceManager.setPrivacyAgreed() }
                        },
                        onDisagree = {
                            // 不同意则退出
                            finish()
                        },
                        privacyUrl = "https://web.example/h5/privacy.html",
                        serviceUrl = null,
                        enabled = false
                    )
                }
                // Show login dialog
                if (showLogin) {
                    // Every action first sets loadingState to false, which closes the dialog.
                    // Login navigates to "login", while dismiss and cancel both route through
                    // onHome, resetting the back stack and counter.
                    LoginDialog(onLoginClick = { 
                            viewModel.loadingState.value = false
                            navController.navigate("login") },
                            onDismissRequest = {
                                viewModel.loadingState.value = false
                                viewModel.global.onHome?.invoke()
                            },
                                    onCancelClick = {
                                        viewModel.loadingState.value = false
                                        viewModel.global.onHome?.invoke() // 统一行为：稍后登录 == 回首页
                                    },
                    )
                }
            }
        }
    }
}

@Composable
private fun GlobalLoading(isLoading: Boolean) {
    // A dim layer over the screen with a spinner while a request runs; nothing when idle.
    if (isLoading) {
        Box(
            Modifier.fillMaxSize().background(androidx.compose.ui.graphics.Color(0x33000000)),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(color = androidx.compose.ui.graphics.Color(0xFFF03D2F))
        }
    }
}
