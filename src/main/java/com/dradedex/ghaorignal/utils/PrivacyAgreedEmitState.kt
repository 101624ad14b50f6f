@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.dradedex.ghaorignal.utils

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation state of the mapped flow's suspending emit.
internal class PrivacyAgreedEmitState(
    private val owner: PrivacyAgreedMapper,
    continuation: Continuation<Any?>,
) : ContinuationImpl(continuation) {
    var label: Int = 0
    var savedValue: Any? = null
    var result: Any? = null

    /**
     * Order matters: result and the flagged label must be set before emit runs, because emit gets
     * only the saved value and this object.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sign bit marks a resumed call.
        label = label or Int.MIN_VALUE
        return (suspend { owner.emit(savedValue) }).startCoroutineUninterceptedOrReturn(this)
    }
}
