/*
 * A completion callback that does nothing, for use as onDone when no follow-up is needed.
 */
package com.dradedex.ghaorignal.ui.viewmodel

internal object MemberViewModelLoadTodayDealDone : () -> Unit {
    override fun invoke() = Unit
}
