package com.melranor.common.push

import android.app.Activity
import android.os.Bundle
import com.umeng.message.UTrack
import com.umeng.message.entity.UMessage
import org.json.JSONObject

/**
 * Opened by a notification that ViaMessageService posted: reports the click, hands the message to
 * the push click handler, which opens its linkUrl (or the app), and closes.
 */
class ViaNotificationClickActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.getStringExtra(ViaNotificationClickActivityKt.EXTRA_BODY)?.let {
            val message = UMessage(JSONObject(it))
            UTrack.getInstance(this).trackMsgClick(message)
            PushHelper.NotificationClickHandler().launchApp(this, message)
        }
        finish()
    }
}
