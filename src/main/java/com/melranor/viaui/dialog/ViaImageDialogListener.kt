/*
 * Callbacks for the four clickable parts of an image dialog, each receiving that dialog.
 */
package com.melranor.viaui.dialog

public interface ViaImageDialogListener {
    fun onPositiveButtonClick(dialog: ViaImageDialog)
    fun onNegativeButtonClick(dialog: ViaImageDialog)
    fun onImageClick(dialog: ViaImageDialog)
    fun onCloseButtonClick(dialog: ViaImageDialog)
}
