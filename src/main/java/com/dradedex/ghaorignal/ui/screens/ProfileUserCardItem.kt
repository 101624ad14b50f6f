/*
 * Renders the user-info card as one lazy item. It reads memberResponse.value during composition,
 * so UserCard recomposes with each new snapshot and gets null before loading finishes.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.model.MemberResponse
import com.dradedex.ghaorignal.ui.viewmodel.AppViewModel

internal class ProfileUserCardItem(
    private val navController: NavHostController,
    private val appViewModel: AppViewModel,
    private val memberResponse: State<MemberResponse?>
) {
    @Composable
    fun LazyItemScope.Content() {
        // 用户信息卡片
        UserCard(navController, memberResponse.value, appViewModel)
    }
}
