/*
 * Defines the app's single Material3 Typography value, which sets one text style and passes null
 * for every other constructor slot.
 */
package com.dradedex.ghaorignal.ui.theme;

import androidx.compose.material3.Typography;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

/**
 * Application-wide Material3 typography tokens.
 */
public abstract class AppTypography {
    /**
     * Only the tenth slot, bodyLarge in Material3's parameter order, gets a style: 16sp
     * normal-weight default font family, 0.5sp letter spacing and 24sp line height. The style sits
     * after exactly nine nulls, so adding or moving a style means recounting these positional
     * arguments.
     */
    public static final Typography typography = new Typography(
            null, null, null, null, null, null, null, null, null,
            new TextStyle(
                    0L,
                    TextUnitKt.getSp(16),
                    FontWeight.Companion.getNormal(),
                    null,
                    null,
                    FontFamily.Companion.getDefault(),
                    null,
                    TextUnitKt.getSp(0.5),
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    null,
                    0,
                    0,
                    TextUnitKt.getSp(24),
                    null,
                    null,
                    null,
                    0,
                    0,
                    null,
                    16645977,
                    null
            ),
            null, null, null, null, null,
            32255,
            null
    );
}
