/*
 * Retains the label, saved value and result for StateFlowHolder.emit while it is suspended. On
 * resume the result is stored and the label flagged before emit is started again via a lambda
 * completed by this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.dradedex.ghaorignal.utils

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation state of the mapped flow's suspending emit.
internal class StateFlowEmitState(
    owner: StateFlowHolder,
    continuation: Continuation<Any?>,
) : ContinuationImpl(continuation) {
    /**
     * Needs to be non-null at resume time; invokeSuspend uses !! on it.
     */
    internal var owner: StateFlowHolder? = owner
    var label: Int = 0
    var savedValue: Any? = null
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sign bit marks a resumed call.
        label = label or Int.MIN_VALUE
        // Returns emit's result directly or the suspension marker to whoever resumed this.
        return (suspend { owner!!.emit(null) }).startCoroutineUninterceptedOrReturn(this)
    }
}
