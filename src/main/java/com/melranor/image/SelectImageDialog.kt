/*
 * Shows a dialog offering take-photo, choose-from-album and cancel. Each button dismisses the
 * dialog first, then forwards the choice to an optional ISelectImageCallback.
 */
package com.melranor.image

import android.view.View
import com.melranor.image.databinding.ImageDialogChooseBinding
import com.melranor.image.dialog.AbstractDialog

class SelectImageDialog:AbstractDialog() {

    companion object {
        fun newInstances(): SelectImageDialog {
            return SelectImageDialog();
        }

        /**
         * This factory attaches the callback right away; the no-argument factory leaves it unset
         * until setCallback is called.
         */
        fun newInstances(callback: ISelectImageCallback): SelectImageDialog {
            val dialog = SelectImageDialog();
            dialog.setCallback(callback);
            return dialog
        }
    }

    /**
     * Null with the no-argument factory or before setCallback, in which case every button only
     * dismisses the dialog.
     */
    private var callback: ISelectImageCallback? = null;

    override fun layoutId(): Int {
        return R.layout.image_dialog_choose
    }

    override fun initView(view: View) {
        setCancelable(false)
        val bind = ImageDialogChooseBinding.bind(view);

        bind.takePhotoButton.setOnClickListener {
            dismissDialog()
            callback?.takePhoto()
        };

        bind.selectFromAlbumButton.setOnClickListener {
            dismissDialog()
            callback?.selectFromAlbum()
        }
        bind.cancelButton.setOnClickListener {
            dismissDialog()
        }
    }

    fun setCallback(callback: ISelectImageCallback) {
        this.callback = callback;
    }

    interface ISelectImageCallback {
        fun takePhoto();

        fun selectFromAlbum();
    }
}
