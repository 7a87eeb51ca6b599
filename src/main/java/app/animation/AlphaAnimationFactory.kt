/*
 * Fades a view in with one linear 300 ms animator that takes its alpha from startAlpha to 1.
 */
package app.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator

class AlphaAnimationFactory @JvmOverloads constructor(
    private val startAlpha: Float = 0f
) : AnimationFactory {
    override fun createAnimators(view: View): Array<Animator> {
        val alphaAnim = ObjectAnimator.ofFloat(view,"alpha",startAlpha,1f)
        alphaAnim.duration = 300
        alphaAnim.interpolator = LinearInterpolator()
        return arrayOf(alphaAnim)
    }

    companion object
}
