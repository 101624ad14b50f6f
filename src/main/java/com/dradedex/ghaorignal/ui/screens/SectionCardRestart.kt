/*
 * A composable that passes its navigation controller, title and list of string–number–number
 * triples unchanged to SectionCard, adding no state or logic.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

@Composable
private fun SectionCardRestart(
    navController: NavHostController,
    title: String,
    items: List<Triple<String, Int, Int>>
) {
    SectionCard(navController = navController, title = title, items = items)
}
