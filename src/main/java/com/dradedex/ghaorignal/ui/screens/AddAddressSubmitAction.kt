/*
 * A click handler that checks the address form and sends it to the view model as an edit or as a
 * new address. Both branches pass the same five values in the same order.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.ui.viewmodel.AppViewModel
import com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel

class AddAddressSubmitAction(val appViewModel: AppViewModel, val isEdit: Boolean, val memberViewModel: MemberViewModel, val name: MutableState<String>, val phone: MutableState<String>, val region: MutableState<String>, val detail: MutableState<String>, val isDefault: MutableState<Boolean>, val ids: MutableState<String>, val navController: NavHostController): Function0<Unit>{
	override fun invoke(): Unit
{
    // Only these four fields are checked; ids is sent unchecked. When any is empty, a message asks
    // the user to fill in everything and nothing is sent.
    if (name.value.isEmpty() || phone.value.isEmpty() || region.value.isEmpty() || detail.value.isEmpty()) {
                    appViewModel.showMessage("请保持所有信息填写完整")
                } else {
                    // The view model receives the flag as a string: true becomes "1" and false
                    // becomes "0".
                    val defaultStr = if (isDefault.value) "1" else "0"
                    // ids holds "province,city,region" ids of the chosen region
                    if (isEdit) {
                        // PopBackAfterEdit is handed to the view model as a callback that pops the
                        // back stack whenever the view model invokes it.
                        memberViewModel.editAddress(
                            detail.value,
                            defaultStr,
                            name.value,
                            phone.value,
                            ids.value,
                            PopBackAfterEdit(navController)
                        )
                    } else {
                        // PopBackAfterAdd does the same for the add path.
                        memberViewModel.addNewAddress(
                            detail.value,
                            defaultStr,
                            name.value,
                            phone.value,
                            ids.value,
                            PopBackAfterAdd(navController)
                        )
                    }
                }
}
}
