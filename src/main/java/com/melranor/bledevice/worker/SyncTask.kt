package com.melranor.bledevice.worker

import java.text.ParseException

/**
 * 同步任务接口。
 */
interface SyncTask {

    /**
     * 任务类型标识。
     */
    val type: Int

    /**
     * 任务名称。
     */
    val name: String

    /**
     * 执行同步逻辑，返回执行结果。
     */
    @Throws(InterruptedException::class, ParseException::class)
    fun doWork(): Result<Boolean>
}
