/*
 * Wraps the share SDK board: init prepares a reusable board limited to six platforms, openBoard
 * stores the content and opens it, and a click on a platform builds a web link and shares it. Call
 * init before any other method, because the activity reference, listener and board action are
 * lateinit. The stored content is read only when a platform is clicked, so the latest openBoard
 * call decides what is shared. The host activity must also forward activity results and call
 * release.
 */
package com.melranor.common.share

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.umeng.socialize.shareboard.ShareBoardConfig
import com.umeng.socialize.shareboard.SnsPlatform
import java.lang.ref.WeakReference

/**
 * 友盟分享类
 */

class ShareManager {
    /**
     * Weak, so this manager does not keep the activity alive; get() returns null once the activity
     * has been collected.
     */
    private lateinit var weakContext: WeakReference<AppCompatActivity>
    private lateinit var mShareListener: UMShareListener
    private lateinit var mShareAction: ShareAction
    /**
     * Set by each openBoard call and read later in shareTo; null makes every field fall back to a
     * default.
     */
    private var shareInfo: ShareContent? = null
    /**
     * 初始化
     */
    fun init(activity: AppCompatActivity) {
        weakContext = WeakReference(activity)
        mShareListener = ShareListener(weakContext)
        // Board entries appear in the order listed, and a click routes to shareTo with the chosen
        // platform.
        mShareAction = ShareAction(weakContext.get())
            .setDisplayList(
                SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.SINA,
                SHARE_MEDIA.QQ,
                SHARE_MEDIA.QZONE,
                SHARE_MEDIA.ALIPAY
            )
            .setShareboardclickCallback { snsPlatform, share_media ->
                shareTo(
                    snsPlatform,
                    share_media
                )
            }
    }

    fun openBoard(shareInfo: ShareContent?) {
        this.shareInfo = shareInfo
        val config = ShareBoardConfig()
        // The centered position is the only difference from openBoardCompact, which keeps the
        // board's default position.
        config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_CENTER)
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE)

        mShareAction.open(config)

    }

    fun openBoardCompact(shareInfo: ShareContent?) {
        this.shareInfo = shareInfo
        val config = ShareBoardConfig()
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE)
        mShareAction.open(config)

    }

    /**
     * 分享到
     */
    private fun shareTo(snsPlatform: SnsPlatform, share_media: SHARE_MEDIA) {
        // Each null field takes a fixed fallback, and a missing icon becomes 0, which
        // ShareIconResolver then turns into the default logo.
        val web = UMWeb(shareInfo?.url ?: "http://mobile.umeng.com/social").apply {
            title = shareInfo?.title ?: "【友盟+】社会化组件U-Share"
            description = shareInfo?.description ?: "来自分享面板内容"
            setThumb(UMImage(weakContext.get(), ShareIconResolver.resolveIcon(shareInfo?.icon ?: 0)))
        }
        // A new action is built for each share, so the board's action stays reusable; the listener
        // set in init reports the result.
        ShareAction(weakContext.get()).withMedia(web)
            .setPlatform(share_media)
            .setCallback(mShareListener).share()
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Must be called from the activity's result callback so the SDK can complete shares that
        // return through another app.
        UMShareAPI.get(weakContext.get()).onActivityResult(requestCode, resultCode, data)
    }

    fun close(){
        // Closes the board opened by openBoard or openBoardCompact.
        mShareAction.close()
    }

    fun release(){
        // Frees the SDK resources tied to the activity.
        UMShareAPI.get(weakContext.get()).release()
    }
}
