/*
 * Enumerates the kinds of on-screen window this package distinguishes between.
 */
package com.melranor.base.popmanager

enum class WindowType {
    DIALOG,
    POUPOWINDOW,
    TOAST,
    SNACKBAR,
    WIDGET,
    ACTIVITY,
    OTHERS
}
