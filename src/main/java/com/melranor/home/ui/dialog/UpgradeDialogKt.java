/*
 * Defines the constant tag string associated with the upgrade dialog.
 */
package com.melranor.home.ui.dialog;

import org.jetbrains.annotations.NotNull;

public final class UpgradeDialogKt {

    @NotNull
    public static final String TAG = "UpgradeDialog";
}
