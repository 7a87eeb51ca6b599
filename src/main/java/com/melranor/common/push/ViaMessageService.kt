/*
 * Receives Umeng push payloads and turns notification-type messages into system notifications
 * posted by this app. onMessage parses the intent's "body" JSON into a UMessage and branches on
 * its display type. Notification messages go through showNotification, custom ones are only
 * logged, and any other type is dropped. showNotification builds the notification, attaches a
 * click intent that opens ViaNotificationClickActivity with the raw payload and an SDK-supplied
 * dismiss intent, posts it, and then reports the arrival to UTrack.
 */
package com.melranor.common.push

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import android.util.Log
import com.umeng.message.PushAgent
import com.umeng.message.UTrack
import com.umeng.message.UmengMessageHandler
import com.umeng.message.UmengMessageService
import com.umeng.message.entity.UMessage
import com.melranor.common.R
import org.json.JSONObject

class ViaMessageService : UmengMessageService() {

    private val tag = "ViaMessageService"

    override fun onMessage(context: Context?, intent: Intent?) {
        try {
            // A missing body becomes an empty string, which JSONObject rejects. That exception,
            // like any other parse failure, lands in the catch below, so nothing is shown.
            val message = UMessage(JSONObject(intent?.getStringExtra("body") ?: ""))
            if ("notification" == message.display_type) {
                showNotification(message)
            } else if ("custom" == message.display_type) {
                handleCustomMessage(message)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun handleCustomMessage(message: UMessage) {
        Log.i(tag, "handleCustomMessage: ${message.raw}")
    }

    private fun showNotification(message: UMessage) {
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val builder: Notification.Builder
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //只需设置一次
            val channelName: String = PushAgent.getInstance(this).getNotificationChannelName()
            // The channel is created only when absent, so repeated pushes do not recreate it. Its
            // id must match the one passed to the builder below.
            if (manager.getNotificationChannel("upush_default") == null) {
                manager.createNotificationChannel(
                    NotificationChannel(
                        "upush_default", channelName,
                        NotificationManager.IMPORTANCE_DEFAULT
                    )
                )
            }
            builder = Notification.Builder(this, "upush_default")
        } else {
            builder = Notification.Builder(this)
        }
        builder.setContentTitle(message.title)
            .setContentText(message.text)
            .setTicker(message.ticker)
            .setWhen(System.currentTimeMillis())
            .setSmallIcon(R.drawable.umeng_push_notification_default_small_icon)
            .setAutoCancel(true)
        val notification = builder.notification
        val contentIntent = createContentIntent(this, message)
        val deleteIntent = createDeleteIntent(this, message)
        notification.deleteIntent = deleteIntent
        notification.contentIntent = contentIntent
        // Millisecond uptime truncated to Int gives each notification its own id, so a new push
        // adds a notification instead of replacing the previous one.
        val id = SystemClock.elapsedRealtime().toInt()
        manager.notify(id, notification)
        // The show is reported only after notify() has posted the notification.
        // The served push SDK (6.0.1) reports a shown message as its arrival
        UTrack.getInstance(this).trackMsgArrival(message)
    }

    fun createContentIntent(context: Context, msg: UMessage): PendingIntent {
        val intent = Intent(context, ViaNotificationClickActivity::class.java)
        intent.setPackage(context.packageName)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("body", msg.getRaw().toString())
        // FLAG_CANCEL_CURRENT drops any earlier PendingIntent with the same request code, and on
        // API 23+ the intent is also marked immutable.
        var flag = PendingIntent.FLAG_CANCEL_CURRENT
        if (Build.VERSION.SDK_INT >= 23) {
            flag = flag or PendingIntent.FLAG_IMMUTABLE
        }
        // The wall-clock request code differs on each call, so every posted notification keeps its
        // own payload rather than sharing one PendingIntent.
        return PendingIntent.getActivity(context, System.currentTimeMillis().toInt(), intent, flag)
    }

    fun createDeleteIntent(context: Context?, message: UMessage?): PendingIntent? {
        // Dismissal handling is left to the Umeng handler, which builds the dismiss PendingIntent;
        // the result is typed nullable.
        return UmengMessageHandler().getDismissPendingIntent(context, message)
    }
}
