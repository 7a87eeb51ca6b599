package app.transition

import androidx.annotation.MainThread
import coil.request.g_2

/**
 * A class that performs a transition from the current drawable in the [DrawableTarget] to a new drawable.
 */
interface Transition2 {

    /**
     * Must be called on the main thread.
     */
    @MainThread
    fun start()

    fun interface TransitionFactory {

        /**
         * Creates a new instance of [Transition2].
         */
        fun create(target: DrawableTarget, request: g_2): Transition2

        // One shared factory instance, because its instances are interchangeable.
        companion object {

            /** A factory that calls the target's callbacks directly. */
            @JvmField val instance: TransitionFactory = DrawableTransition.DrawableTransitionFactory()
        }
    }
}
