/*
 * Holds one private string constant and returns it through getPushKey.
 */
package com.melranor.common.push

object PushConstants {

    private const val PUSH_OPEN = "push_open"

    fun getPushKey(): String = PUSH_OPEN
}
