/*
 * Share SDK callback that reports each share outcome to the user with short toasts, holding the
 * activity only weakly so a pending callback does not keep it alive. Success and error toasts are
 * suppressed for a fixed set of platforms, while cancellation always shows a toast.
 */
package com.melranor.common.share

import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import java.lang.ref.WeakReference

/**
 * 分享中间状态回调
 */
class ShareListener(private val activityRef: WeakReference<AppCompatActivity>) : UMShareListener {
    /**
     * Intentionally empty: no feedback is shown when a share begins.
     */
    override fun onStart(platform: SHARE_MEDIA?) {

    }

    override fun onResult(platform: SHARE_MEDIA?) {
        // Compares by enum name, so a null platform falls to the else branch.
        if (platform?.name == "WEIXIN_FAVORITE") {
            Toast.makeText(
                activityRef.get(),
                "$platform 收藏成功啦",
                Toast.LENGTH_SHORT
            ).show()
        } else {
            // For the twelve platforms listed here, success produces no toast; every other
            // platform, including null, reaches the success toast below.
            if (SHARE_MEDIA.MORE == platform || SHARE_MEDIA.SMS == platform || SHARE_MEDIA.EMAIL == platform || SHARE_MEDIA.FLICKR == platform || SHARE_MEDIA.FOURSQUARE == platform || SHARE_MEDIA.TUMBLR == platform || SHARE_MEDIA.POCKET == platform || SHARE_MEDIA.PINTEREST == platform || SHARE_MEDIA.INSTAGRAM == platform || SHARE_MEDIA.GOOGLEPLUS == platform || SHARE_MEDIA.YNOTE == platform || SHARE_MEDIA.EVERNOTE == platform) {
            } else {
                Toast.makeText(
                    activityRef.get(),
                    "$platform 分享成功啦",
                    Toast.LENGTH_SHORT
                ).show()

            }
        }
    }

    override fun onError(platform: SHARE_MEDIA?, t: Throwable?) {
        // Uses the same twelve-platform list as onResult, so these platforms are silent on failure
        // too; the throwable is never read.
        if (SHARE_MEDIA.MORE == platform || SHARE_MEDIA.SMS == platform || SHARE_MEDIA.EMAIL == platform || SHARE_MEDIA.FLICKR == platform || SHARE_MEDIA.FOURSQUARE == platform || SHARE_MEDIA.TUMBLR == platform || SHARE_MEDIA.POCKET == platform || SHARE_MEDIA.PINTEREST == platform || SHARE_MEDIA.INSTAGRAM == platform || SHARE_MEDIA.GOOGLEPLUS == platform || SHARE_MEDIA.YNOTE == platform || SHARE_MEDIA.EVERNOTE == platform) {
        } else {
            Toast.makeText(
                activityRef.get(),
                "$platform 分享失败啦",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onCancel(platform: SHARE_MEDIA?) {
        // Shown for every platform, with no exclusion list.
        Toast.makeText(
            activityRef.get(),
            "$platform 分享取消了",
            Toast.LENGTH_SHORT
        ).show()
    }
}
