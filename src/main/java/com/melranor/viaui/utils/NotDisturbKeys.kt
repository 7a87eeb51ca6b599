/*
 * Provides View extensions that build and immediately start property animations: a fade-in that
 * slides up from below, a slide out to the right, and a zoom-in. Private helpers create unstarted
 * ObjectAnimators for translation, alpha and scale. The public functions group them in an
 * AnimatorSet or configure one directly, attach the optional listener, set the duration (500 ms
 * when null), start, and return the animator. Slide distances come from the view's current size,
 * so on a view not yet laid out they are 0 and nothing moves.
 */
package com.melranor.viaui.utils

import android.animation.Animator
import android.animation.Animator.AnimatorListener
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

fun View.fadeInFromBottom(duration: Long? = 500, listener: AnimatorListener? = null): AnimatorSet {
    // A 200 px tall view starts 200 px below its resting place and ends at 0.
    val slideInAnimator = createSlideInAnimator(this,FROM.BOTTOM)
    // not started on its own; the set below plays it
    val alphaAnimator = this.createAlphaAnimator(duration, listener, false)
    val animatorSet = AnimatorSet().apply {
        playTogether(slideInAnimator, alphaAnimator)
        listener?.let {
            addListener(it)
        }
        // The set's duration is applied to both children, replacing any duration set on the alpha
        // animator.
        this.duration = duration ?: 500
        start()
    }
    return animatorSet
}

private fun View.createAlphaAnimator( duration: Long?, listener: AnimatorListener?,animate:Boolean?): Animator {
    val alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f).apply {
        if (animate == true) {
            this.duration = duration ?: 500
            listener?.let {
                addListener(it)
            }
            start()
        }
    }
    return alphaAnimator
}


private fun createSlideInAnimator(view: View,from: FROM?):Animator{
    // All three enum values are matched, so else only catches null, which slides down from one
    // height above.
    val param = when (from) {
        FROM.BOTTOM -> {
            TranslateParam(view.height.toFloat(), 0f, "translationY")
        }
        FROM.LEFT -> {
            TranslateParam(-view.width.toFloat(), 0f, "translationX")
        }
        FROM.RIGHT -> {
            TranslateParam(view.width.toFloat(), 0f, "translationX")
        }
        else -> {
            TranslateParam(-view.height.toFloat(), 0f, "translationY")
        }
    }

    val slideAnimator = ObjectAnimator.ofFloat(view,param.translation, param.form,param.to)
    return slideAnimator
}

private fun createSlideOutAnimator(view: View,to: TO?):Animator{
    val param = when (to) {
        TO.BOTTOM -> {
            TranslateParam( 0f, view.height.toFloat(),"translationY")
        }
        TO.LEFT -> {
            TranslateParam(0f, -view.width.toFloat(),"translationX")
        }
        TO.RIGHT -> {
            TranslateParam( 0f, view.width.toFloat(), "translationX")
        }
        else -> {
            // Null slides the view up and out by its height.
            TranslateParam(0f, -view.height.toFloat(),"translationY")
        }
    }

    val slideAnimator = ObjectAnimator.ofFloat(view,param.translation, param.form,param.to)
    return slideAnimator
}

fun View.slideOutRight(duration: Long?,listener: AnimatorListener?):Animator{
    val slideOutAnimator = createSlideOutAnimator(this, TO.RIGHT)
    slideOutAnimator.apply {
        this.duration = duration ?: 500
        listener?.let {
            addListener(it)
        }
        start()
    }
    return slideOutAnimator
}

fun View.zoomIn(duration: Long? = 500, listener: AnimatorListener? = null, scale:Float? = 1f): AnimatorSet {
    // Both axes grow from 0 to scale, e.g. 1.5 ends at one and a half times normal size.
    val scaleXAnimator = createScaleXAnimator(this,0f,scale ?: 1f)
    val scaleYAnimator = createScaleYAnimator(this,0f,scale ?: 1f)
    val animatorSet = AnimatorSet()
    animatorSet.apply {
        playTogether(scaleXAnimator, scaleYAnimator)
        listener?.let {
            addListener(it)
        }
        this.duration = duration ?: 500
        start()
    }
    return animatorSet
}

private fun createScaleXAnimator(view: View,start:Float,end:Float): Animator {
    return ObjectAnimator.ofFloat(view, "scaleX", start, end)
}

private fun createScaleYAnimator(view: View,start:Float,end:Float): Animator {
    return ObjectAnimator.ofFloat(view, "scaleY", start, end)

}

/** Where a view slides in from. */
enum class FROM { BOTTOM, LEFT, RIGHT }

/** Where a view slides out to. */
enum class TO { BOTTOM, LEFT, RIGHT }
