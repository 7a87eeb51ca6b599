/*
 * Red-dot action name with a mutable position and count, both defaulting to zero.
 */
package reddot

data class RedDotActionData(
    val action: String,
    var position: Int = 0,
    var number: Int = 0
)
