/*
 * Provides one shared Material Typography in which the only style given is 16 sp text at normal
 * weight in the default font family.
 */
package com.melranor.compose.theme;

import androidx.compose.material.Typography;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import org.jetbrains.annotations.NotNull;

public final class TypeKt {
    /**
     * The TextStyle follows nine nulls, which in Material's Typography order (default font family,
     * h1 to h6, subtitle1, subtitle2) puts it in the body1 slot.
     */
    @NotNull
    private static final Typography Typography = new Typography(null, null, null, null,
            null, null, null, null, null,
            new TextStyle(0L, TextUnitKt.getSp(16),
                    FontWeight.Companion.getNormal(), null, null,
                    FontFamily.Companion.getDefault(), null,
                    0L, null, null, null, 0L,
                    null, null, null, null,
                    0L, null, 262105, null),
            null, null, null, null, 15871, null);

    @NotNull
    public static final Typography getTypography() {
        return Typography;
    }
}
