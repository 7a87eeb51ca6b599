/*
 * Abstract Runnable carrying a two-Int callback and first/last item positions; subclasses supply
 * run(), and setPos overwrites both positions, last first.
 */
package com.melranor.base.extension

abstract class ScrollRunnable(val callback: (Int, Int) -> Unit) : Runnable {
    var lastItemPosition: Int = 0

    var firstItemPosition: Int = 0

    fun setPos(lastItemPosition: Int,firstItemPosition: Int) {
       this.lastItemPosition = lastItemPosition
       this.firstItemPosition = firstItemPosition
    }
}
