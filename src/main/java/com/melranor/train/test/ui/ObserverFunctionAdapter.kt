/*
 * Wraps a lambda as a LiveData Observer, forwarding each changed value to it; equality and hash
 * code follow the wrapped function.
 */
package com.melranor.train.test.ui

import androidx.lifecycle.Observer

class ObserverFunctionAdapter<T>(private val function: (T) -> Unit) : Observer<T> {

    override fun onChanged(value: T) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is ObserverFunctionAdapter<*> && function == other.function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

}
