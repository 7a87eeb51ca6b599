/*
 * Gives the start of the next step-collection window: the saved last collect time, or 604,800,000
 * ms before nowMillis when nothing is stored.
 */
package com.melranor.healthkit.iml

import com.melranor.base.util.KvStore

object CollectTimeHelper {


    /**
     * 获得上一次收集步数的时间
     * @param nowMillis 当前时间
     */
    fun getLastCollectTime(nowMillis: Long): Long {
        val defaultMillis = nowMillis - 604_800_000
        return KvStore.FACTORY.getInstance().getLongOrDefault(
            "last_collect_summary_step_time",
            defaultMillis
        )
    }

}
