/*
 * A reusable callback object that does nothing when invoked.
 */
package com.dradedex.ghaorignal.ui.screens

private object AccountInfoPageNoOp : (() -> Unit) {
  override fun invoke() = Unit
}
