/*
 * Performs one tick of the resend countdown: wait one second, then decrement the shared counter.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableIntState

import kotlinx.coroutines.delay

/**
 * 重发倒计时
 * 等待一秒后递减倒计时秒数
 */
suspend fun resendCountdown(resendSeconds: MutableIntState) {
    delay(1000)
    // The guard keeps the counter from going below zero, so a value of 1 ends at 0 and stays
    // there.
    if (resendSeconds.intValue > 0) resendSeconds.intValue--
}
