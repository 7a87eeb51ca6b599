/*
 * Formats durations and writes task log lines at fine level to TaskRunner.logger.
 */
package taskrunner

internal fun Task.logTask(queue: TaskQueue, message: String) {
  printLog(this, queue, message)
}

/** Returns a string describing `nanos` nanoseconds in the most appropriate units.  */
internal fun formatDuration(nanos: Long): String {
  val rounded: String
  // Rounds half away from zero into µs, ms or s, switching units at 999500 so no value reads 1000;
  // for example, 999499 gives 999 µs, 999500 gives 1 ms, and -1500 gives -2 µs.
  rounded = if (nanos <= -999500000) {
    ((nanos - 500000000) / 1000000000).toString() + " s "
  } else if (nanos <= -999500) {
    ((nanos - 500000) / 1000000).toString() + " ms"
  } else if (nanos <= 0) {
    ((nanos - 500) / 1000).toString() + " µs"
  } else if (nanos < 999500) {
    ((nanos + 500) / 1000).toString() + " µs"
  } else if (nanos < 999500000) {
    ((nanos + 500000) / 1000000).toString() + " ms"
  } else {
    ((nanos + 500000000) / 1000000000).toString() + " s "
  }
  // Right-aligns to six characters; the space after "s" matches the width of "ms" and "µs".
  return String.format("%6s", rounded)
}

private fun printLog(task: Task, queue: TaskQueue, message: String){
  TaskRunner.logger.fine(queue.name + " " + String.format("%-22s", message) + ": " + task.name)
}
