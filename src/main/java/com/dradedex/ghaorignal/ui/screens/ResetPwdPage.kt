/*
 * Renders a password reset form with two masked single-line fields, each under a label and above a
 * thin divider, followed by a red confirm button. Both fields keep their text in local Compose
 * state. On each click, the phone and code this screen receives are sent with both typed values to
 * LoginViewModel.resetPassword. A ResetPwdPageLambda131 built from the NavHostController is passed
 * along with them.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.ui.components.TopBar
import com.dradedex.ghaorignal.ui.components.adaptSp
import com.dradedex.ghaorignal.ui.components.adaptWidth
import com.dradedex.ghaorignal.ui.viewmodel.LoginViewModel

/**
 * The phone and code arguments are never shown or edited here; they are only forwarded to
 * resetPassword. The model defaults to the Hilt-provided instance, so callers normally pass only
 * the navigation values.
 */
@Composable
fun ResetPwdPage(
    navController: NavHostController,
    phone :String,
    code :String,
    model: LoginViewModel = hiltViewModel()
) {
    // remember keeps the typed text across recompositions. The two values are not compared on this
    // screen; they reach resetPassword exactly as typed.
    var password by remember { mutableStateOf("") }
    // This holds the value of the second, repeat-password field.
    var rawPassword by remember { mutableStateOf("") }

    // The systemBars inset padding keeps the content clear of the status and navigation bars.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(WindowInsets.systemBars.asPaddingValues()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TopBar("设置新密码")

        // Every size on this page goes through adaptWidth or adaptSp rather than a raw dp or sp
        // literal.
        Spacer(modifier = Modifier.height(adaptWidth(30f)))

        // The fixed row height of adaptWidth(40f) vertically centres the label and the field. The
        // horizontal padding of 30 matches the button's, so their edges line up.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(adaptWidth(40f))
                .padding(horizontal = adaptWidth(30f)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "新密码",
                color = Color(0xFF323232),
                fontSize = adaptSp(14f)
            )
            Spacer(modifier = Modifier.width(adaptWidth(20f)))
            // weight(1f) gives the field all the width left after the label and the spacer.
            // PasswordVisualTransformation masks only what is drawn; password still holds the
            // plain text.
            androidx.compose.foundation.text.BasicTextField(
                value = password,
                onValueChange = { password = it },
                modifier = Modifier.weight(1f),
                textStyle = androidx.compose.ui.text.TextStyle(color = Color(0xFF323232), fontSize = adaptSp(16f)),
                keyboardOptions = androidx.compose.foundation.text.KeyboardOptions.Default,
                singleLine = true,
                visualTransformation = PasswordVisualTransformation()
            )
        }

        // divider
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(adaptWidth(1f))
                .background(Color(0xFFEEEEEE))
        )
        // No matching gap follows the second divider, because the button supplies its own top
        // padding.
        Spacer(modifier = Modifier.height(adaptWidth(20f)))

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(adaptWidth(40f))
                .padding(horizontal = adaptWidth(30f)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "重复密码",
                color = Color(0xFF323232),
                fontSize = adaptSp(14f)
            )
            Spacer(modifier = Modifier.width(adaptWidth(20f)))
            // This field is set up like the first one but is bound to rawPassword.
            androidx.compose.foundation.text.BasicTextField(
                value = rawPassword,
                onValueChange = { rawPassword = it },
                modifier = Modifier.weight(1f),
                textStyle = androidx.compose.ui.text.TextStyle(color = Color(0xFF323232), fontSize = adaptSp(16f)),
                keyboardOptions = androidx.compose.foundation.text.KeyboardOptions.Default,
                singleLine = true,
                visualTransformation = PasswordVisualTransformation()
            )
        }

        // divider
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(adaptWidth(1f))
                .background(Color(0xFFEEEEEE))
        )
        // Modifiers apply outside-in: the top padding of 26 comes first, then height(44) sizes the
        // button itself. The result is a 44-high button with 26 of space above it. Each tap builds
        // a new ResetPwdPageLambda131 and calls resetPassword with the current field values. The
        // label comes from ResetPwdPageComposables.content, which receives the button's RowScope.
        Button(
            onClick = {
                model.resetPassword(phone, code, password, rawPassword, ResetPwdPageLambda131(navController))
            },
            modifier = Modifier.fillMaxWidth().padding(horizontal = adaptWidth(30f)).padding(top = adaptWidth(26f)).height(adaptWidth(44f)),
            shape = RectangleShape,
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFF03D2F)),
            content = { ResetPwdPageComposables.content(this, currentComposer, 0) })


    }

}
