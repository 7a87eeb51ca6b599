package com.melranor.base.util

object ViaLogcat {

    val TAG = "viaLogcat"
    /**
     * Body is empty, so calls have no effect.
     */
    fun d(tag: String = TAG,msg:String)
    {
        // Logging is a no-op in this build.
    }
}
