/*
 * Wraps the target's current drawable and request.a() in a CrossfadeDrawable. It delivers that
 * drawable to onStart for m_2 requests or to onSuccess for coil.request.d, and any other request
 * type leaves the target untouched.
 */
package app.transition

import coil.drawable.CrossfadeDrawable
import coil.request.g_2
import coil.request.m_2

/**
 * A [Transition2] that performs a *crossfade* between the target's current drawable and the drawable of [request].
 */
class CrossfadeTransition(
    private val target: DrawableTarget,
    private val request: g_2,
    durationMillis: Int = CrossfadeDrawable.DEFAULT_DURATION,
    preserveAlpha: Boolean = false,
) : Transition2 {
    var durationMillis: Int = durationMillis
        private set
    var preserveAlpha: Boolean = preserveAlpha
        private set

    override fun start() {
        val request = this.request
        // The fifth argument is false only when the request is m_2 and its d() returns true.
        val drawable = CrossfadeDrawable(
            target.drawable,
            request.a(),
            request.b().J(),
            durationMillis,
            request !is m_2 || !request.d(),
            preserveAlpha
        )

        if (request is m_2) {
            target.onStart(drawable)
        }
        else if (request is coil.request.d) {
            target.onSuccess(drawable)
        }
    }
}
