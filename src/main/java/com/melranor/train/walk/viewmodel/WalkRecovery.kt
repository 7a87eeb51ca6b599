/*
 * Three fixed states, START, SUCCESS and NOT_COMPLETE, with no extra data.
 */
package com.melranor.train.walk.viewmodel

enum class WalkRecovery {
    START,
    SUCCESS,
    NOT_COMPLETE
}
