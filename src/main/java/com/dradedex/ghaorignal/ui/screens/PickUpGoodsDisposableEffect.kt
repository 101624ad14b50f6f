/*
 * Builds the body of a DisposableEffect that watches the screen's lifecycle. On each resume it
 * sets the shared epoch-seconds state from the system clock, then asks the view model to reload
 * the special goods area.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableLongState
import androidx.lifecycle.LifecycleOwner
import com.dradedex.ghaorignal.ui.viewmodel.HomeNewViewModel

internal class PickUpGoodsDisposableEffect(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: HomeNewViewModel,
    private val deviceEpoch: MutableLongState
) : (DisposableEffectScope) -> DisposableEffectResult {
    /**
     * Integer division drops the milliseconds, so 12345 ms is stored as 12 seconds.
     */
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // Lifecycle observer registered while the effect is active; the result removes it on dispose.
        val observer = androidx.lifecycle.LifecycleEventObserver { _, event -> if (event == androidx.lifecycle.Lifecycle.Event.ON_RESUME) { deviceEpoch.longValue = System.currentTimeMillis() / 1000; viewModel.getGoodsSpecialArea() } }
        // A lifecycle that is already resumed sends ON_RESUME to a new observer at once, so the
        // refresh also runs on first entry.
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the same observer instance stops callbacks once the effect leaves composition.
        return object : DisposableEffectResult { override fun dispose() = lifecycleOwner.lifecycle.removeObserver(observer) }
    }
}
