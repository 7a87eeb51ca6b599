/*
 * Abstract Runnable carrying a two-Int callback and a start/end range set through setRange.
 */
package com.melranor.base.extension

abstract class CallbackRunnable(private val callback: ((Int, Int) -> Unit)): Runnable {
    var end=0
        private set
    var start=0
        private set

    fun setRange(start:Int,end:Int){
        this.start=start
        this.end=end
    }

}
