/*
 * Opens the myWeb route and passes the privacy page address as its url argument.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.navigation.NavHostController
import java.net.URLEncoder

@Suppress("LocalVariableName")
internal class OpenPrivacy(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        // URLEncoder escapes ':' and '/', so '://' becomes '%3A%2F%2F' and the whole address fits
        // in one argument value.
        val encoded = URLEncoder.encode("https://app.example/h5/privacy.html", "UTF-8")
        navController.navigate("myWeb?url=" + encoded)
    }
}
