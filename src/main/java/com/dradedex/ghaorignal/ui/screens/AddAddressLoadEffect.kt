/*
 * A suspend effect that resets the member form and, when editing, requests the stored address by
 * id.
 */
package com.dradedex.ghaorignal.ui.screens

import com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel
import kotlinx.coroutines.CoroutineScope

class AddAddressLoadEffect(val memberViewModel2: MemberViewModel, val isEdit: Boolean, val addressId: String): suspend (CoroutineScope) -> Unit{
	override suspend fun invoke(scope: CoroutineScope)
{
    memberViewModel2.clearForm()
      // A new address skips the fetch and keeps the cleared form.
      if (isEdit) { memberViewModel2.getAddressInfo(addressId) }

  return Unit
}
}
