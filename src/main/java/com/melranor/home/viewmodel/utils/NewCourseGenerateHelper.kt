/*
 * Connects HomeFragment to HomeViewModel to regenerate a course plan after a long break from
 * exercise. A lifecycle observer registered in init adds the LiveData observers on onCreate, and
 * on each onResume it runs generateSolution once if GenerateFlag is pending. When needPlanLiveData
 * turns true, a non-cancelable notice is queued in WindowQueue. That notice's cancel callback sets
 * the pending flag and calls the train service's plan generation, so generateSolution itself runs
 * on the fragment's next resume. generateLoading drives the activity's center loading view, and
 * generateError shows a retry dialog that calls generateSolution again.
 */
package com.melranor.home.viewmodel.utils

import app.analytics.TrackUtil
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.melranor.base.activity.BaseActivity
import com.melranor.base.dialog.ViaDialogWithTrack
import com.melranor.base.popmanager.WindowType
import com.melranor.home.ui.home.HomeFragment
import com.melranor.home.viewmodel.HomeViewModel
import com.melranor.viaui.dialog.ViaDialog
import com.melranor.viaui.dialog.ViaDialogListener
import generate.GenerateFlag
import app.window.WindowQueue
import app.window.WindowWrapper
import router.Router
import train.api.TrainService

class NewCourseGenerateHelper(
    val fragment: HomeFragment,
    val viewModel: HomeViewModel,
) {

    /**
     * A newly added lifecycle observer receives the events up to the fragment's current state, so
     * onCreate still reaches addObservers even if the fragment is already created.
     */
    init {
        val observer = object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                // Generate the plan once the user has confirmed the new-course dialog
                val generateFlag = GenerateFlag.flag
                if (generateFlag.isPending()) {
                    viewModel.generateSolution()
                    // The flag is cleared right after triggering, so later resumes don't start
                    // generation again.
                    generateFlag.setPending(false)
                }
                super.onResume(owner)
            }

            override fun onCreate(owner: LifecycleOwner) {
                super.onCreate(owner)
                addObservers()
            }
        }
        fragment.lifecycle.addObserver(observer)
    }

    fun addObservers() {
        viewModel.needPlanLiveData.observe(fragment) { need ->
            if (need) {
                // The value is reset before anything is shown, so the retained true isn't
                // redelivered and the notice isn't queued twice when the observer becomes active
                // again.
                viewModel.needPlanLiveData.value = false
                TrackUtil.trackEventMap(
                    "v_popUps_533",
                    mutableMapOf("title" to "28天未运动，新课程方案")
                )
                val msg = "你已经超过28天没运动啦，已为您生成更精准的运动处方"
                val window =
                    ViaDialogWithTrack.create {
                        fragmentManager = fragment.childFragmentManager
                        val messageBuilder = SpannableStringBuilder(msg).apply {
                            // AbsoluteSizeSpan with dip set to true sizes the whole message at
                            // 18dp, and both spans cover 0 to msg.length.
                            setSpan(
                                AbsoluteSizeSpan(18, true), 0, msg.length,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            setSpan(
                                ForegroundColorSpan(Color.parseColor("#000000")), 0, msg.length,
                                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                            )
                        }

                        spannableContent = messageBuilder
                        positiveText = "我知道了"

                        cancelable = false
                        listener = (object : ViaDialogListener {
                            override fun onDialogOpened(dialog: ViaDialog) {
                                // The listener does its own dismissal, and onDialogOpened
                                // dismisses the dialog immediately.
                                dialog.dismiss()
                            }

                            override fun onDialogCancelled(dialog: ViaDialog) {
                                dialog.dismiss()
                                // onResume checks this flag, so generateSolution is deferred until
                                // the fragment's next onResume.
                                GenerateFlag.flag.setPending(true)
                                TrackUtil.trackEventMap(
                                    "c_popUps_534",
                                    mutableMapOf("title" to "28天未运动，新课程方案")
                                )
                                (Router.build("/train/service").navigation() as TrainService)
                                    .generateExerciseSolutionPlan()
                            }

                            override fun onDialogClosed(dialog: ViaDialog) {
                            }
                        })
                        eventCategory = "v_noExerciseStepTest_312"
                        eventName = "noExerciseStepTestPage"
                    }
                // Priority 94 orders this dialog against the other queued windows, and the dialog
                // tag also serves as the window name.
                WindowQueue.addWindow(
                    WindowWrapper.WindowWrapperBuilder()
                        .withPriority(94)
                        .withType(WindowType.DIALOG)
                        .withWindow(window)
                        .withName(window.dialogTag())
                        .withShouldShow(true)
                        .build()
                )
                // Showing is skipped when the fragment has no activity, though the window has
                // already been added to the queue.
                fragment.activity?.apply {
                    WindowQueue.showWindow(
                        this, fragment.childFragmentManager
                    )
                }
            }
        }
        viewModel.generateLoading.observe(fragment) { need ->
            if (need) {
                (fragment.activity as? BaseActivity<*>)?.showCenterLoading("请稍等，正在根据手环数据\n为您定制基础运动方案")
            } else {
                (fragment.activity as? BaseActivity<*>)?.hideCenterLoading()
            }
        }
        viewModel.generateError.observe(fragment) {
            if (it) {
                // Reset first for the same reason as needPlanLiveData, so one error produces one
                // dialog.
                viewModel.generateError.value = false
                showNetworkDialog()
            }
        }
    }

    private fun showNetworkDialog() {
        ViaDialogWithTrack.show {
            fragmentManager = fragment.childFragmentManager
            cancelable = false
            title = "网络开小差，请重试一次"
            content = "当前网络不稳定，未加载到数据"
            positiveText = "重新加载"
            negativeText = "下次再试"
            listener = (object : ViaDialogListener {
                override fun onDialogOpened(dialog: ViaDialog) {
                    dialog.dismiss()
                }

                override fun onDialogCancelled(dialog: ViaDialog) {
                    dialog.dismiss()
                    // Retries generation directly, without going through GenerateFlag.
                    viewModel.generateSolution()
                }

                override fun onDialogClosed(dialog: ViaDialog) {

                }
            })
        }
    }
}
