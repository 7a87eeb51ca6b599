/*
 * Adapts a Kotlin lambda into a LiveData Observer that passes each changed value to the lambda,
 * and makes wrappers around the same lambda equal and hash alike.
 */
package com.melranor.user.feedback.ui

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {
    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    override fun equals(other: Any?): Boolean {
        // Any Observer that is also a FunctionAdapter matches when its delegate equals this
        // lambda, not only another FunctionObserver.
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Hashing the same delegate that equals compares keeps equal wrappers at equal hashes.
     */
    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
