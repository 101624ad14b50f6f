/*
 * An empty function: calling it has no effect and it returns Unit.
 */
package com.dradedex.ghaorignal.ui.screens

private fun ShareSheetNoop() {
}
