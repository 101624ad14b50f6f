/*
 * A single shared callback instance whose invocation has no effect.
 */
package com.dradedex.ghaorignal.ui.screens

private object RowItemNoOp : (() -> Unit) {
  override fun invoke() = Unit
}
