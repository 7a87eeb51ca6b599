/*
 * Builds AsyncDiffer instances that hold an optional main executor, a background executor and a
 * DiffUtil item callback.
 */
package listdiff

import androidx.annotation.RestrictTo
import androidx.recyclerview.widget.DiffUtil
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class AsyncDiffer<T>(@RestrictTo(RestrictTo.Scope.LIBRARY) val mainExecutor: Executor?, val backgroundThreadExecutor: Executor, val diffCallback: DiffUtil.ItemCallback<T>) {

    class Builder<T>(private val mDiffCallback: DiffUtil.ItemCallback<T>) {
        private var mainExecutor: Executor? = null
        private var backgroundExecutor: Executor? = null
        fun build(): AsyncDiffer<T> {
            // When no background executor was set, builders share one two-thread pool. The pool is
            // created lazily under a lock, so concurrent builds create only one.
            if (backgroundExecutor == null) {
                synchronized(lock) {
                    if (sharedExecutor == null) {
                        sharedExecutor = Executors.newFixedThreadPool(2)
                    }
                }
                backgroundExecutor = sharedExecutor
            }
            // The non-null assertion holds because the branch above fills backgroundExecutor
            // whenever it was null.
            return AsyncDiffer(mainExecutor, backgroundExecutor!!, mDiffCallback)
        }

        companion object {
            private val lock = Any()
            private var sharedExecutor: Executor? = null
        }
    }
}
