/*
 * Picks a Material 3 color scheme and passes it, with AppTypography's typography, to MaterialTheme
 * around content. Dynamic colors win when enabled on Android 12 (S) or later; otherwise darkTheme
 * selects ThemeColors' dark or light scheme.
 */
package com.dradedex.ghaorignal.ui.theme

import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

@Composable
fun GhaOrignalTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    dynamicColor: Boolean = true,
    content: @Composable () -> Unit
) {
    val colorScheme = when {
        // Below API 31, dynamicColor has no effect and only darkTheme decides the scheme.
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            val context = LocalContext.current
            if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        }
        darkTheme -> ThemeColors.darkColorScheme
        else -> ThemeColors.lightColorScheme
    }

    MaterialTheme(
        colorScheme = colorScheme,
        typography = AppTypography.typography,
        content = content
    )
}
