/*
 * Event data with a key that defaults to empty and a refresh-now flag that defaults to true.
 */
package home.event

data class HomeCourseRefreshEvent(
    val key: String = "",
    val refreshNow: Boolean = true
)
