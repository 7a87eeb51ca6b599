/*
 * Reports app start to the push agent for the given context.
 */
package com.melranor.common.push

import android.content.Context
import com.umeng.message.PushAgent

class PushConfig(
    val context: Context
) {

    fun register() {
        PushAgent.getInstance(context).onAppStart()
    }

}
