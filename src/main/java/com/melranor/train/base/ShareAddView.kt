/*
 * Pairs a View with a width and height as one immutable value.
 */
package com.melranor.train.base

import android.view.View

data class ShareAddView(val addView: View, val width: Int, val height: Int)
