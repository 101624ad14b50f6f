/*
 * Base view model that runs API calls in viewModelScope. It sets the shared loading flag on
 * globalState and routes each reply by its code, either to the caller's callbacks or to messages
 * on globalState. Callers pass only the suspend request and optional success and error lambdas.
 */
package com.dradedex.ghaorignal.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dradedex.ghaorignal.ui.screens.NoticeUiState

import java.net.UnknownHostException

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

import retrofit2.HttpException

abstract class BaseViewModel(
    val globalState: NoticeUiState,
) : ViewModel() {

    // 核心通用请求
    fun <T> requestApi(
        showLoading: Boolean = true,
        request: suspend () -> BaseResponse<T>,
        onSuccess: ((T) -> Unit)? = null,
        onError: ((BaseResponse<T>) -> Unit)? = null,
    ) {

        viewModelScope.launch {
            // The shared loading flag drives MainActivity's overlay while the request runs.
            if (showLoading) globalState.loading.value = true
            try {
                val response = request()
                // Only code 1 counts as success; the payload reaches onSuccess and no message is
                // shown.
                if (response.code == 1) {
                    onSuccess?.invoke(response.data) // 回调具体数据
                } else {
                    // Every non-1 reply shows its msg first, if present, whatever branch follows.
                    response.msg?.let { globalState.showMessage(it) }
                    // Code -500 calls onRefresh and then onNoticeClick with an empty lambda;
                    // onError is skipped in this case.
                    if(response.code == -500){
                        globalState.onRefresh?.invoke()
                        globalState.onNoticeClick?.invoke {}
                    }else {
                        onError?.invoke(response) // 回调外部处理错误
                    }
                }
            } catch (e: Exception) {
                // A request cancelled with its page's scope is passed on, not shown.
                if (e is CancellationException) throw e
                e.printStackTrace()
                // Network failures can show two messages: the exception's own text and then the
                // generic notice below.
                e.message?.let { globalState.showMessage(it) }
                if (e is UnknownHostException) {
                    globalState.showMessage("网络异常，请稍后再试")
                } else if (e is HttpException) {
                    val code = e.code()
                    // HTTP 503 shows the maintenance notice; every other HTTP status shows the
                    // generic network notice.
                    if (code == 503) {
                        globalState.showMessage("每日22:00 - 06:00系统维护，请稍后再访问")
                    }else{
                        globalState.showMessage("网络异常，请稍后再试")
                    }
                }
            } finally {
                // Runs on success, failure and cancellation, so the overlay always clears.
                if (showLoading) globalState.loading.value = false
            }
        }
    }


}
