/*
 * One day cell in the week strip: a day number above an icon that marks whether that day was
 * trained.
 */
package com.melranor.user.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.melranor.user.R

class WeekCircleListItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(
    context, attrs, defStyleAttr
) {
    private val dayText: AppCompatTextView
    private val statusIcon: AppCompatImageView

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        // The layout is inflated straight into this view, so the views found below are its
        // children. The !! throws if the layout lacks either id.
        LayoutInflater.from(context).inflate(R.layout.user_recycler_item_train_day, this)
        dayText = findViewById<AppCompatTextView>(R.id.tv_train_day)!!
        statusIcon = findViewById<AppCompatImageView>(R.id.iv_trained)!!
    }

    fun setWeeKNo(noText: String) {
        dayText.text = noText
    }

    fun setWeekStatus(isDone: Boolean) {
        // Done days get the done icon and all other days get the normal one.
        statusIcon.setImageResource(
            if (isDone) R.drawable.user_icon_train_done else R.drawable.user_icon_train_normal
        )
    }
}
