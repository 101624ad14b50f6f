package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel

// Re-runs the page with the same arguments when its scope recomposes
class AddAddressPageRecompose(val navController: NavHostController, val isEdit: Boolean, val addressId: String, val memberViewModel: MemberViewModel): @Composable () -> Unit{
	@Composable override fun invoke()
{
  // Passes the values captured at construction, so edit mode and address id stay fixed across
  // recompositions.
  AddAddressPage(navController, isEdit, addressId, memberViewModel)
}
}
