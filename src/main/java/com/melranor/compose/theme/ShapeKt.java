/*
 * Provides one shared Material Shapes set: small and medium components get 4 dp rounded corners,
 * and large ones get square 0 dp corners.
 */
package com.melranor.compose.theme;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material.Shapes;
import androidx.compose.ui.unit.Dp;

import org.jetbrains.annotations.NotNull;

public final class ShapeKt {
    @NotNull
    private static final Shapes Shapes = new Shapes(RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(4)),
            RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(4)), RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(0)));

    /**
     * Returns the same instance on every call.
     */
    @NotNull
    public static final Shapes getShapes() {
        return Shapes;
    }
}
