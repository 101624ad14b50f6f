package com.dradedex.ghaorignal.ui.theme;

import androidx.compose.ui.graphics.ColorKt;

/**
 * Color palette values used throughout the UI layer.
 */
public abstract class AppColors {
    /** Light purple tone. */
    public static final long lightPurple = ColorKt.Color(0xFFD0BCFFL);
    /** Light purple-grey tone. */
    public static final long lightPurpleGrey = ColorKt.Color(0xFFCCC2DCL);
    /** Light pink tone. */
    public static final long lightPink = ColorKt.Color(0xFFEFB8C8L);
    /** Dark purple tone. */
    public static final long darkPurple = ColorKt.Color(0xFF6650A4L);
    /** Dark purple-grey tone. */
    public static final long darkPurpleGrey = ColorKt.Color(0xFF625B71L);
    /** Dark pink tone. */
    public static final long darkPink = ColorKt.Color(0xFF7D5260L);
}
