/*
 * A suspend effect that copies a loaded address response into the form's states. It reads the
 * response once per call, so a null response or null parts leave the matching fields as they were.
 * The detail and the region are applied separately.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.dradedex.ghaorignal.model.AddressInfoResponse
import kotlinx.coroutines.CoroutineScope

class AddAddressFillEffect(val addressInfoResponse: State<AddressInfoResponse?>, val name: MutableState<String>, val phone: MutableState<String>, val detail: MutableState<String>, val isDefault: MutableState<Boolean>, val ids: MutableState<String>, val region: MutableState<String>): suspend (CoroutineScope) -> Unit{
	override suspend fun invoke(scope: CoroutineScope)
{
    addressInfoResponse.value?.detail?.let { addr ->
                name.value = addr.name
              phone.value = addr.phone
              detail.value = addr.detail
              // Only the value 1 sets the default flag; 0 or any other number clears it.
              isDefault.value = (addr.is_default == 1)
              // Province, city and region ids 11, 101 and 1001 give "11,101,1001".
              ids.value = "${addr.province_id},${addr.city_id},${addr.region_id}"
        }
              // Region names ["A", "B", "C"] become "A B C".
              addressInfoResponse.value?.region?.let { regionIds ->
        region.value = regionIds.joinToString(" ")
        }

  return Unit
}
}
