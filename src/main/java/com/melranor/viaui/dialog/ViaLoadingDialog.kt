/*
 * Loading dialog that shows a message in its own layout with the ViaUIDialog style. Touches
 * outside it do not cancel it, and any cancel dismisses it. The constructor sets the content,
 * writes the message into it, and sets centered gravity and half dimming on the window attributes.
 */
package com.melranor.viaui.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.widget.TextView
import com.melranor.viaui.R

class ViaLoadingDialog : Dialog {

    private var messageView: TextView

    constructor(context: Context, message: String) : this(
        context,
        R.style.ViaUIDialog,
        message
    )

    protected constructor(
        context: Context,
        defstyle: Int,
        message: String
    ) : super(context, defstyle) {
        setCanceledOnTouchOutside(false)
        setOnCancelListener(::onCancelDialog)
        setContentView(R.layout.via_layout_loading_view)
        // The !! makes construction fail at once if the layout has no tv_loading view.
        messageView = findViewById<TextView>(R.id.tv_loading)!!
        messageView.text = message
        val params = window?.attributes
        params?.gravity = Gravity.CENTER
        val windowParams = window?.attributes
        windowParams?.dimAmount = 0.5f

    }

    private fun onCancelDialog(di: DialogInterface) {
        dismiss()
    }
}
