/*
 * Returns null for any item, so every row shares one content type.
 */
package com.dradedex.ghaorignal.ui.screens

internal object NullItemKey : Function1<Any?, Any?> {
    override operator fun invoke(item: Any?): Any? = null
}
