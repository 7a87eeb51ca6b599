/*
 * One state's contract: enter and exit hooks on a context, plus a check for whether it accepts an
 * event.
 */
package app.statemachine

interface StateCallback<T: Any, R> {
    fun onEnter(context: T,)
    fun onExit(context: T,)
    fun canHandle(context: T, event: R): Boolean
}
