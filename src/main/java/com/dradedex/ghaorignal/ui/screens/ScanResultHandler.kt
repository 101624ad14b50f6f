/*
 * Routes a scanned QR text to a screen. It trims the text, drops a leading @, then picks a
 * destination by substring: register links go to registration, transfer links need a login token
 * and member details before the transfer screen opens, and any other text opens in the web view.
 * Work runs in the given coroutine scope, and each branch pops the current entry before
 * navigating.
 */
package com.dradedex.ghaorignal.ui.screens

import android.content.Context
import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.model.MemberResponse
import com.dradedex.ghaorignal.ui.viewmodel.AppViewModel
import com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel
import com.journeyapps.barcodescanner.ScanIntentResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun handleScanResult(
    result: ScanIntentResult,
    coroutineScope: CoroutineScope,
    context: Context,
    navController: NavHostController,
    appViewModel: AppViewModel,
    memberViewModel: MemberViewModel,
    tokenState: State<String>,
) {
    val content = result.contents
    if (content != null) {
        coroutineScope.launch {
            var text = content.trim()
            // Only the text up to the first @ is removed, so "@@x" becomes "@x".
            if (text.startsWith("@")) {
                text = text.substringAfter("@")
            }
            Log.d("ScannerPage", "scanned content=[$text]")
            when {
                text.contains("apiLogin/register.html") -> {
                    // A missing member_id is interpolated into the route as the text null.
                    val memberId = Uri.parse(text).getQueryParameter("member_id")
                    navController.popBackStack()
                    navController.navigate("register?memberId=$memberId")
                }
                text.contains("personal/zhuanzhang") -> {
                    val uri = Uri.parse(text)
                    // Fall back to the query string inside the URL fragment
                    val midt = uri.getQueryParameter("midt").orEmpty().ifEmpty {
                        // Example: "…/zhuanzhang#/pay?midt=42&x=1" has no query before #, so the
                        // fragment is split here and yields "42"; without # or ? only an empty
                        // piece remains and midt stays empty.
                        text.substringAfter('#', "").substringAfter('?', "")
                            .split('&')
                            .mapNotNull {
                                if (it.isEmpty()) null
                                else it.split('=', limit = 2).let { parts ->
                                    if (parts[0].equals("midt", ignoreCase = true))
                                        parts.getOrElse(1) { "" }
                                    else null
                                }
                            }
                            .firstOrNull() ?: ""
                    }
                    Log.d("ScannerPage", "parsed midt=[$midt] from content")
                    // An empty token means no login, so the user gets a message and the login
                    // screen instead.
                    if (tokenState.value.isEmpty()) {
                        navController.popBackStack()
                        appViewModel.showMessage("请先登录")
                        navController.navigate("login")
                    } else {
                        // Navigation waits for the member-details callback, whose result is cast
                        // to MemberResponse to read the phone.
                        memberViewModel.getMemberDetails { member -> val phoneNumber = (member as MemberResponse).phone
                            val encodedPhone = Uri.encode(phoneNumber)
                            val encodedType = Uri.encode("转账")
                            val encodedAmount = Uri.encode("")
                            val encodedMidt = Uri.encode(midt)
                            // Each value is URI-encoded so that spaces, & or = inside a value
                            // can't split the route's parameters.
                            val route = "exchangeTransfer?phone=$encodedPhone&type=$encodedType&amount=$encodedAmount&orderId=$encodedMidt"
                            Log.d("ScannerPage", "midt=[$midt], phone=[$phoneNumber], route=[$route]")
                            navController.popBackStack()
                            navController.navigate(route)
                        }
                    }
                }
                else -> {
                    navController.popBackStack()
                    // Any other text is encoded whole into the url parameter.
                    navController.navigate("myWeb?url=${Uri.encode(text)}")
                }
            }
        }
    } else {
        // Null contents: show a short toast and leave the scanner.
        Toast.makeText(context, "已取消", Toast.LENGTH_SHORT).show()
        navController.popBackStack()
    }
}
