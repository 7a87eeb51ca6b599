/*
 * Binds each course item into one list row: a cover image loaded from a URL sized to the image
 * view, the title, a duration label shown only for a non-zero value, and a first-lesson badge
 * driven by a boolean flag. The base adapter calls convert each time a row is bound, so every call
 * sets all of these views from the current item.
 */
package com.melranor.train.treatment.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melranor.base.util.UrlUtils
import com.melranor.train.R
import com.melranor.train.data.FirstWeekCourseVO
import com.melranor.viaui.widget.ViaImageView

/**
 * FragmentContentAdapter
 *
 * 这是一个 `BaseQuickAdapter` 的子类，此适配器用于在 `RecyclerView` 中展示课程内容。
 * 它通过数据项（`FirstWeekCourseVO`）填充课程封面、标题和时长等信息，并支持根据课程标签显示首讲标识。
 *
 * 主要功能：
 * 1. 渲染课程封面图片（通过 URL 加载）。
 * 2. 显示课程标题和时长（支持动态显示时长）。
 * 3. 根据课程标签显示“首讲”标识。
 *
 * @param layoutResId 布局资源 ID，用于标识每个列表项的布局。
 * @param data 列表数据，类型为 `FirstWeekCourseVO`，包含课程的详细信息。
 */
class FragmentContentAdapter(layoutResId: Int, data: MutableList<FirstWeekCourseVO>) :
    BaseQuickAdapter<FirstWeekCourseVO, BaseViewHolder>(layoutResId, data) {

    /**
     * 转换渲染项，将数据填充到视图。
     *
     * 该方法负责将具体的数据（`FirstWeekCourseVO`）与视图进行绑定。
     *
     * @param holder `BaseViewHolder`，封装了视图的引用。
     * @param item 当前列表项数据，包含课程信息。
     */
    override fun convert(holder: BaseViewHolder, item: FirstWeekCourseVO) {
        // 设置课程封面图片
        val imageView: ViaImageView = holder.itemView.findViewById(R.id.img_course)!!
        // The URL is derived from both the image view and the cover URL; when the result is null,
        // setUrl is skipped and the image view is left as it is.
        val url = UrlUtils.resizeImageUrlForView(imageView, item.coverUrl)
        url?.let {
            imageView.setUrl(url)
        }

        // 设置课程标题
        holder.itemView.findViewById<TextView>(R.id.tv_course_title)!!.text = item.courseName

        // 根据课程时长决定是否显示
        when (item.duration) {
            // A duration of 0 and a null duration both hide the time label; any other value, for
            // example 25, shows "25分钟".
            0 -> holder.setVisible(R.id.tv_course_time, false)
            null -> holder.setVisible(R.id.tv_course_time, false)
            else -> {
                // Visibility is set back to true here because a recycled row may still be hidden
                // from an earlier item that had no duration.
                holder.setVisible(R.id.tv_course_time, true)
                holder.setText(R.id.tv_course_time, "${item.duration}分钟")
            }
        }

        // 控制“首讲”标识的显示
        holder.itemView.findViewById<View>(R.id.first_course)!!.visibility =
            if (item.firstCourseLabel) View.VISIBLE else View.GONE
    }
}
