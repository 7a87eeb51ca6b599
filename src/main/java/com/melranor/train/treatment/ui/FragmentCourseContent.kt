/*
 * Shows first-week courses passed in the fragment arguments as an animated, non-scrolling list,
 * or, when the host activity's view model reports a test-originated treatment, only a button that
 * routes to the test-ready page. onCreate copies the arguments into courses once, and the view is
 * built on the first onResume after each onCreateView, guarded by viewInitialized. When the list's
 * layout animation ends, a listener posts a call one second later that fills the description popup
 * for the first visible course and slides it up. The fragment keeps one popup animator and stops
 * the previous one before starting another.
 */
package com.melranor.train.treatment.ui

import android.animation.ObjectAnimator
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melranor.base.extension.dividerDecoration
import com.melranor.base.util.dp2px
import com.melranor.base.extension.onClick
import com.melranor.train.R
import com.melranor.train.data.FirstWeekCourseVO
import com.melranor.train.databinding.FragmentTreatmentContentBinding
import com.melranor.train.treatment.adapter.FragmentContentAdapter
import router.Router

/**
 * 第一周课程内容页。
 */
class FragmentCourseContent : Fragment() {

    /**
     * Read by the nested listener as the tag for its Log.d calls.
     */
    private val logTag = "FragmentCourseContent"

    /**
     * Filled by initData, passed to the adapter, and indexed by showDescriptionAt with the same
     * positions.
     */
    private val courses = mutableListOf<FirstWeekCourseVO>()

    /**
     * Kept so the next showDescriptionAt call can strip listeners from the running slide and
     * cancel it before replacing it.
     */
    private var animator: ObjectAnimator? = null

    /**
     * Assigned in onCreateView; the listener also reads it through its owner reference.
     */
    lateinit var binding: FragmentTreatmentContentBinding

    /**
     * False after each onCreateView and true after the first onResume, so a recreated view is set
     * up again once.
     */
    private var viewInitialized = false

    /**
     * 初始化视图内容。
     */
    private fun initView() {
        // onResume calls this on every resume; the flag limits setup to the first call per view.
        if (viewInitialized) {
            return
        }
        // Returns before any list setup, so in this mode there is no adapter, layout animation or
        // listener, and the popup is never shown.
        if (getHostActivity().mViewModel.isTestTreatmentFrom()) {
            binding.roughIv.visibility = View.VISIBLE
            binding.goTest.visibility = View.VISIBLE
            binding.goTest.onClick {
                Router.build("/train/ready")
                    .withInt("test_ready_page_from", 2)
                    .buildAndExecute()
            }
            return
        }

        binding.listView.run {
            val adapter = FragmentContentAdapter(
                R.layout.item_fragment_treatment_content,
                courses
            )

            // Disables user scrolling, but it is still a LinearLayoutManager, which the listener's
            // type check depends on.
            layoutManager = object : LinearLayoutManager(this@FragmentCourseContent.context) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }

            val animation = AnimationUtils.loadAnimation(
                this@FragmentCourseContent.context, R.anim.treatment_course_content_anim
            )

            // Children animate first to last, each starting 0.2 of the animation's duration after
            // the previous one; with a 500 ms animation the second row starts 100 ms after the
            // first.
            val controller = LayoutAnimationController(animation).apply {
                order = LayoutAnimationController.ORDER_NORMAL
                delay = 0.2f
            }

            layoutAnimation = controller
            setLayoutAnimationListener(
                LayoutAnimationListener(
                    this@FragmentCourseContent,
                    this
                )
            )
            // The divider is added only while the fragment has a context.
            this@FragmentCourseContent.context?.let {
                it.dividerDecoration().also {
                    addItemDecoration(it)
                }
            }

            setAdapter(adapter)
        }
    }

    private class LayoutAnimationListener(
        private val owner: FragmentCourseContent,
        private val listView: RecyclerView
    ) : Animation.AnimationListener {

        /**
         * 动画结束的回调。
         *
         * @param animation 针对整个ListView的动画
         */
        override fun onAnimationEnd(animation: Animation?) {
            Log.d(
                owner.logTag,
                "onAnimationEnd"
            )
            // Guards the cast below; findFirstVisibleItemPosition gives RecyclerView.NO_POSITION
            // (-1) when no row is visible.
            if (listView.layoutManager is LinearLayoutManager) {
                val firstVisiblePosition =
                    (listView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                owner.binding.root.run {
                    // Posted on the root view one second after the animation ends.
                    postDelayed(
                        { owner.showDescriptionAt(firstVisiblePosition) },
                        1000
                    )
                }
            }
        }

        override fun onAnimationRepeat(animation: Animation?) {
            Log.d(
                owner.logTag,
                "onAnimationRepeat"
            )
        }

        override fun onAnimationStart(animation: Animation?) {
            Log.d(
                owner.logTag,
                "onAnimationStart"
            )
        }
    }

    /**
     * 展示指定课程的说明弹窗，并从底部滑入到该条目下方。
     */
    private fun showDescriptionAt(position: Int) {
        // Rejects -1 from an empty list.
        if (position < 0) {
            return
        }

        // The !! throws if the inflated layout has no dialog_description view.
        binding.root.findViewById<TextView>(R.id.dialog_description)!!.let { dialogTv ->
            context?.getString(R.string.treatment_course_dialog_content)?.let {
                // X becomes "1" and Y the course duration, or "几" when duration is null; without a
                // context the text is set to null.
                it.replace("X", "1")
                    .replace("Y", "${courses[position].duration ?: "几"}")
            }.also {
                dialogTv.text = it
            }

            binding.popContainer.visibility = View.VISIBLE

            val child = binding.listView.getChildAt(position)

            // Listeners go first, so cancelling the old slide notifies none of them.
            animator?.run {
                removeAllListeners()
                removeAllUpdateListeners()
                if (isRunning) {
                    cancel()
                }
            }
            animator = null

            binding.popContainer.run {
                // Slides from 1000 px below its rest position to the child's height plus 12 dp
                // from dp2px, or plus 0 without a context.
                animator = ObjectAnimator.ofFloat(
                    this,
                    "translationY",
                    1000F,
                    child.height.toFloat() + (this@FragmentCourseContent.context?.dp2px(12f) ?: 0)
                ).apply {
                    duration = 500L
                }
            }
            animator?.start()

        }
    }

    /**
     * Throws if the fragment is detached or hosted by another activity type.
     */
    private fun getHostActivity() = activity as CreateTreatmentActivity

    private fun initData() {
        // A missing key or a null value adds nothing to courses.
        arguments?.takeIf {
            it.containsKey("first_week_course")
        }?.let {
            it.getSerializable("first_week_course") as ArrayList<FirstWeekCourseVO>?
        }?.also {
            courses.addAll(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FragmentTreatmentContentBinding.inflate(layoutInflater, container, false)
        // Forces initView to rebuild the new view on the next onResume.
        viewInitialized = false

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        initView()

        // Set only after initView, so the first resume for this view runs the full setup.
        viewInitialized = true

    }
}
