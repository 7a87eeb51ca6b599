/*
 * ViewPager whose pages change only from code: both touch handlers return false so swipes never
 * move it, and setCurrentItem animates only between neighbouring pages.
 */
package com.melranor.base.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

class NoScrollViewPager : ViewPager {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun setCurrentItem(item: Int) {
        // 只有切换到相邻页面时才使用滑动动画
        super.setCurrentItem(
            item,
            pageCount.let {
                // From page 2, item 3 or item 1 scrolls smoothly while item 5 jumps; pageCount is
                // 0 when there is no adapter.
                when (currentItem) {
                    0 -> item == currentItem + 1
                    it - 1 -> item == currentItem - 1
                    else -> abs(currentItem - item) == 1
                }
            }
        )
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }

    val pageCount: Int
        get() = adapter?.count ?: 0
}
