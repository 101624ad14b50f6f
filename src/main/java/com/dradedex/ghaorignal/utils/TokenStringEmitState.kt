@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.dradedex.ghaorignal.utils

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation state of the mapped flow's suspending emit.
internal class TokenStringEmitState(
    private val owner: TokenStringMapper,
    continuation: Continuation<Any?>,
) : ContinuationImpl(continuation) {
    var label: Int = 0
    var savedValue: Any? = null
    var result: Any? = null

    /**
     * Store the outcome and flag before calling emit; the call passes the saved value, so state
     * travels only through these fields.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sign bit marks a resumed call.
        label = label or Int.MIN_VALUE
        return (suspend { owner.emit(savedValue) }).startCoroutineUninterceptedOrReturn(this)
    }
}
