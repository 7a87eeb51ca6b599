/*
 * Single-method callback reporting whether something was toggled open or closed.
 */
package callback

fun interface ToggleListener {

    fun onToggled(open: Boolean)
}
