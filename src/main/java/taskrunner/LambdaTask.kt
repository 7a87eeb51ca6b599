package taskrunner

/**
 * A task that is implemented as a lambda or function reference.
 */
internal class LambdaTask(
  name: String,
  daemon: Boolean,
  @JvmField val block: () -> Unit
) : Task(name, daemon) {
  /**
   * Always returns -1L; an exception from block propagates to the caller.
   */
  override fun runOnce(): Long {
    block()
    return -1L
  }
}
