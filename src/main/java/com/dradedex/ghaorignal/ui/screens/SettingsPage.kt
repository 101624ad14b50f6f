/*
 * Builds the settings screen: a top bar, a column of tappable rows that each hand off to a
 * navigation helper, and two full-width buttons that open confirmation dialogs. Each button and
 * its dialog share one remembered Boolean MutableState. The button's onClick is built from that
 * state, the Dialog is composed only while it is true, and the same state object goes to the
 * dialog content and to its dismiss handler. The member view model comes from Hilt and the app
 * view model from the hosting activity's store; both reach the dialog contents along with the
 * NavHostController.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.R
import com.dradedex.ghaorignal.ui.components.TopBar
import com.dradedex.ghaorignal.ui.components.adaptSp
import com.dradedex.ghaorignal.ui.components.adaptWidth
import com.dradedex.ghaorignal.ui.viewmodel.AppViewModel
import com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel

/**
 * One settings row with a title on the left and, on the right, an optional value followed by an
 * arrow icon; onClick runs when any part of the row is tapped.
 */
@Composable
fun MenuItem(title:String, value:String?=null, onClick: () -> Unit) {
    // clickable comes before height and padding, so the whole 50-high, full-width row reacts to
    // taps, including its 16-wide side padding.
    Row (
        Modifier.fillMaxWidth().clickable { onClick() }.height(adaptWidth(50f)).padding(horizontal = adaptWidth(16f)),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(title, color= Color(0xFF323232), fontSize = adaptSp(15f))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With a null value, neither the value text nor its 8-wide gap is drawn, so the arrow
            // sits alone at the right edge.
            if (value!=null) {
                Text(value, color= Color(0xFF323232), fontSize = adaptSp(15f))
                Spacer(Modifier.width(adaptWidth(8f)))
            }
            // The arrow is drawn for every row, whether or not its click handler does anything.
            Image(
                painterResource(R.mipmap.ic_arrow_right),
                contentDescription = null,
                Modifier.size(adaptWidth(16f)),
                contentScale = ContentScale.Crop
            )
        }
    }

}
/**
 * spaceNo is only displayed in the 所属店铺号 row; model defaults to a Hilt-provided MemberViewModel
 * from the current ViewModelStoreOwner.
 */
@Composable
fun SettingsPage(
    navController: NavHostController, spaceNo:String,
    model: MemberViewModel = hiltViewModel()
) {

    // Using the activity as the store owner makes every screen that asks this way share one
    // AppViewModel; the cast throws ClassCastException if LocalContext is not a ComponentActivity.
    val appModel = viewModel<AppViewModel>(
        viewModelStoreOwner = LocalContext.current as ComponentActivity
    )

    // remember keeps each flag across recompositions; showDialog belongs to the red logout button
    // and showConfirmDialog to the grey button, and the two never affect each other.
    val showDialog = remember { mutableStateOf(false) }
    val showConfirmDialog = remember { mutableStateOf<Boolean>(false) }

    // The system bar insets become padding, so the top bar and the bottom buttons stay clear of
    // the status and navigation bars.
    Box(
        Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(WindowInsets.systemBars.asPaddingValues())
    ) {
        Column(
            Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TopBar("设置")
            Column {
                // OpenManageBaseUrl(navController) returns a function that is invoked right away,
                // so it only runs on tap and never during composition.
                MenuItem("商城地址",null) {
                    OpenManageBaseUrl(navController)()
                }
                // Padding comes before background, so the 1-high divider is drawn only inside the
                // 16-wide insets; on a 360-wide row that gives a 328-wide line.
                Spacer(
                    Modifier
                        .fillMaxWidth()
                        .height(adaptWidth(1F))
                        .padding(horizontal = adaptWidth(16f))
                        .background(Color(0xFFF5F5F5))
                )
                MenuItem("个人信息",null) {
                    OpenProfileDetail(navController)()
                }
                Spacer(
                    Modifier
                        .fillMaxWidth()
                        .height(adaptWidth(1F))
                        .padding(horizontal = adaptWidth(16f))
                        .background(Color(0xFFF5F5F5))
                )
                MenuItem("交易密码",null) {
                    OpenPaymentPassword(navController)()
                }
                Spacer(
                    Modifier
                        .fillMaxWidth()
                        .height(adaptWidth(1F))
                        .padding(horizontal = adaptWidth(16f))
                        .background(Color(0xFFF5F5F5))
                )
                // This is the only row given a value, so spaceNo appears before the arrow.
                MenuItem("所属店铺号",spaceNo) {

                }
                Spacer(
                    Modifier
                        .fillMaxWidth()
                        .height(adaptWidth(1F))
                        .padding(horizontal = adaptWidth(16f))
                        .background(Color(0xFFF5F5F5))
                )
                MenuItem("关于我们",null) {
                    OpenAboutUs(navController)()
                }
                Spacer(
                    Modifier
                        .fillMaxWidth()
                        .height(adaptWidth(1F))
                        .padding(horizontal = adaptWidth(16f))
                        .background(Color(0xFFF5F5F5))
                )
                MenuItem("隐私政策",null) {
                    OpenPrivacy(navController)()
                }
                Spacer(
                    Modifier
                        .fillMaxWidth()
                        .height(adaptWidth(1F))
                        .padding(horizontal = adaptWidth(16f))
                        .background(Color(0xFFF5F5F5))
                )
            }
            // With no padding, this 5-high grey band runs the full width and separates the menu
            // from the buttons.
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .height(adaptWidth(5F))
                    .background(Color(0xFFF5F5F5))
            )
            // ShowCancelDialog is called during composition and returns the click lambda; the flag
            // changes only when that lambda runs.
            Button(
                onClick = ShowCancelDialog(showConfirmDialog),
                modifier = Modifier
                    .padding(start = adaptWidth(16f),top = adaptWidth(20f),end = adaptWidth(16f)).fillMaxWidth()
                    .height(adaptWidth(44f)), // 设置按钮高度
                shape = RoundedCornerShape(adaptWidth(3f)), // 圆角
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color(0xFF999999), // 背景颜色
                    contentColor = Color.White          // 字体颜色
                )
            ) {
                // The button's RowScope receiver and the current composer are passed straight to
                // SettingsPageComposables.content1, with 0 as the last argument.
                SettingsPageComposables.content1(this, currentComposer, 0)
            }
            // Same wiring as the button above but tied to showDialog; the 30-high bottom padding
            // is the last spacing on the screen.
            Button(
                onClick = ShowLogoutDialog(showDialog),
                modifier = Modifier
                    .padding(start = adaptWidth(16f),top = adaptWidth(12f),end = adaptWidth(16f),
                        bottom = adaptWidth(30f)).fillMaxWidth()
                    .height(adaptWidth(44f)), // 设置按钮高度
                shape = RoundedCornerShape(adaptWidth(3f)), // 圆角
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color(0xFFF03D2F), // 背景颜色
                    contentColor = Color.White          // 字体颜色
                )
            ) {
                SettingsPageComposables.content2(this, currentComposer, 0)
            }
        }

        // The dialog gets the flag itself, so its 取消 and 确定 close it.
        if(showConfirmDialog.value)
        {
            // HideCancelDialog builds the dismiss lambda from the same flag, so tapping outside or
            // pressing back can clear it and remove the Dialog.
            Dialog(onDismissRequest = HideCancelDialog(showConfirmDialog)) {
                CancelAccountDialogContent(showConfirmDialog,model,navController,appModel)()
            }
        }

        // Each flag is checked on its own, so this Dialog depends only on showDialog and ignores
        // showConfirmDialog.
        if(showDialog.value)
        {
            Dialog(onDismissRequest = HideLogoutDialog(showDialog)) {
                LogoutDialogContent(showDialog,model,navController,appModel)()
            }
        }
    }
}
