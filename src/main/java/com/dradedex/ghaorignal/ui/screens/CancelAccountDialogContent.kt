/*
 * Renders the body of the account-cancellation confirmation: a prompt, then a right-aligned row
 * with a dismiss action and a confirm action. Both actions first write false to the caller's
 * showCancel flag, so whatever reads that flag stops showing the dialog. Confirm then calls
 * memberViewModel.cancelMember with a lambda that resets navigation to the home route and sets the
 * app view model's counter to 0. When, and whether, that lambda runs is up to cancelMember.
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

@Suppress("LocalVariableName")
internal class CancelAccountDialogContent(
    private val showCancel: MutableState<Boolean>,
    private val memberViewModel: MemberViewModel,
    private val navController: NavHostController,
    private val appViewModel: AppViewModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Fills the width on a white background with adaptWidth(16f) padding on every side, and
        // stacks its children from the top-left.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(adaptWidth(16f)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "确定要注销账号吗？注销后账号不可恢复。",
                color = Color(0xFF323232),
                fontSize = adaptSp(16f)
            )
            // Vertical gap between the prompt and the action row, scaled through adaptWidth like
            // the padding.
            Spacer(modifier = Modifier.height(adaptWidth(14f)))
            // Arrangement.End pushes both actions to the right edge, and the end padding on the
            // first Text keeps a gap, so dismiss sits left of confirm.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // Dismiss only flips the flag and calls no view-model method.
                Text(
                    text = "取消",
                    modifier = Modifier
                        .padding(end = adaptWidth(20f))
                        .clickable { showCancel.value = false },
                    color = Color(0xFF999999),
                    fontSize = adaptSp(14f)
                )
                Text(
                    text = "确定",
                    modifier = Modifier.clickable {
                        // The flag is cleared before cancelMember is called, so the dialog closes
                        // at once rather than after the callback.
                        showCancel.value = false
                        memberViewModel.cancelMember {
                            // popUpTo the graph's start destination with inclusive = true removes
                            // every entry down to and including the start, so home is the only
                            // screen left. launchSingleTop avoids stacking a second home on top of
                            // an existing one.
                            navController.navigate("home") {
                                popUpTo(navController.graph.startDestinationId) { inclusive = true }
                                launchSingleTop = true
                            }
                            // The counter reset runs inside the same callback, after the navigate
                            // call.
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
