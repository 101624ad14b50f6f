/*
 * Shows a searchable member list and lets the user open a recharge transfer for one member.
 * FriendRechargePage reads the list from MemberViewModel.memberList and asks the view model to
 * load it once on entry and again each time the search label is tapped. Typed text stays in local
 * state until that tap, so typing alone never changes the list. Each member becomes a
 * FriendListRow, whose button calls back into the page to navigate to the transfer route.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.dradedex.ghaorignal.model.MemberBean
import com.dradedex.ghaorignal.ui.components.TopBar
import com.dradedex.ghaorignal.ui.components.adaptSp
import com.dradedex.ghaorignal.ui.components.adaptWidth
import com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel

@Composable
fun FriendRechargePage(navController: NavHostController, vm: MemberViewModel = hiltViewModel()) {
    // Calling collectAsState without an initial value requires memberList to be a StateFlow, so
    // the first frame shows its current value. Each new list it emits recomposes the empty-or-list
    // branch below.
    val friends = vm.memberList.collectAsState()
    // The Unit key never changes, so this load runs once when the page enters composition, not on
    // later recompositions, and passes an empty query.
    LaunchedEffect(Unit) { vm.getMemberList("") }
    // The typed text survives recompositions but is lost when the page leaves composition.
    val searchQuery = remember { mutableStateOf("") }
    Column(
        Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(WindowInsets.systemBars.asPaddingValues()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TopBar("\u597d\u53cb\u660e\u7ec6")
        // Search bar
        Row(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = adaptWidth(12.0F), vertical = adaptWidth(8.0F))
                .background(Color.White)
                .border(adaptWidth(1.0F), Color(0xFFE5E5E5), RoundedCornerShape(adaptWidth(6.0F)))
                .height(adaptWidth(35.0F))
                .padding(horizontal = adaptWidth(10.0F)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(Icons.Default.Search, contentDescription = null, tint = Color(0xFFBDBDBD))
            Spacer(Modifier.width(adaptWidth(6.0F)))
            // Weight 1 gives the field all the width left over, which keeps the search label
            // pinned at the row's end.
            Box(
                Modifier
                    .weight(1.0F)
                    .fillMaxHeight(),
                contentAlignment = Alignment.CenterStart
            ) {
                // The placeholder text appears only while the value is empty. innerTextField must
                // still be called, or the typed text and cursor would not be drawn.
                BasicTextField(
                    value = searchQuery.value,
                    onValueChange = { searchQuery.value = it },
                    textStyle = TextStyle(color = Color(0xFF323232), fontSize = adaptSp(14.0F)),
                    singleLine = true,
                    decorationBox = { innerTextField ->
                        if (searchQuery.value.isEmpty()) {
                            Text("\u641c\u7d22", color = Color(0xFFBDBDBD), fontSize = adaptSp(14.0F))
                        }
                        innerTextField()
                    }
                )
            }
            // Because clickable comes before padding, the padded area is part of the touch target.
            // Each tap sends the current text again, even if it is unchanged.
            Text(
                "\u641c\u7d22",
                modifier = Modifier
                    .clickable { vm.getMemberList(searchQuery.value) }
                    .padding(horizontal = adaptWidth(8.0F), vertical = adaptWidth(4.0F)),
                color = Color(0xFFF03D2F),
                fontWeight = FontWeight.Bold
            )
        }
        // An empty list shows the placeholder both before the first load returns and when a search
        // has no matches; the two cases look the same.
        if (friends.value.isEmpty()) {
            // Centering with align works here because the Image sits directly in the Column scope.
            Image(
                painterResource(2131492920),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = adaptWidth(160.0F))
                    .size(adaptWidth(76.0F), adaptWidth(108.0F))
            )
        } else {
            LazyColumn(
                Modifier
                    .fillMaxSize()
                    .background(Color.White)
            ) {
                // No key is given, so each row's identity follows its position in the list.
                items(friends.value) { friend ->
                    FriendListRow(friend) {
                        // The member id is passed as the member_id query argument of the transfer route.
                        navController.navigate("transfer?member_id=${friend.member_id}")
                    }
                }
            }
        }
    }
}

/**
 * Draws one member as an avatar, a name with the identity in a colored span, and the mobile
 * number. Only the button triggers onClickRecharge; the row itself is not clickable.
 */
@Composable
fun FriendListRow(friend: MemberBean, onClickRecharge: () -> Unit) {
    Row(
        Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = adaptWidth(16.0F), vertical = adaptWidth(12.0F))
            .heightIn(min = adaptWidth(56.0F)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The avatar is loaded from avatarUrl and cropped into a 40-unit circle. The error painter
        // replaces it when loading fails.
        AsyncImage(
            model = friend.avatarUrl,
            contentDescription = null,
            modifier = Modifier
                .size(adaptWidth(40.0F))
                .clip(CircleShape),
            error = painterResource(2131492877),
            contentScale = ContentScale.Crop
        )
        Spacer(Modifier.width(adaptWidth(10.0F)))
        // Weight 1 lets the name column take the free width, which pushes the button to the row's
        // end.
        Column(Modifier.weight(1.0F)) {
            Text(
                buildAnnotatedString {
                    append(friend.nickName)
                    withStyle(SpanStyle(color = Color(0xFFD61B30))) {
                        append("(" + friend.identity_name + ")")
                    }
                },
                fontSize = adaptSp(15.0F),
                fontWeight = FontWeight.Bold
            )
            Spacer(Modifier.height(adaptWidth(8.0F)))
            Text(friend.mobile, color = Color(0xFF999999), fontSize = adaptSp(13.0F))
        }
        Button(
            onClick = onClickRecharge,
            modifier = Modifier.height(adaptWidth(32.0F)),
            shape = RoundedCornerShape(adaptWidth(16.0F)),
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFE53935))
        ) {
            Text("\u5145\u503c")
        }
    }
}
