/*
 * Backs the member screens by turning UI actions into ApiService calls, mostly through the
 * inherited requestApi helper, and publishing the results in StateFlows that screens collect. Each
 * loader writes exactly one flow. Most write calls report back only through a callback, while
 * address deletion and setting a default address also reload the address list. The three profit
 * lists are paged, and page 1 resets them. logOut and cancelMember clear the stored token through
 * PreferenceManager, but only cancelMember also clears memberDetails.
 */
package com.dradedex.ghaorignal.ui.viewmodel

import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.dradedex.ghaorignal.base.BaseViewModel
import com.dradedex.ghaorignal.model.AddressBean
import com.dradedex.ghaorignal.model.AddressInfoResponse
import com.dradedex.ghaorignal.model.FinanceListResponse
import com.dradedex.ghaorignal.model.IntegralBean
import com.dradedex.ghaorignal.model.MemberBean
import com.dradedex.ghaorignal.model.MemberResponse
import com.dradedex.ghaorignal.model.OtherDetailsResponse
import com.dradedex.ghaorignal.model.PayBean
import com.dradedex.ghaorignal.model.ProfitBean
import com.dradedex.ghaorignal.model.ProvinceBean
import com.dradedex.ghaorignal.model.SetPayResponse
import com.dradedex.ghaorignal.model.TeamMemberDetail
import com.dradedex.ghaorignal.network.ApiService
import com.dradedex.ghaorignal.ui.screens.NoticeUiState
import com.dradedex.ghaorignal.utils.PreferenceManager
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Hilt builds this with the shared NoticeUiState, which is passed on to BaseViewModel, and with
 * the application Context, which uploadImage needs for the content resolver.
 */
@HiltViewModel
class MemberViewModel @Inject constructor(
    val api: ApiService,
    globalState: NoticeUiState,
    val preferenceManager: PreferenceManager,
    @ApplicationContext val appContext: Context
) : BaseViewModel(globalState) {
    /**
     * Each mutable flow is public under its underscore name, and screens read the StateFlow beside
     * it. addressList, cityList, financeList, addressInfo and integralList are the mutable flows
     * themselves, typed as StateFlow, while the others are wrapped with asStateFlow.
     */
    val _memberDetails = MutableStateFlow<MemberResponse?>(null)
    val memberDetails: StateFlow<MemberResponse?> = _memberDetails.asStateFlow()
    val _otherDetails = MutableStateFlow<OtherDetailsResponse?>(null)
    val otherDetailsResponse: StateFlow<OtherDetailsResponse?> = _otherDetails.asStateFlow()
    val _addressList = MutableStateFlow<List<AddressBean>>(emptyList())
    val addressList: StateFlow<List<AddressBean>> = _addressList
    val _cityList = MutableStateFlow<List<ProvinceBean>>(emptyList())
    val cityList: StateFlow<List<ProvinceBean>> = _cityList
    val _financeList = MutableStateFlow<FinanceListResponse?>(null)
    val financeList: StateFlow<FinanceListResponse?> = _financeList
    val _addressInfo = MutableStateFlow<AddressInfoResponse?>(null)
    val addressInfo: StateFlow<AddressInfoResponse?> = _addressInfo
    val _payInfo = MutableStateFlow<SetPayResponse?>(null)
    val payInfo: StateFlow<SetPayResponse?> = _payInfo.asStateFlow()
    val _teamMember = MutableStateFlow<TeamMemberDetail?>(null)
    val teamMember: StateFlow<TeamMemberDetail?> = _teamMember.asStateFlow()
    private val _avatarUpload = MutableStateFlow<Any?>(null)
    val avatarUpload: StateFlow<Any?> = _avatarUpload.asStateFlow()
    val _integralList = MutableStateFlow<List<IntegralBean>>(emptyList())
    val integralList: StateFlow<List<IntegralBean>> = _integralList
    val _warehouseList = MutableStateFlow<List<IntegralBean>>(emptyList())
    val warehouseList: StateFlow<List<IntegralBean>> = _warehouseList.asStateFlow()
    val _todayDeal = MutableStateFlow<List<ProfitBean>>(emptyList())
    val todayDeal: StateFlow<List<ProfitBean>> = _todayDeal.asStateFlow()
    val _todayProfit = MutableStateFlow<List<ProfitBean>>(emptyList())
    val todayProfit: StateFlow<List<ProfitBean>> = _todayProfit.asStateFlow()
    val _totalProfit = MutableStateFlow<List<ProfitBean>>(emptyList())
    val totalProfit: StateFlow<List<ProfitBean>> = _totalProfit.asStateFlow()
    val _memberList = MutableStateFlow<List<MemberBean>>(emptyList())
    val memberList: StateFlow<List<MemberBean>> = _memberList.asStateFlow()
    /**
     * Null means the payment record has not been loaded yet, which keeps it apart from an empty
     * list returned by the server.
     */
    val _payRecord = MutableStateFlow<List<PayBean>?>(null)
    val payRecord: StateFlow<List<PayBean>?> = _payRecord.asStateFlow()
    /**
     * Runs its own coroutine and try/catch instead of requestApi. onSuccess receives the server's
     * file_path only when every step succeeds, and any other outcome ends silently without a
     * callback.
     */
    fun uploadImage(uriString: String, onSuccess: (String) -> Unit) {
        viewModelScope.launch {
            val path = try {
                // Read the picked image through the content resolver and upload it as a multipart file
                val bytes = appContext.contentResolver.openInputStream(Uri.parse(uriString))?.use { it.readBytes() }
                    ?: return@launch
                val part = MultipartBody.Part.createFormData("file", "image.jpg", bytes.toRequestBody("image/*".toMediaType()))
                api.uploadImage(part).data?.file_path
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that clearing viewModelScope stops the coroutine
                // rather than being turned into a null path.
                throw e
            } catch (e: Exception) {
                null
            }
            // A null path comes from a failed read, an exception or a response without data, and
            // in each case the callback is skipped.
            path?.let(onSuccess)
        }
    }
    /**
     * The verification result is not stored; the caller learns only through onSuccess that the
     * password was accepted.
     */
    fun verificationPayPassword(pwd: String, onSuccess: () -> Unit) {
        val map = mapOf("pwd" to pwd)
        requestApi(
            request = { api.verificationPayPassword(map) },
            onSuccess = { onSuccess() }
        )
    }
    fun toTransfer(memberId: String, price: String, onSuccess: () -> Unit) {
        val map = mapOf("member_id" to memberId, "price" to price)
        requestApi(request = { api.toTransfer(map) }, onSuccess = { onSuccess() })
    }
    /**
     * The values mix String and Int, so the map is typed Map<String, Any>. The card and bank
     * fields are sent empty, and the amount travels under the bank_address key.
     */
    fun setTransferAccounts(phone: String, code: String, amount: String, onSuccess: () -> Unit) {
        val map = mapOf(
            "bank_name" to "转账",
            "bank_card" to "",
            "bank" to "",
            "bank_phone" to phone,
            "bank_address" to amount,
            "type" to 3,
            "code" to code,
            "type2" to 1,
            "source" to 1
        )
        requestApi(request = { api.setTransferAccounts(map) }, onSuccess = { onSuccess() })
    }
    /**
     * Uses the same endpoint and the same keys as setTransferAccounts, but fills in the bank and
     * card, uses a different bank_name label and sends type2 as 2 instead of 1.
     */
    fun setTransferAccountsReturn(bank: String, bankCard: String, phone: String, code: String, amount: String, onSuccess: () -> Unit) {
        val map = mapOf(
            "bank_name" to "转账退款",
            "bank_card" to bankCard,
            "bank" to bank,
            "bank_phone" to phone,
            "bank_address" to amount,
            "type" to 3,
            "code" to code,
            "type2" to 2,
            "source" to 1
        )
        requestApi(request = { api.setTransferAccounts(map) }, onSuccess = { onSuccess() })
    }
    /**
     * The expression body returns whatever requestApi returns, and the response replaces payInfo.
     */
    fun setPayInfo() = requestApi(
        request = { api.setPayInfo() },
        onSuccess = { _payInfo.value = it }
    )
    fun addNewAddress(detail: String, isDefault: String, name: String, phone: String, region: String, onSuccess: () -> Unit) {
        val data: Map<String, String> = mapOf("detail" to detail, "is_default" to isDefault, "name" to name, "phone" to phone, "region" to region)
        requestApi(request = { api.addAddress(data) }, onSuccess = { onSuccess() })
    }
    /**
     * The type value 1 is sent unchanged with every call.
     */
    fun editMemberPhone(phone: String, verCode: String, onSuccess: () -> Unit) {
        val map = mapOf("phone" to phone, "ver_code" to verCode, "type" to 1)
        requestApi(request = { api.editMemberPhone(map) }, onSuccess = { onSuccess() })
    }
    fun getCities() {
        requestApi(request = { api.getAllList() }, onSuccess = { _cityList.value = it })
    }
    /**
     * Posts to the same setPay endpoint as setPay, with type 3 and the bank fields in place of the
     * wallet fields.
     */
    fun setPayBank(code: String, bank: String, addr: String, card: String, name: String, bankPhone: String, onSuccess: () -> Unit) {
        val data = mapOf("type" to 3, "code" to code, "bank" to bank, "bank_name" to name, "bank_card" to card, "bank_phone" to bankPhone, "bank_address" to addr)
        requestApi(request = { api.setPay(data) }, onSuccess = { onSuccess() })
    }
    /**
     * The response is stored in memberDetails before the callback runs, so the callback already
     * sees the new value.
     */
    fun getMemberDetails(onSuccess: (Any?) -> Unit = {}) {
        requestApi(
            request = { api.getMemberDetails() },
            onSuccess = {
                _memberDetails.value = it
                onSuccess(it)
            }
        )
    }
    /**
     * The shop address changed: the member shown so far belongs to the old shop.
     */
    fun onBaseUrlChanged() {
        // Only memberDetails is reset here; every other flow keeps its data from the previous
        // address until it is loaded again.
        _memberDetails.value = null
    }
    fun getAddressList() {
        requestApi(request = { api.getAddressList() }, onSuccess = { _addressList.value = it })
    }
    fun editAddress(detail: String, isDefault: String, name: String, phone: String, region: String, onSuccess: () -> Unit) {
        val map = mapOf("detail" to detail, "is_default" to isDefault, "name" to name, "phone" to phone, "region" to region)
        requestApi(request = { api.editAddress(map) }, onSuccess = { onSuccess() })
    }
    fun editMember(pwd: String, onSuccess: () -> Unit) {
        val map = mapOf("pay_password" to pwd)
        requestApi(request = { api.editMember(map) }, onSuccess = { onSuccess() })
    }
    /**
     * Always requests page 1 with 10 rows and type 0, so later rows are never fetched by this
     * method.
     */
    fun getFinanceList() {
        requestApi(request = { api.getFinanceList(mapOf("page" to 1, "page_size" to 10, "type" to 0)) }, onSuccess = { _financeList.value = it })
    }
    /**
     * isAlipay selects type 2 with zfb_ keys, otherwise type 1 with wx_ keys. In both branches
     * only the code and image path carry data, and the account, name and phone fields are sent as
     * empty strings.
     */
    fun setPay(code: String, imagePath: String, isAlipay: Boolean, onSuccess: () -> Unit) {
        if (isAlipay) {
            val map = mapOf(
                "code" to code,
                "type" to 2,
                "zfb_account" to "",
                "zfb_image" to imagePath,
                "zfb_name" to "",
                "zfb_phone" to ""
            )
            requestApi(request = { api.setPay(map) }, onSuccess = { onSuccess() })
        } else {
            val map = mapOf(
                "code" to code,
                "type" to 1,
                "wx_account" to "",
                "wx_image" to imagePath,
                "wx_name" to "",
                "wx_phone" to ""
            )
            requestApi(request = { api.setPay(map) }, onSuccess = { onSuccess() })
        }
    }
    /**
     * Forgets an address loaded before, so the form starts empty.
     */
    fun clearForm() {
        _addressInfo.value = null
    }
    fun getAddressInfo(addressId: String) {
        // select_status is sent as the literal text "undefined" on every call.
        val map = mapOf("address_id" to addressId, "select_status" to "undefined")
        requestApi(request = { api.getAddressInfo(map) }, onSuccess = { _addressInfo.value = it })
    }
    /**
     * Another member's details (by member id or order id) go to otherDetailsResponse, so the
     * signed-in member's memberDetails is left as it is.
     */
    fun getMemberDetailss(midt: String) {
        requestApi(request = { api.getMemberDetailss(midt) }, onSuccess = { _otherDetails.value = it })
    }
    fun getIntegralList() {
        // Only the list inside the response is kept; the other fields of the response are dropped.
        requestApi(request = { api.getIntegralList() }, onSuccess = { _integralList.value = it.list })
    }
    fun getTeamMemberDetail(memberId: String) {
        requestApi(request = { api.getTeamMemberDetail(mapOf("member_id" to memberId)) }, onSuccess = { _teamMember.value = it })
    }
    fun editMemberAvatar(avatarUrl: String, onSuccess: () -> Unit) {
        // Shares the editMember endpoint with the pay-password change and differs only in the key
        // it sends.
        val map = mapOf("avatarUrl" to avatarUrl)
        requestApi(
            request = { api.editMember(map) },
            onSuccess = { onSuccess() }
        )
    }
    fun getPay() {
        requestApi(request = { api.getPay() }, onSuccess = { _payRecord.value = it })
    }
    fun getWarehouseList() {
        requestApi(request = { api.getWarehouseList() }, onSuccess = { _warehouseList.value = it.list })
    }
    /**
     * No callback is taken; the screen sees the deletion when the reloaded address list replaces
     * the old one.
     */
    fun addressDel(addressId: String) {
        val map = mapOf("address_id" to addressId)
        requestApi(
            request = { api.delAddress(map) },
            onSuccess = {
                getAddressList()  // 删除成功后刷新列表
            }
        )
    }
    /**
     * There is no logout endpoint: logging out only clears the stored token, then runs onSuccess.
     */
    fun logOut(onSuccess: () -> Unit) {
        // Only the token is cleared; memberDetails and the other flows still hold the last
        // member's data.
        viewModelScope.launch {
            preferenceManager.clearToken()
            onSuccess()
        }
    }
    /**
     * For example, page 1 returning 20 rows leaves 20, and then page 2 returning 5 gives 25.
     * Loading the same later page twice appends its rows twice, and onDone runs only on success,
     * so a failed page never signals the caller.
     */
    fun loadTodayDeal(page: Int, onDone: () -> Unit = {}) {
        val map = mapOf("page" to page.toString(), "limit" to 20.toString())
        requestApi(
            request = { api.getTodayDealList(map) },
            onSuccess = {
                // The first page replaces the list, later pages are appended
                _todayDeal.value = if (page == 1) it else _todayDeal.value + it
                onDone()
            }
        )
    }

    /**
     * Follows the same paging rule as loadTodayDeal, with 20 rows per page, but fills todayProfit.
     */
    fun loadTodayProfit(page: Int, onDone: () -> Unit = {}) {
        val map = mapOf("page" to page.toString(), "limit" to 20.toString())
        requestApi(
            request = { api.getTodayProfitList(map) },
            onSuccess = {
                _todayProfit.value = if (page == 1) it else _todayProfit.value + it
                onDone()
            }
        )
    }

    /**
     * Follows the same paging rule, with 20 rows per page, but fills totalProfit.
     */
    fun loadTotalProfit(page: Int, onDone: () -> Unit = {}) {
        val map = mapOf("page" to page.toString(), "limit" to 20.toString())
        requestApi(
            request = { api.getTotalProfitList(map) },
            onSuccess = {
                _totalProfit.value = if (page == 1) it else _totalProfit.value + it
                onDone()
            }
        )
    }
    /**
     * is_default is always sent as "1". getAddressList only starts a reload, so onSuccess may run
     * before the reloaded list arrives.
     */
    fun setAddressDefault(addressId: String, onSuccess: () -> Unit = {}) {
        val map = mapOf("address_id" to addressId, "is_default" to "1")
        requestApi(
            request = { api.setDefault(map) },
            onSuccess = {
                getAddressList()
                onSuccess()
            }
        )
    }
    /**
     * The search text is sent as given, including an empty string, and the result replaces the
     * whole member list.
     */
    fun getMemberList(search: String) {
        val map = mapOf("search" to search)
        requestApi(request = { api.getMemberList(map) }, onSuccess = { _memberList.value = it })
    }
    /**
     * Clears memberDetails and the stored token before the callback so observers no longer see the
     * cancelled member.
     */
    fun cancelMember(onSuccess: () -> Unit) {
        // On a failed request nothing is cleared and onSuccess never runs.
        requestApi(
            request = { api.cancelMember() },
            onSuccess = {
                _memberDetails.value = null
                viewModelScope.launch {
                    // Clearing the token runs in a new coroutine launched from the success
                    // handler, and onSuccess waits until it is done.
                    preferenceManager.clearToken()
                    onSuccess()
                }
            }
        )
    }
}
