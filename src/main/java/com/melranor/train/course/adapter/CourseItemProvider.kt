/*
 * Binds and handles clicks for course task rows in a multi-type list, registered under view type
 * 2. convert casts each entry to CourseTask, then sets the cover, title, duration label, today
 * badge, lock overlay and completion label. Entries that are not CourseTask keep their recycled
 * view contents. onClick either starts the course through CourseLockHandler or shows a toast
 * saying it is locked, and in both cases sends a click event describing the course.
 */
package com.melranor.train.course.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import toast.ToastHelper
import app.analytics.TrackUtil as BehaviorTracker
import courselock.CourseLockHandler
import event.PageEvent as TrackEvent
import animator.AnimationCallbacks
import viewanim.ViewFader
import com.melranor.base.util.UrlUtils
import com.melranor.train.R
import com.melranor.train.api.data.CourseTask
import com.melranor.train.api.data.ProviderTaskEntity
import com.melranor.train.course.viewmodel.HomeCourseViewModel
import com.melranor.viaui.widget.ViaImageView

class CourseItemProvider : BaseItemProvider<ProviderTaskEntity>() {
    override val layoutId: Int
        get() = R.layout.train_item_task_course

    override fun convert(
        helper: BaseViewHolder,
        data: ProviderTaskEntity
    ) {
        val realData = data as? CourseTask ?: return

        /**
         * 课程封面
         */
        helper.itemView.findViewById<ViaImageView>(R.id.img_course)!!
            .apply {
                // When the resized URL comes back null, setUrl is skipped and the image view keeps
                // what it showed before.
                UrlUtils.resizeImageUrlForView(
                    this,
                    realData.coverUrl
                )?.let {
                    setUrl(it)
                }
            }

        /**
         * 课程名称
         */
        helper.itemView.findViewById<TextView>(R.id.tv_course_title)!!
            .apply {
                text = realData.courseName
            }

        /**
         * 课程时长
         */
        helper.setText(R.id.tv_course_time, "课时${realData.duration}分钟")

        /**
         * 今日任务
         */
        helper.itemView.findViewById<View>(R.id.ic_today_task)!!
            .apply {
                visibility = if (realData.hasTodayRecommendLabel) View.VISIBLE else View.GONE
            }

        /**
         * 锁定状态
         */
        when (realData.locked) {
            // Value 1 shows the overlay at full opacity with the lock icon, undoing any earlier
            // fade-out on a recycled row.
            1 -> {
                helper.itemView.findViewById<FrameLayout>(R.id.fl_lock)!!.apply {
                    visibility = View.VISIBLE
                    alpha = 1f
                }
                helper.itemView.findViewById<ImageView>(R.id.img_lock)!!.apply {
                    visibility =
                        View.VISIBLE
                }

            }

            // Value 2 counts as unlocked; any value other than 1 or 2 leaves both lock views as
            // the recycled row had them.
            2 -> {

                // 判断有没有解锁过
                val isUnLocked =
                    CourseLockStore.getLockMap()[realData.courseId]
                // The unlock animation plays only when the stored pair for this course is (1, 2);
                // a missing entry or any other pair gets the plain unlocked look.
                if (isUnLocked?.first == 1 && isUnLocked?.second == 2) {
                    // 解锁动画
                    helper.itemView.findViewById<FrameLayout>(R.id.fl_lock)!!
                        .visibility = View.VISIBLE
                    helper.itemView.findViewById<FrameLayout>(R.id.fl_lock)!!.alpha =
                        1f
                    helper.itemView.findViewById<ImageView>(R.id.img_lock)!!
                        .visibility = View.VISIBLE

                    // Overlay and icon are made visible first so the animation has something to
                    // remove; playback starts 400 ms later, and the two callbacks fade out the
                    // overlay and hide the icon.
                    helper.itemView.findViewById<LottieAnimationView>(R.id.lottie_img_lock)!!
                        .apply {
                            setAnimation("unlock/data.json")
                            postDelayed({
                                playAnimation()
                            }, 400)
                            addAnimatorListener(AnimationCallbacks({
                                ViewFader.fadeOut(helper.itemView.findViewById<FrameLayout>(R.id.fl_lock)!!)
                            }, {
                                helper.itemView.findViewById<ImageView>(R.id.img_lock)!!
                                    .visibility = View.GONE
                            }))

                        }

                } else {
                    // Unlocked with no animation: the overlay is hidden but the lock icon stays
                    // visible.
                    helper.itemView.findViewById<FrameLayout>(R.id.fl_lock)!!
                        .apply {
                            visibility = View.GONE
                        }
                    helper.itemView.findViewById<ImageView>(R.id.img_lock)!!.apply {

                        visibility =
                            View.VISIBLE


                    }
                }

            }
        }

        /**
         * 完成状态
         */
        if (realData.status == 1) {
            // Status 1 alone shows the result label; every other status hides it.
            helper.itemView.findViewById<TextView>(R.id.tv_course_result)!!
                .apply {
                    visibility = View.VISIBLE
                }
        } else {
            helper.itemView.findViewById<TextView>(R.id.tv_course_result)!!
                .apply {
                    visibility = View.GONE
                }
        }
    }

    override fun onClick(
        holder: BaseViewHolder,
        view: View,
        data: ProviderTaskEntity,
        position: Int
    ) {
        super.onClick(holder, view, data, position)
        val realData = data as? CourseTask ?: return
        // Only locked value 2 starts a course; any other value, not just 1, shows the toast, which
        // uses a default message when beginTrainTip is null.
        if (realData.locked == 2){
            //解锁
            CourseLockHandler.startCourse(
                data = realData
            )
        }else{
            ToastHelper.makeToast(
                context = view.context,
                message = realData.beginTrainTip ?: "课程未解锁\n需要先完成已有课程",
                icon = view.context.getDrawable(R.drawable.train_toast_unlock),
            ).show()
        }
        // Tracking runs after either branch.
        val isTodayRecommend = if (realData.hasTodayRecommendLabel) 1 else 0
        // Status is remapped for the event: 2 becomes 1, 1 becomes 2, anything else becomes 3. For
        // example, courseId 15 with the badge and status 1 is sent as 15_1_2.
        val taskStatus = when (realData.status) {
            2 -> 1
            1 -> 2
            else -> 3
        }
        val trackEvent = TrackEvent.Builder()
            .pageName("taskToday") // 页面名称
            .objectId("c_weektaskCourse_73") // 事件ID
            .addAttribute("courseAttributes", "${realData.courseId}_${isTodayRecommend}_${taskStatus}") // 课程
            .addExtra("weekNum",HomeCourseViewModel.getCurrentWeek())
            .build()
        BehaviorTracker.track(trackEvent)
    }

    /**
     * Must equal the taskType that TrainCourseAdapter returns for course rows, since the adapter
     * picks providers by that value.
     */
    override val itemViewType: Int
        get() = 2
}
