/*
 * Base fragment for report pages. onCreateView gets the binding from the subclass and then calls
 * initViews, so subclasses may use binding inside initViews but not before onCreateView.
 * animateViews builds three animator sets, one per view group, and chains them through listeners:
 * group one fades in and rises first, then group two, then group three. The sets are fields shared
 * across calls, and onDestroy cancels all three.
 */
package com.melranor.train.report.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * 课程报告Fragment抽象类
 * 提供通用的动画功能和基础UI初始化能力
 * @param VB 对应Fragment的ViewBinding类型
 */
abstract class AbstractCourseReportFragment<VB : ViewBinding> : Fragment() {
    
    /**
     * Assigned in onCreateView; because it is lateinit, reading it before then throws.
     */
    open lateinit var binding: VB
    
    private val firstAnimatorSet = AnimatorSet()
    private val secondAnimatorSet = AnimatorSet()
    private val thirdAnimatorSet = AnimatorSet()
    
    /**
     * 获取ViewBinding实例
     */
    abstract fun getViewBinding(): VB
    
    /**
     * 初始化视图
     */
    abstract fun initViews()
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = getViewBinding()
        initViews()
        return binding.root
    }
    
    /**
     * 通用动画效果
     * 支持分三组依次执行渐显+上移动画
     */
    open fun animateViews(firstViews: List<View>?, secondViews: List<View>?, thirdViews: List<View>?) {
        // Each view starts hidden, then fades from alpha 0 to 1 while moving from 80 px below its
        // rest position to 0, over 500 ms; every playTogether call adds that view's pair, so all
        // views of a group move at once.
        firstViews?.forEach { view ->
            view.visibility = View.INVISIBLE
            val animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
            val translateY = ObjectAnimator.ofFloat(view,"translationY",80f,0f)
            firstAnimatorSet.playTogether(animator,translateY)
            firstAnimatorSet.setDuration(500)
        }
        secondViews?.forEach { view ->
            view.visibility = View.INVISIBLE
            val animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
            val translateY = ObjectAnimator.ofFloat(view,"translationY",80f,0f)
            secondAnimatorSet.playTogether(animator,translateY)
            secondAnimatorSet.setDuration(500)
        }
        thirdViews?.forEach { view ->
            view.visibility = View.INVISIBLE
            val animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
            val translateY = ObjectAnimator.ofFloat(view,"translationY",80f,0f)
            thirdAnimatorSet.playTogether(animator,translateY)
            thirdAnimatorSet.setDuration(500)
        }
        // A group's views become visible only when its set starts, and the end of group one starts
        // group two.
        firstAnimatorSet.addListener(object : Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator) {
                firstViews?.forEach { view ->
                    view.visibility = View.VISIBLE
                }
            }
            override fun onAnimationEnd(animation: Animator) {
                firstAnimatorSet.cancel()
                secondAnimatorSet.start()
            }
            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        secondAnimatorSet.addListener(object : Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator) {
                secondViews?.forEach { view ->
                    view.visibility = View.VISIBLE
                }
            }
            // The third group's views are made visible here as their set starts, since no listener
            // is attached to the third set.
            override fun onAnimationEnd(animation: Animator) {
                secondAnimatorSet.cancel()
                thirdAnimatorSet.start()
                thirdViews?.forEach { view ->
                    view.visibility = View.VISIBLE
                }
            }
            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        // Only the first set is started directly; the other two run through the listeners above.
        firstAnimatorSet.start()
    }
    
    /**
     * 取消所有动画
     */
    open fun cancelAnimations() {
        firstAnimatorSet.cancel()
        secondAnimatorSet.cancel()
        thirdAnimatorSet.cancel()
    }
    
    /**
     * Cancelling here stops a chain that is still running when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancelAnimations()
    }
}
