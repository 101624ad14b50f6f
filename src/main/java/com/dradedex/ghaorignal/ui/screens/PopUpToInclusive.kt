/*
 * Sets popUpTo to inclusive, so the target route is popped as well.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.navigation.PopUpToBuilder

object PopUpToInclusive : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) { builder.inclusive = true }
}
