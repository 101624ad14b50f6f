/*
 * Builds a Compose screen where the user enters a six-digit payment password on an on-screen
 * keypad instead of the system keyboard. PaymentPasswordPage holds the typed value in one
 * remembered string state, draws it as six boxed cells with a dot for each character, and passes
 * that same state to CustomNumberKeyboard's handlers. The keypad only reports taps. The handlers
 * built from the PaymentPasswordDigitInput, PaymentPasswordBackspace and PaymentPasswordClear
 * calls change the string, and the confirm button gets its handler from PaymentPasswordSubmit
 * together with the member view model, the activity-scoped app view model and the nav controller.
 */
package com.dradedex.ghaorignal.ui.screens

import android.util.Log
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.ui.components.TopBar
import com.dradedex.ghaorignal.ui.components.adaptSp
import com.dradedex.ghaorignal.ui.components.adaptWidth
import com.dradedex.ghaorignal.ui.viewmodel.AppViewModel
import com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel

/**
 * Draws a stateless 3-by-4 keypad and turns each tap into one of three callbacks, so the caller
 * owns all password state.
 */
@Composable
fun CustomNumberKeyboard(
    onNumberClick: (String) -> Unit,
    onDeleteClick: () -> Unit,
    onResetClick: () -> Unit
) {
    // Each inner list is one row drawn left to right. The bottom row puts the reset key left of
    // zero and the delete key right of it.
    val buttons = listOf(
        listOf("1", "2", "3"),
        listOf("4", "5", "6"),
        listOf("7", "8", "9"),
        listOf("重置", "0", "删除")
    )
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(1.dp)
    ) {
        // Every row has the same fixed scaled height. The 1-unit spacing between rows and keys
        // leaves thin gaps that show whatever is drawn behind the keypad.
        buttons.forEach { rowItems ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(adaptWidth(55f)),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(adaptWidth(1f))
            ) {
                rowItems.forEach { item ->
                    val isFunctionButton = item == "删除" || item == "重置"
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight()
                            .background(if (isFunctionButton) Color(0xFFCCCCCC) else Color.White)
                            .clickable {
                                // A digit key passes its own label, such as "7", to onNumberClick.
                                // The two function keys call their callbacks without an argument.
                                when (item) {
                                    "删除" -> onDeleteClick()
                                    "重置" -> onResetClick()
                                    else -> onNumberClick(item)
                                }
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = item,
                            color = if (isFunctionButton) Color.White else Color(0xFF323232),
                            fontSize = adaptSp(20f),
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                }
            }
        }
    }
}

/**
 * Lays out the title, the six-cell password display, the confirm button and the keypad pinned to
 * the bottom, all inside the system bar insets.
 */
@Composable
fun PaymentPasswordPage(
    navController: NavHostController,
    viewModel: MemberViewModel = hiltViewModel()
) {
    // LocalContext must be a ComponentActivity here, or this cast throws when the screen composes.
    val activity = LocalContext.current as ComponentActivity
    // Passing the activity as the owner returns the view model held by the activity, so other
    // screens under the same activity get the same instance.
    val appViewModel: AppViewModel = androidx.lifecycle.viewmodel.compose.viewModel(activity)

    // Survives recomposition but not leaving the screen. The display, the keypad handlers and the
    // submit handler all read or write this one state.
    val password = remember { mutableStateOf("") }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF5F5F5))
            .padding(WindowInsets.systemBars.asPaddingValues()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TopBar("交易密码")
        Spacer(modifier = Modifier.height(adaptWidth(75f)))
        Text("请输入密码", color = Color(0xFF999999), fontSize = adaptSp(18f), fontWeight = FontWeight.Bold)
        Spacer(modifier = Modifier.height(adaptWidth(35f)))

        val cellW = adaptWidth(55f)

        val cellH = adaptWidth(55f)

        // The border box is six cells wide plus a scaled 5 units, which leaves room for the five
        // dividers drawn between the cells.
        Box(
            modifier = Modifier
                .width(cellW * 6 + adaptWidth(5f))
                .height(cellH)
                .border(1.dp, Color(0xFFBBBBBB), RoundedCornerShape(adaptWidth(6f))),
            contentAlignment = Alignment.TopStart
        ) {
            Row(modifier = Modifier.fillMaxSize()) {
                repeat(6) { index ->
                    Box(
                        modifier = Modifier
                            .width(cellW)
                            .height(cellH),
                        contentAlignment = Alignment.Center
                    ) {
                        // A cell gets a dot only if the typed string reaches its position. For
                        // example, with "123" cells 0 to 2 show dots and cells 3 to 5 stay empty.
                        // Only six cells exist, so at most six dots are drawn.
                        if (index < password.value.length) {
                            Box(
                                modifier = Modifier
                                    .size(adaptWidth(16f))
                                    .background(Color.Black, CircleShape)
                            )
                        }
                    }
                    // Adds a divider after cells 0 to 4, which gives five dividers and none after
                    // the last cell.
                    if (index < 5) {
                        Box(modifier = Modifier
                            .width(1.dp)
                            .height(cellH)
                            .background(Color(0xFFBBBBBB)))
                    }
                }
            }
        }

        Spacer(modifier = Modifier.height(adaptWidth(20f)))
        // PaymentPasswordSubmit runs during composition, and its return value is used as the click
        // handler.
        Button(
            onClick = PaymentPasswordSubmit(viewModel, password, appViewModel, navController),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = adaptWidth(22f))
                .height(adaptWidth(44f)),
            shape = RoundedCornerShape(adaptWidth(5f)),
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFF03D2F))
        ) { Text("确定", color = Color.White, fontSize = adaptSp(10f)) }

        // Takes all remaining height, which pushes the keypad to the bottom of the screen.
        Spacer(modifier = Modifier.weight(1f))

        // All three handlers get the same password state, so keypad edits redraw the dot cells
        // above.
        CustomNumberKeyboard(
            onNumberClick = PaymentPasswordDigitInput(password),
            onDeleteClick = PaymentPasswordBackspace(password),
            onResetClick = PaymentPasswordClear(password)
        )
    }
}
