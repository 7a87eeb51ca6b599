/*
 * Callback that a title bar calls when its back area is clicked.
 */
package com.melranor.base.widgets

interface TitleBarListener {
    fun onBackClick()
}
