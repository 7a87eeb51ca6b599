/*
 * Performs login setup at application start. It creates and registers the WeChat API object,
 * registers a network dependency provider, checks audit status in the background, and resolves the
 * login service through the router. initialize must run before api is read, because api is
 * lateinit. The audit check runs on an IO coroutine, so is_audit may be written after initialize
 * returns.
 */
package com.melranor.login

import android.app.Application
import android.text.TextUtils

import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.melranor.base.util.AppContext
import com.melranor.base.util.AppInfoUtils
import com.melranor.base.util.DeviceInfo
import com.melranor.base.util.KvStore
import com.melranor.bledevice.BleDeviceManager
import com.melranor.login.route.LoginRouter
import com.melranor.network.http.NetworkManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import log2.XLogger

import network.NetworkDependency
import network.NetworkDependencyHolder

import router.Router

import api.AuditApi

object LoginInitializer {

    @Volatile
    var initialized = false

    lateinit var api: IWXAPI

    /** True while the login service binds WeChat to a phone account. */
    @Volatile
    var wechatBindHeaderProcessing = false

    fun initialize(application: Application) {
        api = WXAPIFactory.createWXAPI(application, "YOUR_WX_APP_ID", false)
        api.registerApp("YOUR_WX_APP_ID")
        //网络核心库配置
        NetworkDependencyHolder.register(DeviceInfoProvider())

        //审核
        CoroutineScope(Dispatchers.IO).launch {
            // If data is null, is_audit keeps its stored value. Any exception ends the check and
            // is only logged at debug level.
            try {
                val result = NetworkManager.createService(AuditApi::class.java).getAuditVersion()
                val remoteVer = result.data
                if (remoteVer != null) {
                    val currentVer = AppInfoUtils.getVersionName(AppContext.context)
                    // Only the remote value is trimmed. For example, " 1.2 " against app version
                    // "1.2" gives true, while "1.2.0" against "1.2" gives false.
                    val isAudit = TextUtils.equals(remoteVer.trim(), currentVer)
                    KvStore.instance.putBoolean("is_audit", isAudit)
                    XLogger.logWarn(
                        "Launch.Audit",
                        "version($remoteVer) appVer:${currentVer},audit(${if (isAudit) true else false}),buildType:${DeviceInfo.buildType},hostType:${KvStore.instance.getInt(
                            "host_type", 0)}")
                }
            } catch (e: Exception) {
                XLogger.logDebug("Launch.Audit", e.message)
            }
        }
        // 获取登录服务
        Router.build("/login/service").navigation() as? LoginRouter
    }

    /**
     * Supplies identity values to the network library. Each getter reads KvStore or the current
     * BLE device on every access, so it reflects later changes. userId is empty when currentDevice
     * is null.
     */
    private class DeviceInfoProvider internal constructor() : NetworkDependency {
        override val token: String
            get() = KvStore.instance.getString("firmware_version")

        override val userId: String
            get() = BleDeviceManager.currentDevice?.name ?: ""

        override val sessionId: String
            get() = KvStore.instance.getString("wechat_session_id")

    }
}
