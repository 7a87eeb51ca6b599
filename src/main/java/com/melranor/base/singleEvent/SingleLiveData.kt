/*
 * MutableLiveData subclass: observe wraps the caller's observer, and setValue arms a flag that the
 * wrapper consumes.
 */
package com.melranor.base.singleEvent

import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 只分发一次的 LiveData：
 * mPending 标记是否有尚未处理的新值，每次 setValue() 时置为 true，
 * 观察者收到变化时将其置回 false，因此每个新值只会通知一个观察者一次。
 */
class SingleLiveData<T> : MutableLiveData<T>() {

    companion object {
        private const val TAG = "SingleLiveEvent"
    }

    private val mPending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Extra observers are allowed, but whichever wrapper runs first clears the flag, so the
        // others skip that value.
        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.")
        }
        super.observe(owner, Observer {
            if (mPending.compareAndSet(true, false)) observer.onChanged(it)
        })
    }

    override fun setValue(value: T?) {
        // The flag is armed before super.setValue, which dispatches synchronously, so the wrapper
        // sees true.
        mPending.set(true)
        super.setValue(value)
    }
}
