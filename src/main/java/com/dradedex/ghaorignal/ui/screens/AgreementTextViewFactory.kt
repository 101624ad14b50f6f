/*
 * Builds a TextView with black, 16sp text, fitting the (Context) -> TextView factory signature
 * that Compose's AndroidView accepts.
 */
package com.dradedex.ghaorignal.ui.screens

import android.content.Context
import android.graphics.Color
import android.widget.TextView

object AgreementTextViewFactory : (Context) -> TextView {
    override fun invoke(context: Context): TextView {
        return TextView(context).apply {
            setTextColor(Color.BLACK)
            textSize = 16f
        }
    }
}
