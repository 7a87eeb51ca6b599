/*
 * Starts the push, social-share and upgrade SDKs. init runs push setup and then share setup.
 * initUpgrade is a separate entry point that needs the Application itself. Every step reads its
 * context from AppContext, so AppContext must be set before any of them is called.
 */
package com.melranor.common

import android.app.Application
import com.tencent.tauth.Tencent
import com.umeng.commonsdk.utils.UMUtils
import com.umeng.socialize.PlatformConfig
import com.melranor.base.util.AppContext
import com.melranor.common.push.PushHelper
import com.melranor.common.upgrade.ViaUpgrade

object CommonInitializer {

    private fun initPush() {
        val isMainProgress = UMUtils.isMainProgress(AppContext.getContext())
        PushHelper.preInit(AppContext.getContext())

        // preInit always runs on the calling thread. In the main process, the full push init then
        // moves to a new thread so that it does not block startup; in other processes it runs
        // synchronously.
        if(isMainProgress){
            Thread{ PushHelper.init(AppContext.getContext()) }.start()
        }else{
            PushHelper.init(AppContext.getContext())
        }
    }

    /**
     * 初始化友盟分享
     */
    private fun initShare() {
        // The package name is joined to "fileprovider" with no separator, so "com.example.app"
        // becomes "com.example.appfileprovider". This must match the FileProvider authority
        // declared in the manifest.
        val fileProvider = AppContext.getContext().packageName + "fileprovider"
        //微信
        PlatformConfig.setWeixin("WEIXIN_APP_ID_PLACEHOLDER", "WEIXIN_APP_SECRET_PLACEHOLDER")
        // WeChat, WeChat Work, Weibo and QQ all share this one provider authority.
        PlatformConfig.setWXFileProvider(fileProvider)
        PlatformConfig.setWXWorkFileProvider(fileProvider)

        //微博
        PlatformConfig.setSinaWeibo("SINA_APP_KEY_PLACEHOLDER", "SINA_APP_SECRET_PLACEHOLDER", "http://sns.whalecloud.com")
        PlatformConfig.setSinaFileProvider(fileProvider)

        //QQ
        PlatformConfig.setQQZone("QQ_APP_ID_PLACEHOLDER", "QQ_APP_KEY_PLACEHOLDER")
        PlatformConfig.setQQFileProvider(fileProvider)

        //支付宝
        PlatformConfig.setAlipay("ALIPAY_APP_ID_PLACEHOLDER")

        // Tells the QQ SDK that the user has already granted permission, so this must only run
        // after consent.
        Tencent.setIsPermissionGranted(true)
    }

    /**
     * Only the upgrade component starts here; push and share wait for init, after consent.
     */
    fun initUpgrade(application: Application) {
        ViaUpgrade.init(application)
    }

    /**
     * Push is initialised before share.
     */
    fun init() {
        initPush()
        initShare()
    }
}
