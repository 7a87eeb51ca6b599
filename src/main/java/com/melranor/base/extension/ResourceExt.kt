package com.melranor.base.extension

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

/** The colour value of a colour resource, for the context's theme. */
fun colorOf(context: Context, @ColorRes id: Int): Int = ContextCompat.getColor(context, id)

/** The drawable of a drawable resource, or null if it can't be loaded. */
fun drawableOf(context: Context, @DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(context, id)

/** A thin divider between the rows of a vertical list. */
fun Context.dividerDecoration(): RecyclerView.ItemDecoration =
    DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
