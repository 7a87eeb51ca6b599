/*
 * Detects an outdoor walk course that ended abnormally and either resumes it over Bluetooth or
 * queues a tip dialog, while keeping a persisted list of resume requests. check reads the walk
 * keys from KvStore and records the gap between the last record time and now as an interval in the
 * list. It then waits for the band to connect and starts the course through the routed
 * TrainService, or shows the dialog when the gap exceeds five minutes or no connection comes in
 * time. process later drops requests already covered by synced motion data, posts their flow ids
 * on the "ble_device" bus and saves the rest. loadWalkResumeRequests and saveWalkResumeRequests
 * are each synchronized on this object.
 */
package com.melranor.bledevice.util

import android.os.Looper
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melranor.base.popmanager.WindowType
import com.melranor.base.util.KvStore
import com.melranor.bledevice.BleActionData
import com.melranor.bledevice.BleDeviceManager
import com.melranor.bledevice.BleDeviceInfo
import com.melranor.bledevice.BleStatus
import com.melranor.bledevice.model.WalkResumeRequestVO
import com.melranor.bledevice.model.WalkResumeTimeInterval
import com.melranor.common.config.RemoteConfig
import com.melranor.viaui.dialog.ViaDialog
import com.melranor.viaui.dialog.ViaDialogListener
import app.window.WindowQueue
import app.window.WindowWrapper
import log2.XLogger
import router.Router
import train.api.TrainService
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * 运动恢复
 */
object BleRecovery {

    /**
     * One shared instance both formats timestamps for logs and parses the motion "endDate" strings
     * in process, so those strings must follow this pattern.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())


    /**
     * Runs in the activity's lifecycleScope on the IO dispatcher, so it is cancelled with the
     * activity, including during the connection wait; the returned Job lets callers cancel it too.
     */
    fun check(context: FragmentActivity): Job = context.lifecycleScope.launch(Dispatchers.IO) {
        val walkFlowId = KvStore.getInstance().getStringOrNull("walk_flow_id")
        if (walkFlowId.isNullOrEmpty()) {
            //1.没有运动，正常
            log("check# normal")
            return@launch
        }

        //2.有运动，判断log生效，则正常
        val recordTime = KvStore.getInstance().getLong("walk_record_time")
        // A missing or zero record time means the stored walk cannot be placed in time, so all
        // walk keys are cleared instead of recovered.
        if (recordTime <= 0) {
            log("check# recordTime invalid")
            resetWalkState()
            return@launch
        }
        val courseId = KvStore.getInstance().getStringOrNull("walk_course_id")
        val taskTime = KvStore.getInstance().getInt("walk_course_time")
        val finished = KvStore.getInstance().getBoolean("walk_course_finished")

        if (courseId.isNullOrEmpty()) {
            log("check# course invalid $courseId")
            resetWalkState()
            return@launch
        }

        // The load and save below are separate synchronized calls, so this read-modify-write of
        // the list is not one atomic step.
        val walkResumeRequestVOList = loadWalkResumeRequests()
        val rtStr = dateFormat.format(recordTime)
        val currentTimeMillis = System.currentTimeMillis()
        val nowStr = dateFormat.format(currentTimeMillis)
        walkResumeRequestVOList.firstOrNull {
            it.flowId == walkFlowId
        }?.let {
            // An interval is appended only when the last known resume precedes this record time,
            // meaning a new interruption. Example: last interval ending 9:52 and record time 10:00
            // appends (10:00, now); a repeated check for the same interruption finds its own
            // earlier "now", which is not before 10:00, and skips. An entry with an empty interval
            // list also falls to the skip branch.
            if (it.timeIntervalList.isNotEmpty() && it.timeIntervalList.last().latestResumeTimeStamp < recordTime) {
                //加上
                it.timeIntervalList.add(WalkResumeTimeInterval(recordTime, currentTimeMillis))
                log("check# exists walk-recovery-course@$courseId-$walkFlowId, add ($rtStr\t$nowStr)")
                saveWalkResumeRequests(walkResumeRequestVOList)
            } else {
                log("check# has added(course@$courseId-$walkFlowId) -- ($rtStr\t$nowStr)")
            }
        } ?: run {
            // First interruption for this flow id: a new request with a single interval from the
            // record time to now.
            val timInterval = WalkResumeTimeInterval(
                recordTime,
                currentTimeMillis
            )
            val first = WalkResumeRequestVO(
                walkFlowId,
                courseId,
                mutableListOf(timInterval)
            )
            walkResumeRequestVOList.add(first)
            log("check# add new walk-recovery-course@$courseId-$walkFlowId -- ($rtStr\t$nowStr)")
            saveWalkResumeRequests(walkResumeRequestVOList)
        }

        log("check# walk course@$courseId--$walkFlowId recovery -- ${walkResumeRequestVOList.firstOrNull { it.flowId == walkFlowId }?.timeIntervalList}")

        //3.判断有效时间
        val isOverTime = currentTimeMillis - recordTime > 5 * 60 * 1000
        if (isOverTime) {
            //弹窗
            log("recovery# over 5min, show tips")
            // Switching to Main makes Looper.myQueue the main thread's queue; the idle handler
            // delays the dialog until that queue is idle, and returning false removes the handler
            // after one run.
            withContext(Dispatchers.Main) {
                Looper.myQueue().addIdleHandler { // 在UI线程空闲时执行任务
                    showWalkRecoveryTipsDialog(context)
                    false // 返回false,表示只执行一次
                }
            }
            return@launch
        }

        //4.未超过有效时间，等待连接，连接最长时间取远程配置
        val timeOutInterval = RemoteConfig.getInstance().getLong("global.longestConnecttingTime", 6L) ?: 6L
        val bleStartTime = System.currentTimeMillis()
        // On timeout this yields null and cancels listenBleConnected, whose cancellation hook
        // removes the observer; so isConnected is true, false or null, and only true resumes the
        // walk.
        val isConnected = withTimeoutOrNull(1000 * timeOutInterval) {
            listenBleConnected().also {
                val currentTime = System.currentTimeMillis()
                log("recovery# timeOutInterval $timeOutInterval, result:$it,total:${currentTime - bleStartTime}")
            }
        }
        log("recovery# go walk ${isConnected == true}, status:{${BleDeviceManager.status}}")
        withContext(Dispatchers.Main) {
            if (isConnected == true) {
                //startWalk
                if (isFirmwareSupported()) {
                    startWalkService(context, courseId, taskTime, finished, walkFlowId)
                } else {
                    log("recovery# firmware ${BleDeviceManager.macAddress} not support")
                }
            } else {
                Looper.myQueue().addIdleHandler { // 在UI线程空闲时执行任务
                    showWalkRecoveryTipsDialog(context)
                    false // 返回false,表示只执行一次
                }
            }
        }
    }

    private fun startWalkService(
        context: FragmentActivity,
        otherProgramId: String,
        otherTrainingId: Int,
        isFullCourse: Boolean,
        flowId: String
    ) {
        // Clears only the flow id and record time, keeping the valid training duration, last time
        // and last heart-rate keys; a later check then sees no flow id and returns early.
        resetWalkState(false)
        // If the route does not resolve to a TrainService, no course starts, although the state
        // above has already been reset.
        Router.build("/train/service").navigation().let {
            if (it is TrainService) {
                it.startWalkCourse(
                    context,
                    otherProgramId,
                    otherTrainingId,
                    isFullCourse,
                    flowId
                )
            }
        }
    }

    /**
     * 移除最后一条运动记录结束前已恢复的运动恢复记录
     */
    fun process(
        motions: List<Map<String, Any?>>?,
        originalList: List<WalkResumeRequestVO>,
        source: String = "sync-sport"
    ) {
        // Without motions there is no end time to compare against, so the stored list is left
        // untouched.
        if (motions.isNullOrEmpty()) {
            log("process($source)# motion is empty")
            return
        }

        var toDeleteList = emptyList<WalkResumeRequestVO>()
        val tempList = originalList.toMutableList()
        if (tempList.isNotEmpty()) {
            // The last motion's "endDate" is the reference; if it is absent or not a String,
            // lastMotionTime is null and the filter deletes nothing.
            val lastTimeAsStr = motions.last()["endDate"] as? String
            val lastMotionTime = lastTimeAsStr?.let {
                dateFormat.parse(it)
            }
            // A request is removed when its latest resume is strictly before that end date.
            // Example: end 10:30, resumes at 10:05 and 10:40; the first is removed and the second
            // kept.
            toDeleteList =
                tempList.filter { lastMotionTime?.after(Date(it.timeIntervalList.last().latestResumeTimeStamp)) == true }
        }

        var totalTime = 0L
        if (tempList.isNotEmpty() && toDeleteList.isNotEmpty()) {
            // Matching uses equals, so every entry equal to a removed request is dropped.
            tempList.removeAll { target -> toDeleteList.contains(target) }

            //通知app
            val flowIdList = toDeleteList.map { it.flowId }
            log("process($source)# send ble_device_walk_resume_over ($flowIdList)")
            val info = "ble_device_walk_resume_over"
            LiveEventBus.get(
                "ble_device",
                BleDeviceInfo::class.java
            ).post(
                BleDeviceInfo(
                    info,
                    null,
                    null,
                    flowIdList
                )
            )
            // Sums resume minus interruption time over every interval of every removed request;
            // intervals 10:00 to 10:02 and 10:10 to 10:11 give 180000 ms, logged as 180s. The
            // total only feeds the log.
            toDeleteList.forEach {
                totalTime += it.timeIntervalList.fold(0L) { acc, interval ->
                    acc + interval.latestResumeTimeStamp - interval.lastKillTimeStamp
                }
            }
            // When all requests are removed, the empty list is stored as "".
            saveWalkResumeRequests(tempList)
        }

        log(
            "process($source)#motion:" +
                    "===============>\n" +
                    "first:${motions.first()}" +
                    "\nlast:${motions.last()}" +
                    "\noriginal:${originalList}" +
                    "\ntoDelete:${toDeleteList}" +
                    "\ntotalTime:${totalTime / 1000}s"
        )
    }

    /**
     * Resumes true at once if already connected; otherwise it waits on the "ble_connect" bus for
     * the first connected, failed or disconnected action.
     */
    private suspend fun listenBleConnected() = suspendCancellableCoroutine { continuation ->
        if (BleDeviceManager.status == BleStatus.CONNECTED) {
            continuation.resume(true)
        } else {
            // Guards against resuming the continuation twice if several decisive events arrive.
            var isCompleted = false //幂等
            val observer = object : Observer<BleActionData> {
                override fun onChanged(bleActionData: BleActionData) {
                    val isSuccessful = when (bleActionData.action) {
                        "ble_action_connected" -> {
                            true
                        }

                        "ble_action_connect_fail", "ble_action_disconnect" -> {
                            false
                        }

                        else -> return
                    }

                    // Other actions return before this point and keep the observer registered;
                    // only the first decisive event resumes.
                    if (!isCompleted) {
                        isCompleted = true
                        continuation.resume(isSuccessful)
                    }

                    // The observer removes itself after any decisive event, so it does not outlive
                    // the wait.
                    LiveEventBus.get(
                        "ble_connect",
                        BleActionData::class.java
                    ).removeObserver(this)
                }
            }
            LiveEventBus.get(
                "ble_connect",
                BleActionData::class.java
            ).observeForever(observer)
            // Covers cancellation, such as the timeout in check, when no decisive event ever
            // arrived.
            continuation.invokeOnCancellation {
                LiveEventBus.get(
                    "ble_connect",
                    BleActionData::class.java
                ).removeObserver(observer)
            }
        }
    }

    private const val KEY_WALK_RESUME_REQUEST_VO_LIST = "walk_resume_request_vo_List_key"

    @JvmStatic
    @Synchronized
    fun loadWalkResumeRequests(): MutableList<WalkResumeRequestVO> {
        // An empty string stands for an empty list and skips parsing.
        var json = KvStore.getInstance().getString(KEY_WALK_RESUME_REQUEST_VO_LIST, "")
        var recoveries = mutableListOf<WalkResumeRequestVO>()
        try {
            log("get()# $json")
            if (json.isNotEmpty()) {
                recoveries = Gson().fromJson(json, Array<WalkResumeRequestVO>::class.java).toMutableList()
            }
        } catch (e: Exception) {
            // Unparseable JSON is logged and an empty list is returned, so the next save
            // overwrites the stored value.
            log("get()# $json,\tex:${e}")
        }
        return recoveries
    }

    @JvmStatic
    @Synchronized
    fun saveWalkResumeRequests(list: List<WalkResumeRequestVO>) {
        // Storing "" for an empty list matches the empty check in loadWalkResumeRequests.
        if (list.isEmpty()) {
            log("save# empty")
            KvStore.getInstance().putString(KEY_WALK_RESUME_REQUEST_VO_LIST, "")
            return
        }
        try {
            val json = Gson().toJson(list.toTypedArray(), Array<WalkResumeRequestVO>::class.java)
            KvStore.getInstance().putString(KEY_WALK_RESUME_REQUEST_VO_LIST, json)
            log("save# $json")
        } catch (e: Exception) {
            log("save# ex:${e}")
            // A serialization failure clears the stored list instead of keeping the old one.
            KvStore.getInstance().putString(KEY_WALK_RESUME_REQUEST_VO_LIST, "")
        }
    }

    fun resetWalkState(clearValidTraining: Boolean = true) {
        // The Throwable exists only to log the caller's stack trace, showing which path reset the
        // walk.
        val throwable = Throwable("reset")
        log("reset# trace ${Log.getStackTraceString(throwable)}")

        log(
            "reset# flowId:${KvStore.getInstance().getStringOrNull("walk_flow_id")}" +
                    "\trecordTime:${dateFormat.format(KvStore.getInstance().getLong("walk_record_time"))}" +
                    "\tvalidTrainingDuration:${KvStore.getInstance().getLong("walk_valid_training_duration")}" +
                    "\tlastTime:${KvStore.getInstance().getLong("walk_last_time")}" +
                    "\tlastHr:${KvStore.getInstance().getLong("walk_last_hr")}"
        )
        // An empty flow id is treated by check the same as a missing one.
        KvStore.getInstance().putString("walk_flow_id", "")
        KvStore.getInstance().putLong("walk_record_time", 0)
        // Only the full reset clears the training duration, last time and last heart-rate keys;
        // startWalkService passes false to keep them.
        if (clearValidTraining) {
            KvStore.getInstance().putLong("walk_valid_training_duration", 0)
            KvStore.getInstance().putLong("walk_last_time", 0)
            KvStore.getInstance().putInt("walk_last_hr", 0)
        }
    }

    fun isFirmwareSupported(): Boolean {
        // Uses the first non-empty of BleDeviceManager.macAddress and the stored firmware_version,
        // falling back to "".
        val version = BleDeviceManager.macAddress?.takeIf {
            it.isNotEmpty()
        } ?: KvStore.getInstance().getStringOrNull("firmware_version")
        ?: ""
        //去掉v v1.0
        return !version.startsWith("V", true) && compareDeviceNames(version, "G2.9.1") >= 0
    }

    /**
     * The dialog is queued in WindowQueue at priority 93 and then shown through that queue rather
     * than directly. Closing only dismisses it, while cancelling also fully resets the walk state
     * and switches a connected band to the "daily" scene.
     */
    private fun showWalkRecoveryTipsDialog(context: FragmentActivity) {
        val dialog = WalkRecoveryTipsDialog.build {
            fragmentManager = context.supportFragmentManager
            cancelable = false //不可点外部取消
            content = "腕带重新连接后将为您自动同步数据至健康中心"
            title = "检测到您户外课异常退出"
            positiveText = "知道了"
            listener = (object : ViaDialogListener {
                override fun onDialogOpened(dialog: ViaDialog) {
                }

                override fun onDialogClosed(dialog: ViaDialog) {
                    dialog.dismissDialog()
                }

                override fun onDialogCancelled(dialog: ViaDialog) {
                    resetWalkState(true)
                    if (BleDeviceManager.status == BleStatus.CONNECTED) {
                        BleDeviceManager.switchScene("daily")
                    }
                    dialog.dismissDialog()
                }
            })
        }

        WindowQueue.addWindow(
            WindowWrapper.WindowWrapperBuilder()
                .withPriority(93)
                .withType(WindowType.DIALOG)
                .withWindow(dialog)
                .withName("BleRecoveryDialog")
                .withShouldShow(true)
                .build()
        )
        WindowQueue.showWindow(context, context.supportFragmentManager)
    }

    @JvmStatic
    fun log(msg: String) {
        // Every message goes out at warn level under the single tag "walkRecovery".
        XLogger.logWarn("walkRecovery", msg)
    }
}
