/*
 * Keeps one current state over a fixed context. When the state is switched, the old state's onExit
 * runs before the new state's onEnter. Events go to the current state first and then to a fallback
 * state.
 */
package app.statemachine

import android.util.Log

class StateMachine<T: Any, R>(
    private val context: T,
    private var currentState: StateCallback<T, R>? = null,
) {
    private val tag = "StateMachine"
    private var previousState: StateCallback<T, R>? = null
    private var fallbackState: StateCallback<T, R>? = null
    private var loggingEnabled = false

    /**
     * A state passed to the constructor never gets onEnter. Passing null exits the current state
     * and leaves none set.
     */
    fun setState(state: StateCallback<T, R>?) {
        // 记录之前的状态
        previousState = currentState
        if (previousState != null){
            if (loggingEnabled) Log.d(tag, "exit $currentState")
            currentState!!.onExit(context)
        }
        currentState = state
        if (loggingEnabled) Log.d(tag, "enter $currentState")
        currentState?.onEnter(context)
    }

    /**
     * Returns false when no state is set, or when every state consulted declines the event.
     */
    fun handleEvent(event: R): Boolean {
        val currentHandled = currentState?.canHandle(context, event) ?: false
        if (currentHandled) return true

        val fallbackHandled = fallbackState?.canHandle(context, event) ?: false
        if (fallbackHandled) return true

        return false
    }

    fun getCurrentState(): StateCallback<T, R>? {
        return currentState
    }
}
