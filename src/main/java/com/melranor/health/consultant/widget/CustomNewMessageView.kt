/*
 * Inflates a layout holding an image and a text view into this ConstraintLayout and shows a
 * message in the text view.
 */
package com.melranor.health.consultant.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.melranor.health.R

class CustomNewMessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var messageText: AppCompatTextView

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_custom_new_message, this)
        val iv: AppCompatImageView = findViewById(R.id.iv_custom_new_message)!!
        messageText = findViewById(R.id.tv_custom_new_message)!!
    }

    /**
     * An empty message hides the text view but leaves its old text in place; a non-empty one sets
     * the text and makes the view visible again.
     */
    fun setMessage(message: String) {
        if (message.isEmpty()) {
            messageText.visibility = View.GONE
        }

        if (message.isNotEmpty()) {
            messageText.visibility = View.VISIBLE
            messageText.text = message
        }


    }
}
