package animator

import android.animation.Animator

/** An animator listener from two callbacks: [onEnd] when the animation ends, [onStart] when it starts. */
class AnimationCallbacks(
    private val onEnd: (() -> Unit)?,
    private val onStart: (() -> Unit)? = null,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        onStart?.invoke()
    }

    override fun onAnimationEnd(animation: Animator) {
        onEnd?.invoke()
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
