/*
 * Renders the member profile screen: an avatar row that opens the system content picker for
 * images, followed by nickname, phone and password rows. ProfileDetailPage collects memberDetails
 * from MemberViewModel and requests the details once on entry. A picked Uri goes to
 * AvatarPickCallback along with the view model and the local pendingAvatar state, so the avatar
 * can change before the fetched details do. RowItem and DividerLine supply the shared row layout
 * and separators.
 */
package com.dradedex.ghaorignal.ui.screens

import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.dradedex.ghaorignal.R
import com.dradedex.ghaorignal.ui.components.TopBar
import com.dradedex.ghaorignal.ui.components.adaptSp
import com.dradedex.ghaorignal.ui.components.adaptWidth
import com.dradedex.ghaorignal.ui.viewmodel.AppViewModel
import com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel

@Composable
fun DividerLine() {
    // Padding is applied before background, so the grey fill is drawn only inside it, indenting
    // the 1-unit line by 16 units on each side.
    Spacer(
        Modifier
            .fillMaxWidth()
            .height(adaptWidth(1f))
            .padding(horizontal = adaptWidth(16f))
            .background(Color(0xFFF5F5F5))
    )
}

/**
 * Builds a fixed-height row with the title on the left and the value plus a right arrow on the
 * right, calling onClick when tapped.
 */
@Composable
fun RowItem(
    title: String,
    value: String,
    onClick: () -> Unit
) {
    // Because clickable comes after padding, the tap area excludes the 16-unit side padding.
    Row(
        Modifier
            .fillMaxWidth()
            .height(adaptWidth(50f))
            .padding(horizontal = adaptWidth(16f))
            .clickable { onClick() },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(title, color = Color(0xFF323232), fontSize = adaptSp(15f))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(value, color = Color(0xFF999999), fontSize = adaptSp(14f))
            Spacer(Modifier.width(adaptWidth(4f)))
            Image(
                painter = painterResource(id = R.mipmap.arrow_right),
                contentDescription = null,
                modifier = Modifier.size(adaptWidth(16f))
            )
        }
    }
}

@Composable
fun ProfileDetailPage(
    navController: NavHostController,
    vm: MemberViewModel = hiltViewModel()
) {
    // The cast throws if the composition's context is not a ComponentActivity; scoping
    // AppViewModel to the activity makes it the same instance for every screen in that activity.
    val ctx = LocalContext.current as ComponentActivity
    val appVm: AppViewModel = viewModel(viewModelStoreOwner = ctx)
    // info stays null until details arrive, so each field below falls back to an empty string
    // until then.
    val info by vm.memberDetails.collectAsState()
    // The Unit key runs the fetch once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        vm.getMemberDetails()
    }
    // 本地立即应用头像
    val pendingAvatar = remember { mutableStateOf(info?.avatarUrl ?: "") }

    // GetContent also reports a null Uri when the user backs out of the picker, and that null is
    // still passed to AvatarPickCallback.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.GetContent(),
        onResult = { uri: Uri? -> AvatarPickCallback(vm, uri, pendingAvatar) }
    )

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(WindowInsets.systemBars.asPaddingValues()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TopBar(title = "个人信息")

        Row(
            Modifier
                .fillMaxWidth()
                .height(adaptWidth(71f))
                .padding(horizontal = adaptWidth(16f))
                .clickable { launcher.launch("image/*") },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text("头像", color = Color(0xFF323232), fontSize = adaptSp(15f))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // pendingAvatar is initialised only once, when info is probably still null, so a
                // non-empty pending value takes priority and the fetched URL is used otherwise.
                // For example, pending "" with avatarUrl "a.png" loads "a.png".
                AsyncImage(
                    model = pendingAvatar.value.ifEmpty { info?.avatarUrl ?: "" },
                    contentDescription = null,
                    error = painterResource(id = R.mipmap.placeholder),
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.size(adaptWidth(40f)).clip(CircleShape)
                )
                Spacer(Modifier.width(adaptWidth(4f)))
                Image(
                    painter = painterResource(id = R.mipmap.arrow_right),
                    contentDescription = null,
                    modifier = Modifier.size(adaptWidth(16f))
                )
            }
        }

        DividerLine()

        RowItem(
            title = "昵称",
            value = info?.nickname ?: "",
            onClick = {}
        )
        DividerLine()
        // Tapping hands the NavHostController to NavigateChangePhoneAction, and the row shows the
        // fetched phone number as its value.
        RowItem(
            title = "修改手机号",
            value = info?.phone ?: "",
            onClick = { NavigateChangePhoneAction(navController) }
        )
        DividerLine()
        // This row always shows the fixed label 修改密码 instead of fetched data, and tapping it calls
        // NavigateForgetPwdAction.
        RowItem(
            title = "登录密码",
            value = "修改密码",
            onClick = { NavigateForgetPwdAction(navController) }
        )

        Spacer(Modifier.fillMaxWidth())
    }
}
