package com.melranor.viaui.dialog

/**
 * Lifecycle callbacks of a ViaDialog; dismissing and cancelling are reported through separate
 * methods.
 */
public interface ViaDialogListener {
    /**
     * dialog 被打开后的回调
     */
    fun onDialogOpened(dialog: ViaDialog)

    /**
     * dialog 被dismiss后的回调
     */
    fun onDialogClosed(dialog: ViaDialog)

    /**
     * dialog 被取消后的回调
     */
    fun onDialogCancelled(dialog: ViaDialog)
}
