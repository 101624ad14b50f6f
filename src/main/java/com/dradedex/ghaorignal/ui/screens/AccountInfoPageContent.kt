/*
 * Wraps AccountInfoPage as a composable function object that renders it with one stored
 * NavHostController.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

private class AccountInfoPageContent(
  private val navController: NavHostController,
) : @Composable () -> Unit {
  @Composable
  override fun invoke() = AccountInfoPage(navController)
}
