/*
 * Reads all six form states at click time and passes them to setPayBank. It also passes a pop-back
 * callback, so the view model can close the screen itself.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel

class SetBankPageSubmit(
    private val memberViewModel: MemberViewModel,
    private val code: MutableState<String>,
    private val bank: MutableState<String>,
    private val provinceCity: MutableState<String>,
    private val card: MutableState<String>,
    private val name: MutableState<String>,
    private val contactPhone: MutableState<String>,
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        // setPayBank receives the values in the order written here, not the constructor's order,
        // so reorder these arguments with care.
        memberViewModel.setPayBank(
            code.value,
            bank.value,
            provinceCity.value,
            card.value,
            name.value,
            contactPhone.value,
            SetBankPagePopBack(navController)
        )
    }
}
