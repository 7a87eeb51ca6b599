/*
 * Shows a timed floating banner with a title and text over the current activity from
 * ActivityStack, using FloatWindow under the tag "top". Without a current activity nothing is
 * shown. Any failure while inflating or showing the banner is reported as an analytics event
 * rather than thrown.
 */
package com.melranor.base.util

import app.analytics.TrackUtil
import android.view.LayoutInflater
import android.widget.TextView
import com.melranor.base.R
import com.melranor.base.widgets.floatview.FloatWindow

object TopNotifier {


    fun showTopNotification(title: String, content: String) {
        val context = ActivityStack.getInstance().currentActivity
        context ?: return
        try {
            val inflate =
                LayoutInflater.from(context).inflate(R.layout.via_layout_top_notification, null)
            inflate.findViewById<TextView>(R.id.title)?.text = title
            inflate.findViewById<TextView>(R.id.content)?.text = content
            val builder = FloatWindow.Builder(inflate)
            // The horizontal position is 24dp short of the screen width; the vertical offset is
            // 120dp.
            builder.setX(screenWidth(context) - dpToPx(context, 24f))
            builder.setY(dpToPx(context, 120f))

            FloatWindow.show(
                context,
                "top",
                builder,
                showAnim = 18,
                exitAnim = 10,
                durationOut = 3500,
            )
        } catch (e: Exception) {
            TrackUtil.trackTechEventWithProperties(
                "top_notification", "",
                mutableMapOf(
                    "exception" to (e.message ?: "")
                )
            )
        }
    }


}
