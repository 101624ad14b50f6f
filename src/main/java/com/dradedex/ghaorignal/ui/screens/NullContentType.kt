/*
 * Content-type function that returns null for any argument, shared through the single INSTANCE.
 */
package com.dradedex.ghaorignal.ui.screens

class NullContentType: Function1<Any?, Any?> {

    override fun invoke(p: Any?) = null

    companion object {
        val INSTANCE = NullContentType()
    }
}
