/*
 * Adapts a Kotlin lambda to a LiveData Observer, handing each value to the callback.
 */
package com.melranor.train.walk.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class LiveDataObserver(private val callback: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(t: Any?) {
        callback(t)
    }

    override fun getFunctionDelegate(): Function<*> {
        return callback
    }

    /**
     * Equality and hashCode follow the wrapped callback, so two wrappers of the same lambda count
     * as one observer.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
