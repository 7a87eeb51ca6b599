/*
 * Holds a named unit of work with its queue and next run time; subclasses supply runOnce, which
 * LambdaTask implements by running its block and returning -1.
 */
package taskrunner

/**
 * A unit of work that can be scheduled on a task queue.
 */
abstract class Task(
    val name: String,
    private val daemon: Boolean = true,
) {
    private var nextExecute = -1L

    private var currentQueue: TaskQueue? = null

    val nextExecuteNanoTime: Long
        get() = nextExecute

    val queue: TaskQueue?
        get() = currentQueue

    val isDaemon: Boolean
        get() = daemon

    fun setQueue(queue: TaskQueue) {
        if (currentQueue === queue) return // No change.
        // Setting the same queue again is a no-op; a second, different queue throws
        // IllegalStateException.
        check(currentQueue == null) { "task is in multiple queues" }
        currentQueue = queue
    }

    fun setNextExecuteNanoTime(newValue: Long) {
        this.nextExecute = newValue
    }

    abstract fun runOnce(): Long

    override fun toString() = name
}
