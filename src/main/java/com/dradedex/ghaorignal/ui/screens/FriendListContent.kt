/*
 * Builds the content block for a lazy list that emits one friend row per member, each followed by
 * a thin grey spacer, and sends a row's recharge click to the transfer route for that member.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.model.MemberBean
import com.dradedex.ghaorignal.ui.components.ScreenAdapt

/**
 * Reads memberList.value once when the returned lambda runs, so every row indexes into that one
 * snapshot, and an empty list adds no items.
 */
private fun FriendListContent(
    memberList: androidx.compose.runtime.State<List<MemberBean>>,
    navController: NavHostController
): (LazyListScope) -> Unit = { lazyColumn: LazyListScope ->
    val freshList = memberList.value
    lazyColumn.items(
        count = freshList.size
    ) { index ->
        val member = freshList[index]
        // The route carries the tapped member's member_id as a query parameter.
        val onClick = ({ navController.navigate("transfer?member_id=${member.member_id}") })
        FriendListRow(friend = member, onClickRecharge = onClick)
        
        // Divider line between rows
        Spacer(
            modifier = Modifier.fillMaxWidth()
                .height(ScreenAdapt.w(1f))
                .background(Color(0xFFF0F0F0))
        )
    }
}
