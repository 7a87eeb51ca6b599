/*
 * Holds one shared string constant whose value equals its name.
 */
package com.melranor.base.consts;

import org.jetbrains.annotations.NotNull;

public final class AppConstKt {
    @NotNull
    public static final String LAGREE_AGREEMENT = "LAGREE_AGREEMENT";
}
