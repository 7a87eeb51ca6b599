/*
 * Drives a share panel for one activity. register must be called first: it sets the lateinit
 * fields that every other method reads, and calling another method earlier throws
 * UninitializedPropertyAccessException. shareOnBoard and shareOnBottom store the parameters and
 * open the panel. When the user taps a platform, the callback builds a web link from those
 * parameters, shares it and reports the outcome to ViaShareListener.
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
import java.lang.ref.WeakReference

class ShareConfig {

    /**
     * The activity is held weakly, so get() may return null once the activity is gone.
     */
    private lateinit var weakContext: WeakReference<AppCompatActivity>

    private lateinit var mShareAction: ShareAction

    private lateinit var mShareListener: UMShareListener

    /**
     * This is read when the user taps a platform, not when the panel opens, so the most recently
     * stored parameters are the ones shared.
     */
    private var mShareParam: ShareParam? = null

    fun close(){
        mShareAction.close()
    }

    fun onShareActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The host activity must forward its onActivityResult calls here.
        UMShareAPI.get(weakContext.get()).onActivityResult(requestCode, resultCode, data)
    }

    fun register(activity: AppCompatActivity) {
        weakContext = WeakReference(activity)
        mShareListener = ViaShareListener(weakContext)
        mShareAction = ShareAction(weakContext.get()).setDisplayList(
            SHARE_MEDIA.WEIXIN,
            SHARE_MEDIA.WEIXIN_CIRCLE,
            SHARE_MEDIA.SINA,
            SHARE_MEDIA.QQ,
            SHARE_MEDIA.QZONE,
            SHARE_MEDIA.ALIPAY
        ).setShareboardclickCallback { _, shareMedia ->
            val web = UMWeb(mShareParam?.url ?: "http://mobile.umeng.com/social").apply {
                // Each field falls back to its default when the parameter object, or just that
                // field, is null.
                this.title = mShareParam?.title ?: "【友盟+】社会化组件U-Share"
                this.description = mShareParam?.description ?: "来自分享面板内容"
                // A missing parameter object or an unset logo passes 0 to drawableCheckSelf.
                this.setThumb(UMImage(weakContext.get(), ShareConfigKt.drawableCheckSelf(mShareParam?.logo ?: 0)))
            }
            // A new ShareAction performs the actual share; mShareAction only shows the panel.
            ShareAction(weakContext.get())
                .withMedia(web)
                .setPlatform(shareMedia)
                .setCallback(mShareListener)
                .share()
        }
    }

    fun release() {
        UMShareAPI.get(weakContext.get()).release()
    }

    fun shareOnBoard(mShareParam: ShareParam?) {
        this.mShareParam = mShareParam
        val config = ShareBoardConfig()
        config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_CENTER)
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE)
        mShareAction.open(config)
    }

    fun shareOnBottom(mShareParam: ShareParam?) {
        this.mShareParam = mShareParam
        // No position is set here, so the panel uses the board's default position instead of the
        // centre.
        val config = ShareBoardConfig()
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE)
        mShareAction.open(config)
    }

}
