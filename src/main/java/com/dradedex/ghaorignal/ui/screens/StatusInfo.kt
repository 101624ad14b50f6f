package com.dradedex.ghaorignal.ui.screens

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle

/** The app's red, used for prices and primary buttons. */
val HanaPrimary = Color(0xFFF03D2F)

/**
 * How an order's pay_status is shown: its label and the label's text and background colours.
 */
class StatusInfo(val label: String, val textColor: Color, val bgColor: Color) {
    companion object {
        val all = mapOf(
            "待付款" to StatusInfo("待付款", HanaPrimary, Color.White),
            "待确认" to StatusInfo("待确认", Color(0xFFFF9800), Color.White),
            "待发货" to StatusInfo("待发货", Color(0xFF5CD15D), Color.White),
            "待收货" to StatusInfo("待收货", Color(0xFF3C8CE7), Color.White),
            "已完成" to StatusInfo("已完成", Color(0xFF999999), Color.White),
            "已取消" to StatusInfo("已取消", Color(0xFF999999), Color.White),
        )
    }
}

/**
 * Looks the status up in T's table and hands its label and colours to block; null for a status the
 * table does not know.
 */
inline fun <reified T : StatusInfo> byType(status: String?, block: (String, Color, Color) -> AnnotatedString): AnnotatedString? =
    StatusInfo.all[status]?.let { block(it.label, it.textColor, it.bgColor) }

/** A status label in its colours, as text for a Text. */
fun StatusText(label: String, textColor: Color, bgColor: Color): AnnotatedString = buildAnnotatedString {
    withStyle(SpanStyle(color = textColor, background = bgColor)) { append(label) }
}
