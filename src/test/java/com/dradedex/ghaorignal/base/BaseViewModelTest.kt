/*
 * Exercises BaseViewModel.requestApi through an anonymous subclass bound to a NoticeUiState,
 * recording which of onSuccess and onError fire. Code 1 passes the data to onSuccess. Code 0 sets
 * the state's message and calls onError. Code -500 runs onRefresh and then onNoticeClick instead
 * of onError. An HTTP 503 exception sets a maintenance message and calls neither callback.
 */
package com.dradedex.ghaorignal.base

import android.os.Looper
import com.dradedex.ghaorignal.ui.screens.NoticeUiState
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class BaseViewModelTest {
    private val state = NoticeUiState()
    private val viewModel = object : BaseViewModel(state) {}
    private val events = mutableListOf<String>()

    private fun run(request: suspend () -> BaseResponse<Any>) {
        viewModel.requestApi(
            request = request,
            onSuccess = { events += "success:$it" },
            onError = { events += "error:${it.code}" },
        )
        // Idling the main looper runs what requestApi launched, so the callbacks have fired before
        // the assertions.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun codeOneHandsTheDataToOnSuccess() {
        run { BaseResponse(1, "ok", "payload") }
        assertEquals(listOf("success:payload"), events)
        assertNull(state.message.value)
    }

    @Test
    fun otherCodeShowsTheMessageThenOnError() {
        run { BaseResponse(0, "库存不足", "") }
        assertEquals(listOf("error:0"), events)
        assertEquals("库存不足", state.message.value)
    }

    @Test
    fun sessionExpiredRunsTheGlobalHooksAndSkipsOnError() {
        state.onRefresh = { events += "refresh" }
        // The hook calls onCancel, so the test also covers the cancel path handed to
        // onNoticeClick.
        state.onNoticeClick = { onCancel -> events += "notice"; onCancel() }
        run { BaseResponse(-500, "请登录", "") }
        assertEquals(listOf("refresh", "notice"), events)
    }

    @Test
    fun http503IsReportedAsMaintenance() {
        run { throw HttpException(Response.error<Any>(503, "".toResponseBody())) }
        assertTrue(events.isEmpty())
        assertEquals("每日22:00 - 06:00系统维护，请稍后再访问", state.message.value)
    }
}
