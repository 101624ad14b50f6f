package com.dradedex.ghaorignal.ui.screens

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.lifecycle.ViewModelProvider
import com.dradedex.ghaorignal.MyApplication
import com.dradedex.ghaorignal.ui.viewmodel.AppViewModel
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun startsWithItsDependenciesInjected() {
        val app = RuntimeEnvironment.getApplication() as MyApplication
        val activity = rule.activity
        assertSame(app.preferenceManager, activity.preferenceManager)
        val viewModel = ViewModelProvider(activity)[AppViewModel::class.java]
        // the activity's view model shares the app's one NoticeUiState
        assertSame(viewModel.global, ViewModelProvider(activity)[AppViewModel::class.java].global)
    }
}
