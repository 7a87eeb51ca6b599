/*
 * Pushes a firmware image bundled in the app assets to the connected BLE device when its version
 * is older than 2.7.1. The version comes from BleDeviceManager.macAddress with its first character
 * dropped and is compared using StringCompareUtil. The worker then sends "startOTA" with the asset
 * bytes and blocks for up to 15 minutes waiting for the callback. Every path returns success,
 * including skipped, failed and timed-out upgrades, so the outcome shows only in the logs.
 */
package com.melranor.bledevice.worker

import android.content.Context
import android.util.Log

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.melranor.base.util.AppContext
import com.melranor.base.util.StringCompareUtil
import com.melranor.bledevice.BleDeviceManager
import com.melranor.bledevice.BleSensorCaller

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

import log2.XLogger

class OtaDataWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        val firmware = BleDeviceManager.macAddress
        if (firmware.isNullOrEmpty()){
            logOta("can not read firmware")
            return Result.success()
        }

        // For example, a value of "x2.6.0" becomes "2.6.0" before the comparison.
        val curVer = BleDeviceManager.macAddress!!.substring(1)

        // A result of zero or more means equal or newer, so the upload is skipped.
        if (StringCompareUtil.compare(curVer, "2.7.1") >= 0) {
            logOta("curVer(${BleDeviceManager.macAddress}) has upgraded the latest version")
            return Result.success()
        }

        val countDownLatch = CountDownLatch(1)

        // The callback sets this before counting down. If the 15-minute wait times out, it stays
        // false.
        var otaResult = false
        XLogger.logJson("OTA静默升级开始")
        // If reading the asset failed, null is passed in the argument array as it is.
        BleSensorCaller.getInstance().sendCommand("startOTA", arrayOf<Any?>(readFirmwareFromAssets())) {
            if (it.isSuccess) {
                otaResult = true
            }
            countDownLatch.countDown()
        }

        val await = countDownLatch.await(15, TimeUnit.MINUTES)
        logOta("otaResult:$otaResult -----$await")

        if (otaResult) {
            XLogger.logJson("OTA升级成功")
        }

        return Result.success()
    }

    companion object {
        @JvmStatic
        private fun readFirmwareFromAssets(): ByteArray? {
            var bytes: ByteArray? = null
            val mContext = AppContext.get()
            val assetManager = mContext.assets
            try {
                assetManager.open("syd8811_hid_T2.7.1_20230802.bin").use { inputStream ->
                    val buffer = ByteArray(inputStream.available())
                    val outputStream = ByteArrayOutputStream()
                    var len = -1
                    while (-1 != inputStream.read(buffer).also { len = it }) {
                        outputStream.write(buffer, 0, len)
                    }
                    bytes = outputStream.toByteArray()
                }
            } catch (e: IOException) {
                // On an IOException the stack trace is printed and null is returned.
                e.printStackTrace()
            }

            return bytes
        }

        @JvmStatic
        fun logOta(msg: String?) {
            // Writes to Android's log under the tag "BleService" instead of XLogger.
            Log.i("BleService", "OtaDataWorker $msg")
        }
    }
}
