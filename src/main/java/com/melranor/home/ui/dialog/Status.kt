/*
 * Enumerates four states, measuring, transition, success and disconnected, with no values or
 * behavior attached.
 */
package com.melranor.home.ui.dialog

enum class Status{
    MEASURING,TRANSITION,SUCCESS,DISCONNECTED

}
