/*
 * A WorkManager job that syncs data from a connected BLE device by running its sync tasks one
 * after another, reporting progress on the "data_sync" LiveEventBus channel. It posts status 1 for
 * the first task before starting, and status 3 or 4 for the last task when done. A flag stays up
 * during the run so other code can check isSyncing. Every return path reports success to
 * WorkManager, even when tasks fail.
 */
package com.melranor.bledevice.worker

import android.content.Context
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melranor.base.util.KvStore
import com.melranor.bledevice.BleDeviceManager
import com.melranor.bledevice.BleStatus
import com.melranor.bledevice.SyncActionData
import log2.XLogger

/**
 * @description 同步任务
 */
class BleSyncWorker(context: Context, params: WorkerParameters) :
    Worker(context, params) {

    companion object {

        /**
         * Volatile, so a read of isSyncing on another thread sees the latest write.
         */
        @Volatile
        private var syncing: Boolean = false
        val isSyncing: Boolean
            get() = syncing

        private fun buildWorkerList(walkRecovery: Boolean): MutableList<SyncTask> {
            val workerList = mutableListOf<SyncTask>()
            workerList.add(GetSummarySleepWorker())
            workerList.add(GetDailyMotionDataWorker())
            if (walkRecovery) {
                // With walkRecovery the sport task runs first (sport, sleep, daily); otherwise it
                // runs last (sleep, daily, sport).
                workerList.add(0, GetSportMotionDataWorker(true))
            } else {
                workerList.add(GetSportMotionDataWorker(false))
            }
            return workerList
        }

        fun postSyncStatus(
            dataType: Int,
            dataName: String,
            syncStatus: Int,
            progress: Double
        ) {
            val syncActionData = SyncActionData(syncStatus, dataType, dataName, progress)
            LiveEventBus.get("data_sync", SyncActionData::class.java).post(syncActionData)
        }
    }

    override fun doWork(): Result {
        syncing = true
        if (BleDeviceManager.status != BleStatus.CONNECTED) {
            XLogger.logJson("sync#ble-sync-worker# ble not connected, sync canceled")
            val success = Result.success()
            syncing = false
            return success
        }
        val walkRecovery = inputData.getBoolean("walkRecovery",false)
        val workerList = buildWorkerList(walkRecovery)
        XLogger.logJson("sync#ble-sync-worker# ${workerList.map { it.name }}} --->")
        var successCount = 0
        val firstWorker = workerList.first()
        postSyncStatus(firstWorker.type, firstWorker.name, 1, 0.0)

        try {
            // An exception from one task ends the loop, so the tasks after it never run and the
            // run counts as partial.
            workerList.forEachIndexed { index, work ->
                kotlin.run {
                    val result = work.doWork()
                    if (result.isSuccess) {
                        successCount++
                    } else {
                        XLogger.logJson("sync#ble-sync-worker# ${work.name}-failed(${result.exceptionOrNull()})")
                    }
                }
            }
        } catch (e: Exception) {
            XLogger.logJson("sync#ble-sync-worker#error ${Log.getStackTraceString(e)}")
        }
        // Only when every task succeeds is the success time saved and status 3 posted; for
        // example, two successes out of three gives status 4.
        val syncStatus = if (successCount == workerList.size) {
            KvStore.instance.putLong(
                "ble_data_sync_success_time",
                System.currentTimeMillis()
            )
            3
        } else 4
        val lastWorker = workerList.last()
        postSyncStatus(lastWorker.type, lastWorker.name, syncStatus, 1.0)
        val success = Result.success()
        syncing = false
        return success
    }

}
