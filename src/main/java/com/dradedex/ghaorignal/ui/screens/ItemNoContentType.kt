/*
 * Content-type function that returns null for every item, so all items share one type.
 */
package com.dradedex.ghaorignal.ui.screens

internal object ItemNoContentType : (Any?) -> Nothing? {
    override fun invoke(it: Any?): Nothing? = null
}
