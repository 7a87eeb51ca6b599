/*
 * Sets up the push SDK, obtains a device token and reports that token to the server. init
 * configures the SDK and attaches the message and click handlers, then calls register. A
 * successful registration stores the token under "device_token" and passes it to bindPush, which
 * posts it along with the current notification-permission state. setPushEnabled switches the SDK
 * on or off and mirrors the result into KvStore only when the SDK reports success. The click
 * handler opens a link carried in the message or falls back to other launch paths, and records a
 * tracking event for each click.
 */
package com.melranor.common.push

import app.analytics.TrackUtil
import android.app.Notification
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import com.google.gson.Gson
import com.umeng.commonsdk.UMConfigure
import com.umeng.commonsdk.utils.UMUtils
import com.umeng.message.PushAgent
import com.umeng.message.UmengMessageHandler
import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.api.UPushRegisterCallback
import com.umeng.message.api.UPushSettingCallback
import com.umeng.message.entity.UMessage
import com.melranor.base.util.ActivityManager
import com.melranor.base.util.AppContext
import com.melranor.base.util.AppInfoUtils
import com.melranor.base.util.DeviceInfo
import com.melranor.base.util.KvStore
import com.melranor.network.exception.ResultException
import com.melranor.network.http.NetworkManager
import app.device.api.DeviceApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import app.push.model.PushBindRequest
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.android.agoo.huawei.HuaWeiRegister
import org.android.agoo.oppo.OppoRegister
import org.android.agoo.vivo.VivoRegister
import org.android.agoo.xiaomi.MiPushRegistar
import app.network.result.ApiResult
import event.PageEvent

object PushHelper {
    /**
     * Created on first access, which happens inside bindPush's flow on the IO dispatcher rather
     * than at object load.
     */
    private val mService: DeviceApi by lazy {
        NetworkManager.instance.createService(DeviceApi::class.java)
    }


    private fun initHandlers(context: Context){
        val pushAgent = PushAgent.getInstance(context)
        pushAgent.setDisplayNotificationNumber(0)
        pushAgent.setMessageHandler(MessageHandler())
        pushAgent.setNotificationClickHandler(NotificationClickHandler())
    }

    /**
     * Two channels take an id/key or key/secret pair and two take only a context; the second call
     * uses the application context from AppContext rather than the context passed in.
     */
    private fun registerVendorChannels(context: Context){
        //小米通道
        MiPushRegistar.register(
            context,
            "YOUR_XIAOMI_APP_ID",
            "YOUR_XIAOMI_APP_KEY"
        )
        //oppo通道
        OppoRegister.register(
            AppContext.getContext(), "YOUR_OPPO_APP_KEY",
            "YOUR_OPPO_APP_SECRET"
        )
        //vivo通道
        VivoRegister.register(context)
        //华为通道
        HuaWeiRegister.register(context)
    }

    fun init(context: Context) {

        // The SDK is initialized with the application context from AppContext, whatever context
        // the caller passes.
        UMConfigure.init(
            AppContext.getContext(),
            "YOUR_UMENG_APP_KEY",
            "app",
            UMConfigure.DEVICE_TYPE_PHONE,
            "YOUR_UMENG_MESSAGE_SECRET"
        )

        /**
         * 获取消息推送代理示例
         */
        val mPushAgent = PushAgent.getInstance(context)
        // Points the SDK's resource lookup at the application's own package name.
        mPushAgent.setResourcePackageName(AppContext.getApplication().packageName)
        mPushAgent.notificationPlaySound = 1
        // The handlers are attached before register below, so messages delivered after
        // registration already go through MessageHandler and NotificationClickHandler.
        initHandlers(context)

        //注册推送服务，每次调用register都会回调该接口
        mPushAgent.register(RegisterCallback())
        
        if (UMUtils.isMainProgress(context)) {
            // Vendor channels are registered in the main process only
            registerVendorChannels(context)
        }
    }

    fun preInit(context: Context) {
        // The served push SDK (6.0.1) has no PushAgent.setup; its pre-init is UMConfigure.preInit
        UMConfigure.preInit(context, "YOUR_UMENG_APP_KEY", "app")
    }

    /**
     * Only the SDK is switched here; the stored flag is written later by EnableCallback or
     * DisableCallback on success, so after a failure KvStore keeps its previous value.
     */
    fun setPushEnabled(enabled: Boolean) {
        if (enabled){
            PushAgent.getInstance(AppContext.getContext()).enable(EnableCallback())
        } else {
            PushAgent.getInstance(AppContext.getContext()).disable(DisableCallback())
        }
    }

    class EnableCallback: UPushSettingCallback {
        override fun onSuccess() {
            KvStore.FACTORY.getInstance()
                .putBoolean(PushConstants.getPushKey(), true)
        }

        override fun onFailure(errorCode: String?, errorDesc: String?) {
        }

    }
    class DisableCallback: UPushSettingCallback {
        override fun onSuccess() {
            KvStore.FACTORY.getInstance()
                .putBoolean(PushConstants.getPushKey(), false)
        }

        override fun onFailure(errorCode: String?, errorDesc: String?) {
        }

    }
    /**
     * 注册push
     */
    class RegisterCallback : UPushRegisterCallback {
        /**
         * Each successful registration overwrites "device_token" and binds again, so the server
         * receives the token every time register succeeds.
         */
        override fun onSuccess(deviceToken: String) {
            //注册成功会返回deviceToken deviceToken是推送消息的唯一标志
            Log.i("PushHelper", "注册成功 deviceToken:$deviceToken")
            KvStore.FACTORY.getInstance()
                .putString("device_token", deviceToken)
            // Returns at once; the network request runs in a coroutine started by bindPush.
            bindPush(deviceToken)
        }

        override fun onFailure(errCode: String, errDesc: String) {
            Log.e("PushHelper", "注册失败 code:$errCode, desc:$errDesc")
        }
    }

    /**
     * Every override defers to the SDK default and only adds logging; getNotification returns the
     * default notification unchanged.
     */
    class MessageHandler : UmengMessageHandler() {
        /**
         * 接收通知到的回调方法
         *
         * @param context
         * @param msg
         */
        override fun dealWithNotificationMessage(context: Context, msg: UMessage) {
            super.dealWithNotificationMessage(context, msg)
            Log.i("PushHelper", "notification receiver:" + msg.getRaw())

        }

        /**
         * 接收自定义消息到的回调方法
         *
         * @param context
         * @param msg custom消息
         */
        override fun dealWithCustomMessage(context: Context, msg: UMessage) {
            super.dealWithCustomMessage(context, msg)
            Log.i("PushHelper", "custom receiver:" + msg.getRaw())
        }

        /**
         * 自定义消息的样式
         *
         * @param context
         * @param msg 消息
         * @return notification
         */
        override fun getNotification(context: Context, msg: UMessage): Notification? {
            return super.getNotification(context, msg)
        }
    }

    // 处理点击打开通知栏，不同点击事件的回调
    class NotificationClickHandler : UmengNotificationClickHandler() {

        override fun dismissNotification(context: Context, msg: UMessage) {
            super.dismissNotification(context, msg)
            Log.i("PushHelper", "click dismissNotification: ${msg.raw}")

        }

        /**
         * Chooses one of three actions. If the raw JSON has a non-empty extra.linkUrl, that URI is
         * opened with ACTION_VIEW. Otherwise, if the pure-mode check passes and an activity is on
         * top, the fixed URI is opened. In every other case the SDK's default launch runs. For
         * example, a raw message with no "extra" object yields a null linkUrl, so the second
         * condition is checked next.
         */
        override fun launchApp(context: Context, msg: UMessage) {
            val linkUrl = msg.raw.optJSONObject("extra")?.optString("linkUrl")
            Log.i("PushHelper", "linkUrl: $linkUrl")
            if (!linkUrl.isNullOrEmpty()) {
                try {
                    val intent = Intent("android.intent.action.VIEW", Uri.parse(linkUrl))
                    // Required because startActivity from a non-Activity context needs
                    // FLAG_ACTIVITY_NEW_TASK.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (DeviceInfo.isHuaweiPureModeSupported(AppContext.getContext())
                && ActivityManager.getTopActivity() != null
            ) {
                try {
                    val intent = Intent("android.intent.action.VIEW", Uri.parse("viapatient:///"))
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                super.launchApp(context, msg)
            }
            // Track the push open event
            TrackUtil.trackEventData(
                PageEvent.Builder()
                    .pageName("")
                    .eventId("v_pushEvokes_149")
                    .param("text", msg.text)
                    .param("linkUrl", linkUrl)
                    .build()
            )
            Log.i("PushHelper", "click launchApp: ${msg.raw}")
        }

        override fun openActivity(context: Context, msg: UMessage) {
            super.openActivity(context, msg)
            Log.i("PushHelper", "click openActivity: ${msg.raw}")
        }
    }


    /**
     * Builds a PushBindRequest from the token and an authInfo map, serializes it with Gson into a
     * JSON request body and sends it through persistDevice. The coroutine runs in a fresh
     * MainScope that is not tied to any lifecycle, so nothing cancels it.
     */
    fun bindPush(token: String) {
        MainScope().launch {
            // Notification permission is read at bind time; if the user has turned notifications
            // off, APP_PUSH is sent as false.
            val authInfo = hashMapOf("APP_PUSH" to AppInfoUtils.areNotificationsEnabled(AppContext.getContext()))
            val pushBindRequest = PushBindRequest(
                deviceToken = token,
                authInfo = authInfo
            )
            var result: ApiResult<Boolean>? = ApiResult()
            val builder = Gson()
            val json = builder.toJson(pushBindRequest)
            val body: RequestBody = json.toRequestBody("application/json".toMediaType())
            // The request runs on the IO dispatcher through flowOn, and collection happens on the
            // main scope. A response code of 0 counts as success and any other code is turned into
            // a ResultException. That exception and any network error end up in catch, which only
            // logs them, so a failed bind is not retried. For example, code 401 becomes
            // ResultException(401, msg) and is logged as "bind device to server failed".
            flow {
                result = mService.persistDevice(body)
                if (result?.code == 0) {
                    emit(result?.data)
                } else {
                    throw ResultException(result?.code, result?.msg)
                }
            }.flowOn(Dispatchers.IO)
                .catch {
                    Log.e("PushHelper", "bind device to server failed " + it.message)
                }
                .collect {
                }
        }
    }
}
