/*
 * Writes each value a flow emits into a Compose state, casting it to Boolean when kind is 0 and to
 * String otherwise; a value of the wrong type throws ClassCastException.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class StateCollector(val state: MutableState<Any?>, val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                state.value = (value as Boolean)
            }
            else -> {
                state.value = (value as String)
            }
        }
    }
}
