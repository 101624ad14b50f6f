/*
 * Builds the rows of a lazy address list, one AddressItem per address. Edit opens the addAddress
 * screen in edit mode. Delete and set default go to MemberViewModel. A row click sets that address
 * as default and then goes back.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.navigation.NavHostController

import com.dradedex.ghaorignal.model.AddressBean
import com.dradedex.ghaorignal.ui.viewmodel.AppViewModel
import com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel

internal class AddressListPageItems(
    private val addressList: State<List<AddressBean>>,
    private val navController: NavHostController,
    private val memberViewModel: MemberViewModel,
    private val appViewModel: AppViewModel
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The list is read once, so the row count and each row's lookup use the same snapshot;
        // with two addresses, items(2) renders indexes 0 and 1.
        val value = addressList.value
        scope.items(value.size) { index ->
            val address = value[index]
            // The edit route carries the id as a query argument, so id 7 yields
            // addAddress?isEdit=true&addressId=7.
            AddressItem(
                address,
                onEdit = { navController.navigate("addAddress?isEdit=true&addressId=${address.address_id}") },
                onDelete = { memberViewModel.addressDel(address.address_id.toString()) },
                onSetDefault = {
                    if (address.is_default == 1) {
                        // An address whose is_default is 1 only gets a message, and no set-default
                        // request is sent.
                        appViewModel.showMessage("已经是默认地址了")
                    } else {
                        memberViewModel.setAddressDefault(address.address_id.toString())
                    }
                },
                onItemClick = {
                    memberViewModel.setAddressDefault(address.address_id.toString()){
                        // Navigates back only when setAddressDefault runs this callback, not straight
                        // after the click.
                        navController.popBackStack()
                    }
                }
            )
        }
    }
}
