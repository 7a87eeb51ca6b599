/*
 * Masks each character of the text with a bullet while keeping the real length, so the field shows
 * one dot per typed character.
 */
package com.melranor.base.widgets.verificationinputview

import android.text.method.PasswordTransformationMethod
import android.view.View

class AsteriskPasswordTransformationMethod : PasswordTransformationMethod() {

    override fun getTransformation(source: CharSequence, view: View?): CharSequence =
        PasswordCharSequence(source)

    class PasswordCharSequence(private val mSource: CharSequence) :
        CharSequence {
        override val length: Int
            get() = mSource.length

        override fun get(index: Int) = '\u2022'

        // Slicing wraps the slice of the source, so sub-ranges stay masked and keep the matching
        // length.
        override fun subSequence(startIndex: Int, endIndex: Int) =
            PasswordCharSequence(mSource.subSequence(startIndex, endIndex))
    }
}
