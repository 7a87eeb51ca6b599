/*
 * Shows a popup, 253 dp wide and full height, that lists up to four video qualities as tappable
 * rows and highlights the current one. The constructor inflates the layout and builds the rows at
 * once. Tapping a row logs the switch, hands the quality to the QualitySelectCallback and
 * dismisses the popup. Showing the popup slides its content in from the right, and both log calls
 * go through LogAspect using join-point parts prepared once in the companion init.
 */
package app.player.track

import android.animation.ObjectAnimator
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import com.melranor.videoplayer.R
import com.melranor.videoplayer.quality.Quality
import aspect.LogAspect
import org.aspectj.runtime.reflect.Factory
import com.melranor.base.util.ScreenUtils
import com.melranor.base.util.dpToPx
import org.aspectj.lang.JoinPoint

internal class QualityPopup(
    anchor: View,
    private val quality: List<Quality>,
    private val curQuality: Quality,
    private val videoClarifyCallback: QualitySelectCallback
) : PopupWindow() {

    companion object {
        private var logShowPoint: JoinPoint.StaticPart? = null
        private var logSwitchPoint: JoinPoint.StaticPart? = null

        /**
         * This sits in the companion, so the row listener passes the popup in; the callback runs
         * before dismiss.
         */
        private fun onItemClick(
            quality: Quality, popup: QualityPopup, view: View
        ) {
            // Log.i call handed to the logging aspect
            val joinPoint = Factory.makeJP(
                logSwitchPoint, null, null, "PopWindowRight", "switch video to " + quality.label
            )
            LogAspect.aspectOf().onLogCall(joinPoint)
            popup.videoClarifyCallback.onSelected(quality)
            popup.dismiss()
        }

        /**
         * Runs once when the class is initialized, so both static parts are ready before any popup
         * builds rows or handles a click.
         */
        init {
            val factory = Factory(
                "PopWindowRight.kt", QualityPopup::class.java
            )
            logShowPoint = factory.makeSJP(JoinPoint.METHOD_CALL, 
                factory.makeMethodSig(
                    "9", "i",
                    "android.util.Log", "java.lang.String:java.lang.String",
                    "tag:msg", "", "int"
                ), 46
            )
            logSwitchPoint = factory.makeSJP(JoinPoint.METHOD_CALL, 
                factory.makeMethodSig(
                    "9", "i",
                    "android.util.Log", "java.lang.String:java.lang.String",
                    "tag:msg", "", "int"
                ), 59
            )
        }
    }

    private lateinit var root: LinearLayout

    /**
     * contentView has to be set before buildItems, which casts it to LinearLayout and whose px
     * conversions read its context.
     */
    init {
        contentView =
            LayoutInflater.from(anchor.context).inflate(R.layout.popup_video_clarify, null)
        buildItems()
        width = dpToPx(anchor.context, 253f)
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isFocusable = false
        isOutsideTouchable = true
        isClippingEnabled = false
    }

    private fun buildItems() {
        root = contentView as LinearLayout
        // Sorts ascending by priority, drops equal duplicates and keeps the last four, which have
        // the highest priorities: priorities 1 to 6 leave 3, 4, 5, 6 in that order.
        val sortedList = quality.sortedWith(QualityComparator()).distinct().takeLast(4)
        val itemCount = sortedList.size
        val screenHeight = ScreenUtils.getScreenHeight(contentView.context)
        // Log.i call handed to the logging aspect
        val joinPoint = Factory.makeJP(
            logShowPoint, this, null, "PopWindowRight", "height == " + screenHeight
        )
        LogAspect.aspectOf().onLogCall(joinPoint)

        // centers the items vertically on the screen
        val topGap = (screenHeight - 48f.px * itemCount - (itemCount - 1) * 22f.px) / 2
        // topGap is in integer pixels: at density 1, a screen height of 1080 and four rows give
        // (1080 - 192 - 66) / 2 = 411. It becomes only the first row's top margin, and later rows
        // sit 22 dp apart.
        sortedList.forEachIndexed { index, item ->
            val itemLayout = RelativeLayout(contentView.context).apply {
                // The comparison uses equals, so the highlight needs curQuality to equal one of
                // the listed entries.
                if (curQuality == item) {
                    setBackgroundResource(R.drawable.clarify_item_bg)
                } else {
                    background = null
                }
                setOnClickListener{
                    onItemClick(item, this@QualityPopup, it)
                }
            }
            val itemLayoutParams = LinearLayout.LayoutParams(-1, -2).apply {
                marginStart = 14f.px
                marginEnd = 14f.px
                topMargin = if (index == 0) topGap else 22f.px
            }
            val label = TextView(contentView.context).apply {
                // A generated id lets the description below be placed RIGHT_OF this label.
                id = View.generateViewId()
            }
            val labelLayoutParams = RelativeLayout.LayoutParams(-2, -2).apply {
                label.text = item.label
                label.setTextColor(Color.WHITE)
                label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
                marginStart = 18f.px
                topMargin = 12f.px
                bottomMargin = 12f.px
            }
            itemLayout.addView(label, labelLayoutParams)

            // Rows whose des is empty show only the label.
            if (item.des.isNotEmpty()) {
                val des = TextView(contentView.context)
                val desLayoutParams = RelativeLayout.LayoutParams(-2, -2).apply {
                    des.text = item.des
                    des.setTextColor(Color.WHITE)
                    des.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    addRule(RelativeLayout.RIGHT_OF, label.id)
                    marginStart = 7.5f.px
                    topMargin = 14f.px
                    bottomMargin = 14f.px
                }
                itemLayout.addView(des, desLayoutParams)
            }

            root.addView(itemLayout, itemLayoutParams)
        }
    }

    override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        // Starts the content offset by the popup's own width and slides it back to 0 over 250 ms.
        ObjectAnimator.ofFloat(contentView, "translationX", this.width.toFloat(), 0f).apply {
            duration = 250
        }.start()
    }

    private class QualityComparator : Comparator<Quality> {
        override fun compare(o1: Quality, o2: Quality): Int {
            return compareValues(o1.priority, o2.priority)
        }
    }

    /**
     * Converts dp to pixels and truncates: 7.5 dp at density 1.5 is 11.25, giving 11. It reads
     * contentView, so it works only after contentView is set.
     */
    private val Float.px: Int
        get() = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, this, contentView.context.resources.displayMetrics
        ).toInt()
}
