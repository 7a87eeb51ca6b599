/*
 * Holds an action string with mutable position and number, both defaulting to zero.
 */
package com.melranor.home.router

data class RedDotActionData(
    val action : String,
    var position : Int = 0,
    var number : Int = 0,
)
