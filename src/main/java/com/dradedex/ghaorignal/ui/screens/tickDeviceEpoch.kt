package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableLongState
import kotlinx.coroutines.delay

// Updates the epoch seconds and waits until the next whole second.
internal suspend fun tickDeviceEpoch(deviceEpoch: MutableLongState) {
    // Runs until the calling coroutine is cancelled at delay.
    while (true) {
        val currentTimeMillis = System.currentTimeMillis()
        deviceEpoch.longValue = currentTimeMillis / 1000
        // At 12,340 ms the delay is 660 ms, waking at 13,000.
        val delayMillis = 1000L - (currentTimeMillis % 1000L)
        delay(delayMillis)
    }
}
