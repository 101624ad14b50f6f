/*
 * Builds the combined login and registration screen: a stretched background image behind a column
 * with a back arrow, a title, account and password fields, a forgot-password link, login and
 * register buttons and an agreement row. LoginPage owns all input state (account, password,
 * agreement tick) and passes it down, so the checkbox in AgreementSection and the login click
 * handler work from the same value. Every route change goes through the NavHostController, either
 * directly (back, "register") or by handing it to LoginClick, ForgetPasswordNavigation and
 * AgreementNavigation. All sizes go through adaptWidth and adaptSp.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.activity.ComponentActivity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.R
import com.dradedex.ghaorignal.ui.components.adaptSp
import com.dradedex.ghaorignal.ui.components.adaptWidth
import com.dradedex.ghaorignal.ui.viewmodel.AppViewModel
import com.dradedex.ghaorignal.ui.viewmodel.LoginViewModel

@Composable
fun LoginPage(navController: NavHostController, model: LoginViewModel = hiltViewModel()) {
    // The cast requires the composable to be hosted where LocalContext is itself a
    // ComponentActivity; any other context type makes it throw.
    val context = LocalContext.current as ComponentActivity
    // Activity-scoped view model shared with the rest of the app
    val appViewModel: AppViewModel = viewModel(context)
    // Plain remember keeps these values across recompositions only, so they reset when the
    // activity is recreated or the screen leaves the composition.
    val username = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    // Starts unticked and lives here rather than in AgreementSection, so the login handler reads
    // the same tick the checkbox shows.
    val agreed = remember { mutableStateOf(false) }
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // FillBounds stretches the image to the box in both directions, ignoring its aspect ratio.
        Image(painterResource(R.drawable.login_bg), "背景", Modifier.fillMaxSize(), contentScale = ContentScale.FillBounds)
        // Only this column takes the status-bar padding, so the background image still draws under
        // the status bar while the content starts below it.
        Column(Modifier.fillMaxSize().padding(WindowInsets.statusBars.asPaddingValues()), Arrangement.Top, Alignment.CenterHorizontally) {
            Spacer(Modifier.height(adaptWidth(16f)))
            // popBackStack leaves the stack unchanged if there is nothing to pop.
            Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) { Image(painterResource(R.drawable.arrow_icon), "返回", Modifier.padding(start = adaptWidth(16f)).size(adaptWidth(20f)).clickable { navController.popBackStack() }) }
            Spacer(Modifier.height(adaptWidth(75f)))
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                Spacer(Modifier.width(adaptWidth(38f)))
                Text("登录/注册", color = Color(0xFF111111), fontSize = adaptSp(24f), fontWeight = FontWeight.ExtraBold)
            }
            Spacer(Modifier.height(adaptWidth(38f)))
            Row(Modifier.fillMaxWidth().height(adaptWidth(40f)).padding(horizontal = adaptWidth(38f)), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                Text("账号", color = Color(0xFF323232), fontSize = adaptSp(14f))
                Spacer(Modifier.width(adaptWidth(45f)))
                // The Number keyboard is only a hint; the field itself filters nothing, so
                // non-digit text can still reach username. The bare decorationBox gives no
                // placeholder or border, which is why the underline is a separate Spacer.
                BasicTextField(
                    username.value, onValueChange = { username.value = it }, modifier = Modifier.fillMaxWidth(),
                    textStyle = TextStyle(color = Color(0xFF111111), fontSize = adaptSp(16f), fontWeight = FontWeight.W400),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number), singleLine = true,
                    decorationBox = { innerTextField -> innerTextField() }
                )
            }
            // Padding comes before background, so only the inset area is painted. For a screen
            // width W, the line is W minus 2 × adaptWidth(38) wide, lining up with the row above.
            Spacer(Modifier.fillMaxWidth().height(adaptWidth(1f)).padding(horizontal = adaptWidth(38f)).background(Color(0xFFFFA6A6)))
            Spacer(Modifier.height(adaptWidth(36f)))
            Row(Modifier.fillMaxWidth().height(adaptWidth(40f)).padding(horizontal = adaptWidth(38f)), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                Text("密码", color = Color(0xFF323232), fontSize = adaptSp(14f))
                Spacer(Modifier.width(adaptWidth(45f)))
                // PasswordVisualTransformation masks only what is drawn; password.value still
                // holds the plain text.
                BasicTextField(
                    password.value, onValueChange = { password.value = it }, modifier = Modifier.fillMaxWidth(),
                    textStyle = TextStyle(color = Color(0xFF111111), fontSize = adaptSp(16f), fontWeight = FontWeight.W400),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Ascii), singleLine = true,
                    visualTransformation = PasswordVisualTransformation(), decorationBox = { innerTextField -> innerTextField() }
                )
            }
            Spacer(Modifier.fillMaxWidth().height(adaptWidth(1f)).padding(horizontal = adaptWidth(38f)).background(Color(0xFFFFA6A6)))
            // The clickable is on the full-width Row, so a tap anywhere across that strip fires
            // the handler, not just a tap on the right-aligned text.
            Row(Modifier.fillMaxWidth().padding(top = adaptWidth(9f), end = adaptWidth(38f)).clickable(onClick = ForgetPasswordNavigation(navController)), Arrangement.End, Alignment.Top) { Text("忘记密码", color = Color(0xFF666666), fontSize = adaptSp(13f)) }
            Spacer(Modifier.height(adaptWidth(24f)))
            // LoginClick receives the MutableState holders rather than their values, so it reads
            // whatever is current at the moment of the click.
            Button(
                // An unticked agreement box is refused with a message; empty fields go on to the server.
                onClick = LoginClick(appViewModel, model, agreed, username, password, navController),
                Modifier.fillMaxWidth().padding(horizontal = adaptWidth(38f)).height(adaptWidth(44f)), shape = RectangleShape, colors = ButtonDefaults.buttonColors(Color(0xFFF03D2F))
            ) {
                Text(text = "登录", color = Color.White, fontSize = adaptSp(14f), fontWeight = FontWeight.Normal)
            }
            Spacer(Modifier.height(adaptWidth(12f)))
            // The two positional colours are the container (transparent) and the content (red).
            OutlinedButton(onClick = { navController.navigate("register") }, Modifier.fillMaxWidth().padding(horizontal = adaptWidth(38f)).height(adaptWidth(44f)), shape = RectangleShape, colors = ButtonDefaults.outlinedButtonColors(Color.Transparent, Color(0xFFF03D2F)), border = BorderStroke(0.5.dp, Color(0xFFF03D2F))) {
                Text(text = "注册", color = Color(0xFFF03D2F), fontSize = adaptSp(14f), fontWeight = FontWeight.Normal)
            }
            Spacer(Modifier.height(adaptWidth(40f)))
            // A checkbox change writes straight into agreed, which recomposes this section with
            // the new value.
            AgreementSection(agreed.value, { agreed.value = it }, onAgreementClick = AgreementNavigation(navController))
        }
    }
}

/**
 * Stateless row: the tick is supplied by the caller and changes are only reported back through
 * onCheckedChange, so it shows nothing new unless the caller updates checked. Each title passes
 * its own text, brackets included, to onAgreementClick.
 */
@Composable
fun AgreementSection(checked: Boolean, onCheckedChange: (Boolean) -> Unit, onAgreementClick: (String) -> Unit) {
    Row(Modifier.fillMaxWidth().padding(horizontal = adaptWidth(38f)), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
        Checkbox(checked, onCheckedChange, Modifier.size(adaptWidth(17f)), colors = CheckboxDefaults.colors(checkedColor = Color(0xFFF03D2F), uncheckedColor = Color(0xFF999999)))
        Spacer(Modifier.width(adaptWidth(8f)))
        Text("同意 ", color = Color(0xFF999999), fontSize = adaptSp(11f))
        val texts = listOf("《认证服务条款》", "《用户隐私协议》", "《服务协议》")
        // The gap is added only between items. With three titles, indices 0 and 1 get a 2-unit
        // spacer and index 2 does not, giving two gaps.
        texts.forEachIndexed { index, text -> Text(text, Modifier.clickable { onAgreementClick(text) }, color = Color(0xFF323232), fontSize = adaptSp(11f)); if (index < texts.size - 1) Spacer(Modifier.width(adaptWidth(2f))) }
    }
}
