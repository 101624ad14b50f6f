/*
 * A function object that forwards every invocation to the wrapped callback.
 */
package com.dradedex.ghaorignal.ui.screens

private class RowItemOnClick(private val onClick: () -> Unit) : (() -> Unit) {
  override fun invoke() {
  onClick()
  }
}
