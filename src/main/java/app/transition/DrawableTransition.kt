package app.transition

import coil.request.g_2
import coil.request.m_2

/**
 * A [Transition2] that passes the request's drawable straight to the [DrawableTarget] callbacks.
 */
class DrawableTransition(
    private val target: DrawableTarget,
    private val request: g_2,
) : Transition2 {

    override fun start() {
        // Any other request type is ignored and no target callback runs.
        when (request) {
            is m_2 -> target.onStart(request.a())
            is coil.request.d -> target.onSuccess(request.a())
        }
    }

    /**
     * The factory holds no state, so every instance builds the same transitions.
     */
    class DrawableTransitionFactory : Transition2.TransitionFactory {

        override fun create(target: DrawableTarget, request: g_2): Transition2 = DrawableTransition(target, request)

        // All instances of this class are equivalent.
        override fun equals(other: Any?): Boolean = other is DrawableTransitionFactory

        /**
         * The hash is based on the class, so instances that are equal also hash equally.
         */
        override fun hashCode(): Int = DrawableTransitionFactory::class.java.hashCode()
    }
}
