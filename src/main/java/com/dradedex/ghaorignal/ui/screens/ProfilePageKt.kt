/*
 * Builds the member profile screen in Jetpack Compose. ProfilePage fetches member details once
 * through MemberViewModel and observes them as state. It hands that state, the NavHostController
 * and an activity-scoped AppViewModel to the lazy list content. UserCard and ServiceSection draw
 * from the MemberResponse, and every card routes taps to action functions that return click
 * handlers. Both of those cards own a showShareSheet flag that, when set, shows ShareBottomSheet
 * with a link built from the member's id and invite code, while saveQrWithPermission asks for
 * storage permission only below API 29 and generateQrBitmap renders text as a QR bitmap.
 */
package com.dradedex.ghaorignal.ui.screens

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.dradedex.ghaorignal.R
import com.dradedex.ghaorignal.model.MemberResponse
import com.dradedex.ghaorignal.ui.components.ScreenAdapt
import com.dradedex.ghaorignal.ui.components.adaptSp
import com.dradedex.ghaorignal.ui.components.adaptWidth
import com.dradedex.ghaorignal.ui.viewmodel.AppViewModel
import com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Small red circle showing a number, placed over an icon. It draws nothing at all when count is
 * zero or negative, so callers may pass raw counts without their own check. Example: count 3
 * renders "3" centered in a 14-unit circle.
 */
@Composable
fun BadgeCount(
    count: Int,
    modifier: Modifier = Modifier
) {
    if (count <= 0) return

    Box(
        modifier = modifier
            .size(adaptWidth(14f))
            .background(Color(0xFFFF1010), CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = count.toString(),
            color = Color.White,
            fontSize = adaptSp(9f),
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Entry composable for the profile route. It requires LocalContext to be a ComponentActivity,
 * because the cast below throws ClassCastException otherwise.
 */
@Composable
fun ProfilePage(
    navController: NavHostController,
    model: MemberViewModel = hiltViewModel()
) {
    // The cast lets AppViewModel be scoped to the activity, so every screen that requests it the
    // same way shares one instance. MemberViewModel comes from hiltViewModel and is scoped to the
    // current LocalViewModelStoreOwner.
    val context = LocalContext.current as ComponentActivity
    val appViewModel: AppViewModel = viewModel(viewModelStoreOwner = context)

    // 实时获取会员信息
    val member = model.memberDetails.collectAsState()

    // 页面首次加载时拉接口
    LaunchedEffect(Unit) {
        // Keyed on Unit, so the request runs once each time this screen enters composition, not on
        // every recomposition.
        model.getMemberDetails()
    }

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {

        // ProfileLazyListContent returns a function with a LazyListScope receiver, invoked here
        // with the LazyColumn's scope. The State object itself is passed rather than its value, so
        // the value is read wherever that content uses it.
        ProfileLazyListContent(navController, appViewModel, member).invoke(this)
    }
}
/**
 * One order-style card: a grey divider, a title row with a trailing hint, and one tappable icon
 * per entry of items, where each Triple is (label, drawable id, badge count). It emits two
 * siblings to its parent: the card column and an 8-unit spacer after it.
 */
@Composable
fun SectionCard(
    navController: NavHostController,
    title: String,
    items: List<Triple<String, Int, Int>>
) {
    Column(
        Modifier
            .fillMaxWidth()
            .background(Color.White)
            .clickable {
                // Tapping the card outside an icon runs the card-level action for this title, and
                // the returned function is invoked at once. Icon taps go to the inner clickable,
                // which consumes the press, so they do not also reach this handler.
                SectionCardClick(navController, title)()
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // 顶部灰色条
        Spacer(
            Modifier
                .height(adaptWidth(4f))
                .fillMaxWidth()
                .background(Color(0xFFF5F5F5))
        )

        // 标题行
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(all = adaptWidth(12f))
                .padding(top = adaptWidth(7f)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The row's paddings stack: 12 on every side plus 7 more on top, so the title sits 19
            // units below the grey bar.
            Text(title, color = Color(0xFF202020), fontSize = adaptSp(14f), fontWeight = FontWeight.ExtraBold)

            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                Text("查看订单", color = Color(0xFF999999), fontSize = adaptSp(11f))
                Image(painter = painterResource(R.drawable.jt), contentDescription = null, modifier = Modifier.size(adaptWidth(14f)))
            }
        }

        Spacer(Modifier.height(adaptWidth(10f)))

        // 按钮列表
        Row(Modifier
            .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.Top) {
            // index is the position in items, so reordering the list changes which tab index
            // SectionCardTabClick receives for each icon.
            items.forEachIndexed { index, (iconText, iconRes, badge) ->
                val onClickAction = {
                    SectionCardTabClick(navController, title, index)()
                }
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier.clickable(onClick = onClickAction)
                ) {
                    Box {
                        Image(
                            painter = painterResource(id = iconRes),
                            contentDescription = null,
                            modifier = Modifier.size(adaptWidth(29f))
                        )
                        // BadgeCount already returns on zero or less, so this check only avoids
                        // adding the child. The offset of 9 right and 9 up pushes the badge past
                        // the icon's top-right corner.
                        if (badge > 0) {
                            BadgeCount(badge, modifier = Modifier.align(Alignment.TopEnd).offset(adaptWidth(9f),adaptWidth(-9f)))
                        }
                    }
                    Spacer(modifier = Modifier.height(adaptWidth(7f)))
                    Text(iconText, color = Color(0xFF202020), fontSize = adaptSp(11f))
                }
            }
        }
        Spacer(Modifier.height(adaptWidth(14f)))
    }
    // Sits outside the Column, so this gap is not part of the clickable area or the white
    // background.
    Spacer(Modifier.height(adaptWidth(8f)))

}
/**
 * Grid of service shortcuts in rows of five. Each cell forwards its tap, with the member data and
 * the sheet flag, to ServiceSectionItemClick. The sheet opened from here uses the register link
 * (isRegister = true).
 */
@Composable
fun ServiceSection(
    navController: NavHostController,
    appViewModel: AppViewModel,
    response: MemberResponse?,
    services: List<Pair<String, Int>>
) {

    // ---------- 状态管理 ----------
    val showShareSheet = remember { mutableStateOf(false) }

    Column(
        Modifier
            .fillMaxWidth()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // 顶部灰色分隔
        Spacer(
            Modifier
                .height(adaptWidth(4f))
                .fillMaxWidth()
                .background(Color(0xFFF5F5F5))
        )

        Spacer(Modifier.height(adaptWidth(19f)))

        // 标题
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            Spacer(Modifier.width(adaptWidth(12f)))
            Text("我的服务", color = Color(0xFF202020), fontSize = adaptSp(14f), fontWeight = FontWeight.ExtraBold)
        }

        Spacer(Modifier.height(adaptWidth(14f)))

        // 网格
        services.chunked(5).forEach { rowItems ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Rows come from chunked(5), and every cell takes weight 1f of its own row, so a
                // short last row spreads wider. Example: 12 services give rows of 5, 5 and 2, and
                // the two cells in the last row each take half the width instead of lining up
                // under the columns above.
                rowItems.forEach { (name, icon) ->
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .clickable {
                                // The MutableState itself is passed, so the handler can set it
                                // true. The only place here that sets it false is the sheet's
                                // onDismiss.
                                ServiceSectionItemClick(name, navController, response, showShareSheet)
                            },
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Spacer(Modifier.height(adaptWidth(7f)))
                        Image(
                            painter = painterResource(id = icon),
                            contentDescription = null,
                            modifier = Modifier.size(adaptWidth(29f))
                        )
                        Spacer(Modifier.height(adaptWidth(7f)))
                        Text(
                            text = name,
                            color = Color(0xFF202020),
                            fontSize = adaptSp(11f),
                        )
                    }
                }
            }
            // 行间距
            val configuration = LocalConfiguration.current
            // Reads the screen width in dp and passes it, together with a 375 reference width, to
            // ScreenAdapt.scaleWidth for the 14-unit row gap. The gap is added after every row,
            // the last one included.
            val screenWidth = configuration.screenWidthDp.toFloat()
            Spacer(
                Modifier.height(
                    ScreenAdapt.scaleWidth(
                        14f,
                        screenWidth,
                        375f
                    )
                )
            )
        }

        // 底部灰条
        Spacer(
            Modifier
                .height(
                    ScreenAdapt.scaleWidth(
                        4f,
                        LocalConfiguration.current.screenWidthDp.toFloat(),
                        375f
                    )
                )
                .fillMaxWidth()
                .background(Color(0xFFF5F5F5))
        )
    }

    // Composed after the Column, outside the layout. Dismissing sets the flag false, which removes
    // the sheet and drops its remembered state. name becomes "phone(nickname)"; with no response
    // both parts are empty, giving "()" and an empty id and code.
    if (showShareSheet.value) {
        ShareBottomSheet(
            isRegister = true,
            name = "${response?.phone ?: ""}(${response?.nickname ?: ""})",
            memberId = response?.member_id?.toString() ?: "",
            inviteCode = response?.code ?: "",
            onDismiss = { showShareSheet.value = false }
        )
    }


}
/**
 * Modal sheet that builds the share link and registers the permission launcher. It hands
 * everything to ShareBottomSheetContent, which draws inside the sheet's column scope.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun ShareBottomSheet(
    isRegister: Boolean,
    name: String,
    memberId: String,
    inviteCode: String,
    onDismiss: () -> Unit
) {
    // skipPartiallyExpanded makes the sheet open fully expanded instead of stopping at a partial
    // height.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )

    val clipboard = LocalClipboardManager.current
    val context = LocalContext.current
    val density = LocalDensity.current
    val view = LocalView.current
    // isRegister picks between two link templates: the register one carries both memberId and
    // inviteCode, the other carries only memberId.
    val url = if (isRegister) {
        "https://app.example/apiLogin/register.html?member_id=${memberId}&type=1&invite_code=${inviteCode}"
    } else {
        "https://app.example/h5/h5.html#/pages/personal/zhuanzhang?type=2&type2=1&midt=${memberId}"
    }

    // Like any rememberLauncherForActivityResult, it must be created during composition. The
    // result callback only shows a toast and does not save, so after granting the user has to tap
    // save again, as the toast text asks.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            Toast.makeText(context, "权限已授予，请再次点击保存", Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(context, "需要存储权限才能保存图片", Toast.LENGTH_LONG).show()
        }
    }

    // loading and isQrCanvas live inside the sheet and start false each time it opens, because the
    // callers here remove the sheet from composition on dismiss.
    val loading = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()

    val isQrCanvas = remember { mutableStateOf(false) }

    // The transparent container lets the content draw its own background and shape.
    // onDismissRequest forwards to onDismiss, where both callers clear their flag.
    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        sheetState = sheetState,
        containerColor = Color.Transparent
    ) {
        // ShareBottomSheetContent returns a function taking the sheet's ColumnScope, invoked with
        // this.
        ShareBottomSheetContent(isQrCanvas,onDismiss, loading, scope, url, context, launcher, clipboard, isRegister, name, density)(this)
    }


}
// =================================================================================
// 工具函数
// =================================================================================

/**
 * 保存二维码图片需要的权限检查
 */
fun saveQrWithPermission(
    scope: CoroutineScope,
    loading: MutableState<Boolean>,
    url: String,
    context: Context,
    launcher: ManagedActivityResultLauncher<String, Boolean>
) {
    // write is true only below API 29, and from API 29 on the save runs straight away with no
    // permission check. Example: API 33 takes the first branch, while API 28 falls through to the
    // check.
    val write = Build.VERSION.SDK_INT < 29

    if (!write) {
        SaveQrAsyncAction(scope, loading, url, context)()
        return
    }

    // Below API 29 the save needs WRITE_EXTERNAL_STORAGE at runtime. If it is granted, the save
    // runs now; otherwise the launcher asks for it and this tap ends without saving.
    if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        == PackageManager.PERMISSION_GRANTED
    ) {
        SaveQrAsyncAction(scope, loading, url, context)()
    } else {
        launcher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }
}

/**
 * 生成二维码
 */
fun generateQrBitmap(size: Int, content: String): Bitmap {
    // UTF-8 makes non-ASCII text encode as UTF-8. MARGIN 1 keeps a one-module quiet zone instead
    // of the library's wider default.
    val hints = hashMapOf(
        EncodeHintType.CHARACTER_SET to "UTF-8",
        EncodeHintType.MARGIN to 1
    )
    // Encodes at the requested size in both directions. Exceptions from encode, such as the one
    // for empty content, are not caught here and reach the caller.
    val bitCode = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints)
    val bmp = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
    // Copies the matrix one pixel at a time: a set bit becomes opaque black and a clear bit opaque
    // white. Example: size 500 means 250,000 setPixel calls and a 1,000,000-byte ARGB_8888 bitmap.
    for (x in 0 until size) {
        for (y in 0 until size) {
            bmp.setPixel(x, y, if (bitCode[x, y]) 0xFF000000.toInt() else 0xFFFFFFFF.toInt())
        }
    }
    return bmp
}

/**
 * Two-line stat: a bold value above a smaller grey label, both centered in a column.
 */
@Composable
fun StatItem(
    value: String,
    label: String
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(value, color = Color(0xFF202020), fontSize = adaptSp(14f), fontWeight = FontWeight.ExtraBold)
        Spacer(Modifier.height(adaptWidth(7f)))
        Text(label, color = Color(0xFF9594A0), fontSize = adaptSp(11f))
    }
}
/**
 * Header card with the avatar, nickname and level, the referrer, transfer-code and invite-code
 * row, five stat shortcuts and the points bar. Its own showShareSheet flag opens ShareBottomSheet
 * with isRegister = false, unlike the one in ServiceSection.
 */
@Composable
fun UserCard(
    navController: NavHostController,
    response: MemberResponse?,
    appViewModel: AppViewModel
) {
    // ---------- 状态管理 ----------
    val showShareSheet = remember { mutableStateOf(false) }

    val clipboard = LocalClipboardManager.current

    // end = Offset.Infinite makes the gradient run from the top-left corner to the bottom-right of
    // whatever size the column ends up, so it stays diagonal at any height.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                brush = Brush.linearGradient(
                    colors = listOf(
                        Color(0xFFFFE0C2),
                        Color(0xFFFFFEFD),
                    ),
                    start = Offset(0f, 0f),
                    end = Offset.Infinite
                )
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Adds the status bar's height as top space, so the content starts below the status bar
        // while the gradient still fills that area.
        Spacer(Modifier.height(WindowInsets.statusBars.asPaddingValues().calculateTopPadding()))
        Spacer(Modifier.height(adaptWidth(18f)))

        // Top user info
        Row(Modifier.padding(horizontal = adaptWidth(12f)), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            // Coil loads avatarUrl. A null URL or a failed load falls back to the app icon through
            // error, cropped into a 49-unit circle.
            AsyncImage(
                model = response?.avatarUrl,
                contentDescription = null,
                modifier = Modifier
                    .padding(top = adaptWidth(8f))
                    .size(adaptWidth(49f))
                    .clip(CircleShape),
                error = painterResource(id = R.drawable.app_icon),
                contentScale = ContentScale.Crop
            )
            Spacer(Modifier.width(adaptWidth(12f)))

            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                        Spacer(Modifier.height(adaptWidth(8f)))
                        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                            Text(response?.nickname ?: "", color = Color(0xFF323232), fontSize = adaptSp(16f), fontWeight = FontWeight.ExtraBold)
                            // identity_vip is shown in parentheses; with no response this shows
                            // "()".
                            Text("(${response?.identity_vip ?: ""})", color = Color(0xFFF03D2F), fontSize = adaptSp(14f), fontWeight = FontWeight.ExtraBold)
                        }
                    }

                    // 编辑按钮
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(onClick = OpenProfileDetail(navController)),
                        contentAlignment = Alignment.TopEnd
                    ) {
                        // The surrounding Box fills the rest of the row width and aligns TopEnd,
                        // which puts this icon at the right edge. The whole box area is the click
                        // target for OpenProfileDetail.
                        Image(
                            painter = painterResource(id = R.drawable.bj),
                            contentDescription = null,
                            modifier = Modifier.size(adaptWidth(21f)),
                            contentScale = ContentScale.Crop
                        )
                    }
                }

                Spacer(Modifier.height(adaptWidth(6f)))

                // 推荐人 + 转账码 + 邀请码
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                        // The width is 12 design units times 12, that is 144, and a long referrer
                        // is cut to one line with an ellipsis.
                        Text(
                            text = "推荐人:${response?.referee_member ?: ""}",
                            modifier = Modifier.width(adaptWidth(12f) * 12),
                            color = Color(0xFF353C42),
                            fontSize = adaptSp(12f),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )

                        // Tapping sets the flag that shows the transfer sheet at the end of this
                        // composable.
                        Text(
                            text = "转账码",
                            modifier = Modifier
                                .clickable { showShareSheet.value = true }
                                .padding(vertical = adaptWidth(2f)),
                            color = Color(0xFF353C42),
                            fontSize = adaptSp(12f)
                        )
                    }

                    Spacer(
                        Modifier
                            .padding(horizontal = adaptWidth(9f))
                            .height(adaptWidth(12f))
                            .width(adaptWidth(1f))
                            .background(Color(0xFFDCDCDC))
                    )

                    // 邀请码 + 复制按钮
                    Text("邀请码: ${response?.code ?: ""}", color = Color(0xFF353C42), fontSize = adaptSp(12f))
                    // On tap, the function returned by CopyMemberCodeAction runs, using the
                    // response, the clipboard and the AppViewModel.
                    Image(
                        painter = painterResource(id = R.drawable.copy),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = adaptWidth(8f))
                            .size(adaptWidth(15f))
                            .clickable {
                                // 点击复制
                                CopyMemberCodeAction(response, clipboard, appViewModel)()
                            }
                    )
                }
            }
        }

        Spacer(Modifier.height(adaptWidth(14f)))

        // Stats
        Row(Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.Top){
            // Each Box wraps its stat so the whole stat is the tap target for its navigation
            // action. Missing fields show "0".
            Box(modifier = Modifier.clickable(onClick = ProfitListNavAction(navController))) {
                StatItem(response?.total_profit ?: "0", "总收益")
            }
            Box(modifier = Modifier.clickable(onClick = TodayProfitListNavAction(navController))) {
                StatItem(response?.today_profit ?: "0", "当日收益")
            }

            Box(modifier = Modifier.clickable(onClick = TodayDealListNavAction(navController))) {
                StatItem(response?.today_deal_amount ?: "0", "当日成交额")
            }
            Box(modifier = Modifier.clickable(onClick = ProfileIntegralNavAction(navController,response))) {
                StatItem(response?.points ?: "0", "兑换金余额")
            }
            Box(modifier = Modifier.clickable(onClick = WareListNavAction(navController))) {
                StatItem(response?.warehouse ?: "0", "仓单值")
            }
        }

        // 绿色积分栏
        Row( modifier = Modifier
            .fillMaxWidth()
            .padding(adaptWidth(11f))
            .height(adaptWidth(56f))
            .background(Color(0xFFF03D2F), RoundedCornerShape(adaptWidth(4f)))
            .padding(horizontal = adaptWidth(15f)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The first padding of 11 sits outside the red background and the 56 height applies
            // inside it, so the bar takes 78 units of height with a 56-unit red area; the 15
            // horizontal padding after the background is inner spacing. With a null response the
            // text is skipped, and SpaceBetween with a single child puts the detail button at the
            // start.
            response?.let {
                Text(
                    "绿色积分: ${it.account ?: ""}",
                    color = Color(0xFFFFE8C6),
                    fontSize = adaptSp(15f),
                    fontWeight = FontWeight.ExtraBold
                )
            }

            // RoundedCornerShape(50) rounds by 50 percent of the shorter side, so the 29-unit-high
            // border becomes a pill.
            Box(
                modifier = Modifier
                    .height(adaptWidth(29f))
                    .width(adaptWidth(64f))
                    .border(adaptWidth(1f), Color(0xFFF7D8AA), RoundedCornerShape(50))
                    .clickable(onClick = TransactionListNavAction(navController)),
                contentAlignment = Alignment.Center
            ) {
                Text("明细", color = Color(0xFFF7D8AA), fontSize = adaptSp(15f), fontWeight = FontWeight.ExtraBold)
            }
        }

        Spacer(Modifier.height(adaptWidth(7f)))
    }
    // The transfer sheet gets the same name, id and code as in ServiceSection, but isRegister =
    // false picks the other link template, which uses only memberId.
    if (showShareSheet.value) {
        ShareBottomSheet(
            isRegister = false,
            name = "${response?.phone ?: ""}(${response?.nickname ?: ""})",
            memberId = response?.member_id?.toString() ?: "",
            inviteCode = response?.code ?: "",
            onDismiss = { showShareSheet.value = false }
        )
    }
}
