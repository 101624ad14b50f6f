package com.dradedex.ghaorignal.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// ─── 屏幕适配 ───
// Sizes are given for a 375dp-wide screen and scaled by the current width, as adaptWidth and
// adaptSp in DialogsKt.kt do; every other form here goes through those two.

/** [dp] scaled from a [base]-wide design to a screen [screenWidthDp] wide. */
fun w(dp: Float, screenWidthDp: Int, base: Float): Dp = (dp * screenWidthDp / base).dp

/** [sp] scaled from a [base]-wide design to a screen [screenWidthDp] wide. */
fun ts(sp: Float, screenWidthDp: Int, base: Float): TextUnit = (sp * screenWidthDp / base).sp

@Composable
fun w(dp: Float): Dp = adaptWidth(dp)

@Composable
fun ts(sp: Float): TextUnit = adaptSp(sp)

@Composable
fun Number.w(): Dp = adaptWidth(toFloat())

@Composable
fun Number.ts(): TextUnit = adaptSp(toFloat())

val Number.ts: TextUnit
    @Composable get() = adaptSp(toFloat())

@Composable
fun Float.adaptWidth(): Dp = adaptWidth(this)

@Composable
fun Dp.adaptWidth(): Dp = adaptWidth(value)

val Float.adaptWidth: Dp
    @Composable get() = adaptWidth(this)

@Composable
fun Float.adaptSp(): TextUnit = adaptSp(this)

@Composable
fun Int.adaptWidth(): Dp = adaptWidth(toFloat())

@Composable
fun Int.adaptSp(): TextUnit = adaptSp(toFloat())

val Float.adaptSp: TextUnit
    @Composable get() = adaptSp(this)

@Composable
fun Float.toAdaptWidth(): Dp = adaptWidth(this)

@Composable
fun Float.toAdaptSp(): TextUnit = adaptSp(this)

@Composable
fun Float.getResponsiveValue(): Dp = adaptWidth(this)

object ScreenAdapt {
    @Composable
    fun w(dp: Float): Dp = adaptWidth(dp)

    @Composable
    fun ts(sp: Float): TextUnit = adaptSp(sp)

    /** The width form that takes the screen width itself, as a Float. */
    fun scaleWidth(dp: Float, screenWidthDp: Float, base: Float): Dp = (dp * screenWidthDp / base).dp
}
