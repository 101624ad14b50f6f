package com.dradedex.ghaorignal.ui.screens

/**
 * Does nothing.
 */
fun NoOpAction() {
}
