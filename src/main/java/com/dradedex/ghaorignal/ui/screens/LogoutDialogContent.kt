/*
 * Renders the logout confirmation with the same layout, colours and sizes as the cancellation
 * dialog: a prompt, then a right-aligned dismiss and confirm pair. Both actions write false to the
 * caller's showLogout flag first. Confirm then hands memberViewModel.logOut a lambda that pops the
 * top back-stack entry and resets the app view model's counter to 0. The dialog itself never
 * checks the result of logOut.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.ui.components.adaptSp
import com.dradedex.ghaorignal.ui.components.adaptWidth
import com.dradedex.ghaorignal.ui.viewmodel.AppViewModel
import com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel

/**
 * Dialog body for logout. As with account cancellation, the follow-up steps wait for the token
 * to be cleared.
 */
@Suppress("LocalVariableName")
internal class LogoutDialogContent(
    private val showLogout: MutableState<Boolean>,
    private val memberViewModel: MemberViewModel,
    private val navController: NavHostController,
    private val appViewModel: AppViewModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Full width, white background and adaptWidth(16f) padding, with the children stacked from
        // the top-left.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(adaptWidth(16f)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "确认退出登录？",
                color = Color(0xFF323232),
                fontSize = adaptSp(16f)
            )
            // Gap between the prompt and the action row.
            Spacer(modifier = Modifier.height(adaptWidth(14f)))
            // End arrangement keeps both actions at the right edge. The 20f end padding on the
            // dismiss Text separates it from confirm.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // Dismiss only flips the flag. The view model is not touched.
                Text(
                    text = "取消",
                    modifier = Modifier
                        .padding(end = adaptWidth(20f))
                        .clickable { showLogout.value = false },
                    color = Color(0xFF999999),
                    fontSize = adaptSp(14f)
                )
                Text(
                    text = "确定",
                    modifier = Modifier.clickable {
                        // The flag is cleared before logOut is called, so the dialog is gone even
                        // while the callback is still pending.
                        showLogout.value = false
                        memberViewModel.logOut {
                            // This runs once the token is cleared and leaves only the current
                            // screen, not the whole back stack.
                            navController.popBackStack()
                            // The counter reset comes after the pop, in the same callback.
                            appViewModel.setCounter(0)
                        }
                    },
                    color = Color(0xFFF03D2F),
                    fontSize = adaptSp(14f)
                )
            }
        }
    }
}
