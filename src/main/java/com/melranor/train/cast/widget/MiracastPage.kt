package com.melranor.train.cast.widget

/**
 *@param cmd:指令id
 * @param callBack:回调
 */
interface MiracastPage {
    /**
     * cmd picks which event the callback serves; it defaults to 0.
     */
    fun setCallback(cmd: Int? = 0, callBack: (Any?) -> Unit)
}
