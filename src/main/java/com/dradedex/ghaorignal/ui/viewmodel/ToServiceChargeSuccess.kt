/*
 * Function object that only runs the given onSuccess callback when invoked.
 */
package com.dradedex.ghaorignal.ui.viewmodel

internal class ToServiceChargeSuccess(private val onSuccess: () -> Unit) : () -> Unit {
    override fun invoke() { onSuccess() }
}
