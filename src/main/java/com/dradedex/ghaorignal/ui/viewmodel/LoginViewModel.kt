/*
 * Backs the login, registration, SMS-code and password screens by turning form fields into request
 * maps and passing each ApiService call to the inherited requestApi helper along with a success
 * handler. Most actions report completion through a caller-supplied callback instead of state.
 * Only the agreement response is kept, in a StateFlow that stays null until getAgreement succeeds.
 * Login also stores the returned token through PreferenceManager before notifying its caller.
 */
package com.dradedex.ghaorignal.ui.viewmodel

import androidx.lifecycle.viewModelScope
import com.dradedex.ghaorignal.base.BaseViewModel
import com.dradedex.ghaorignal.model.AgreementsResponse
import com.dradedex.ghaorignal.network.ApiService
import com.dradedex.ghaorignal.ui.screens.NoticeUiState
import com.dradedex.ghaorignal.utils.PreferenceManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class LoginViewModel @Inject constructor(
    private val api: ApiService, globalState: NoticeUiState,
    private val preferenceManager: PreferenceManager,
) : BaseViewModel(globalState) {

    private val _agreementState = MutableStateFlow<AgreementsResponse?>(null)
    val agreementFlow: StateFlow<AgreementsResponse?> = _agreementState.asStateFlow()

    /**
     * Each success overwrites the flow with the latest response, so repeated calls replace the
     * previous agreement rather than adding to it.
     */
    fun getAgreement() {
        requestApi(
            request = { api.getAgreement() },
            onSuccess = { _agreementState.value = it }
        )
    }

    /**
     * 登录
     */
    fun loginXYH(
        phone: String, pwd: String, onSuccess: () -> Unit
    ) {
        // Map keys are the field names sent to loginXYH; the map is captured by the request
        // lambda.
        val params = mapOf(
            "phone" to phone, "password" to pwd
        )
        requestApi(
            request = { api.loginXYH(params) }, onSuccess = {
                viewModelScope.launch {
                    // A null result skips saving the token, but the caller's onSuccess below still
                    // runs.
                    it?.let { result ->
                        preferenceManager.saveToken(result.token)
                    }
                    // Runs in the same coroutine after saveToken returns, so the caller is
                    // notified only once the save call has completed.
                    onSuccess()
                }

            }
        )
    }

    /**
     * 注册
     */
    fun register(
        id: String,
        verCode: String,
        password: String,
        passwordConfirm: String,
        phone: String,
        name: String,
        inviteCode: String,
        onSuccess: () -> Unit
    ) {
        // id is sent as "card" and inviteCode as "code"; both passwords are passed unchanged, with
        // no match check here.
        val params = mapOf(
            "card" to id,
            "ver_code" to verCode,
            "password" to password,
            "password_confirm" to passwordConfirm,
            "phone" to phone,
            "name" to name,
            "code" to inviteCode
        )
        requestApi(
            request = { api.register(params) }, onSuccess = { onSuccess() }
        )
    }

    /**
     * 获取验证码
     */
    fun getSmsCode(phone: String, type: String, onSuccess: () -> Unit) {
        // The response is ignored; the Unit? parameter type matches the nullable value onSuccess
        // receives.
        requestApi(
            request = { api.smsCode(phone, type) }, onSuccess = { _: Unit? -> onSuccess() }
        )
    }

    /**
     * 重置密码
     */
    fun resetPassword(
        phone: String, code: String, password: String, passwordConfirm: String, onSuccess: () -> Unit
    ) {
        val params = mapOf(
            "password" to password,
            "password_confirm" to passwordConfirm,
            "phone" to phone,
            "code" to code
        )
        // Sends the new password pair through the same findPassword endpoint that findPassword
        // below calls with only phone and code.
        requestApi(
            request = { api.findPassword(params) }, onSuccess = { onSuccess() }
        )
    }

    fun findPassword(
        phone: String, code: String, onSuccess: () -> Unit
    ) {
        val params = mapOf(
            "phone" to phone, "code" to code
        )
        requestApi(
            request = { api.findPassword(params) }, onSuccess = { onSuccess() }
        )
    }

    fun getInvitationCode(memberId: String, onSuccess: (String) -> Unit) {
        val params = mapOf("member_id" to memberId)
        // If the returned code is null, onSuccess is never called, so the caller gets no signal.
        requestApi(
            request = { api.getInvitationCode(params) },
            onSuccess = {
                it?.let { it1 ->
                    onSuccess(it1)
                }

            }
        )
    }
}
