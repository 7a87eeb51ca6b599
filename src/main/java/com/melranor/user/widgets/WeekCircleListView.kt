/*
 * A row of seven day cells, spaced by the base class and then filled by bindWeekData from a list
 * of trained-week records. Each record updates the child at the same position.
 */
package com.melranor.user.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.melranor.base.util.TimeUtils
import com.melranor.viaui.utils.dpFloatToPx
import com.melranor.viaui.utils.dpIntToPx
import com.melranor.user.trainrecord.data.TrainedWeekRecord as WeekDayInfo

class WeekCircleListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AverageListView(context, attrs, defStyleAttr) {

    override fun configureOrientation() {
        orientation = HORIZONTAL
        setClipChildren(false)
    }

    override fun createItemView(index: Int): View {
        return WeekCircleListItemView(context)
    }

    override fun getItemCount(): Int {
        return 7
    }

    override fun getItemWidth(): Int {
        return 23.5f.dpFloatToPx()
    }

    override fun getItemHeight(): Int {
        return LayoutParams.WRAP_CONTENT
    }

    /**
     * The available width is the screen width less 135dp. On a 360dp screen that leaves 225dp for
     * seven 23.5dp items (164.5dp), which fit without shrinking.
     */
    override fun getAvailableWidth() = resources.displayMetrics.widthPixels - 135.dpIntToPx()

    fun bindWeekData(data: List<WeekDayInfo?>?) {
        if (data.isNullOrEmpty()) {
            return
        }

        // The inline repeat lets return leave the whole method, so a list shorter than seven
        // updates only its first cells. Null entries leave their cell untouched.
        repeat(7) {index ->
            if (data.size <= index) {
                return
            }

            // The cast holds because createItemView builds every child as a
            // WeekCircleListItemView.
            val itemView = getChildAt(index) as WeekCircleListItemView
            data[index]?.let { weekDayInfo ->
                val calendar = TimeUtils.parseDate(
                    weekDayInfo.day,
                    "yyyy-MM-dd"
                )
                itemView.setWeeKNo(TimeUtils.getDayOfMonth(calendar).toString())
                itemView.setWeekStatus(weekDayInfo.isActive)
            }
        }
    }
}
