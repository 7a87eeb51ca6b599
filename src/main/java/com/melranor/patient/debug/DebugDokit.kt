/*
 * Adds an entry to the DoraemonKit debug panel, labelled and iconed from app resources, that opens
 * the "/base/debug" route through ARouter when tapped.
 */
package com.melranor.patient.debug

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.didichuxing.doraemonkit.kit.AbstractKit
import com.melranor.patient.R

class DebugDokit : AbstractKit() {

    override val name: Int get() = R.string.debug_info

    override val icon: Int get() = R.mipmap.ic_launcher

    override fun onAppInit(context: Context?) {

    }

    override val category: Int
        get() = 0

    /**
     * The route is opened right away, and true is returned after navigation is started.
     */
    override fun onClickWithReturn(activity: Activity): Boolean {
        ARouter.getInstance()
            .build("/base/debug")
            .navigation()
        return true
    }
}
