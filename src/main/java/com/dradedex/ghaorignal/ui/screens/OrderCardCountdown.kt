/*
 * Counts remainingTime down once per second from orderTime, treating a negative start as zero. For
 * example, 3 becomes 2, 1 and then 0 over three seconds, and the count stops there.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun orderCardCountdown(orderTime: Int, remainingTime: MutableState<Int>) {
    remainingTime.value = if (orderTime >= 0) {
        orderTime
    } else {
        0
    }

    if (remainingTime.value <= 0) {
        return
    } else {
        delay(1000L)
        while (true) {
            remainingTime.value -= 1
            if (remainingTime.value <= 0) break
            delay(1000L)
        }
    }
}
