/*
 * Tells the Umeng PushAgent for the given context that the app has started.
 */
package com.melranor.common.push

import android.content.Context
import com.umeng.message.PushAgent

class PushStarter(private val context: Context) {

    fun start() {
        PushAgent.getInstance(context).onAppStart()
    }
}
