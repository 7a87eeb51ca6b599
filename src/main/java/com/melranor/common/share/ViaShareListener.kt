/*
 * Shows a toast for each share outcome the SDK reports. The activity is held weakly, and each
 * toast is skipped through the "?: return" when the activity has already been collected. onStart
 * does nothing.
 */
package com.melranor.common.share

import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import java.lang.ref.WeakReference

class ViaShareListener(
    private val activity: WeakReference<AppCompatActivity>
) : UMShareListener {

    override fun onStart(share_media: SHARE_MEDIA?) {}

    override fun onResult(platform: SHARE_MEDIA?) {
        // This compares the enum name as a string; WEIXIN_FAVORITE gets a "saved to favourites"
        // message instead of the share-success message.
        if (platform?.name == "WEIXIN_FAVORITE") {
            Toast.makeText(activity.get() ?: return, "$platform 收藏成功啦", Toast.LENGTH_SHORT).show()
        } else {
            // A success toast appears for every platform except the twelve listed here. A null
            // platform is unequal to all of them, so it also gets a toast, which shows "null" as
            // the platform.
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS && platform != SHARE_MEDIA.EMAIL && platform != SHARE_MEDIA.FLICKR && platform != SHARE_MEDIA.FOURSQUARE && platform != SHARE_MEDIA.TUMBLR && platform != SHARE_MEDIA.POCKET && platform != SHARE_MEDIA.PINTEREST && platform != SHARE_MEDIA.INSTAGRAM && platform != SHARE_MEDIA.GOOGLEPLUS && platform != SHARE_MEDIA.YNOTE && platform != SHARE_MEDIA.EVERNOTE) {
                Toast.makeText(activity.get() ?: return, "$platform 分享成功啦", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onError(platform: SHARE_MEDIA?, t: Throwable?) {
        // Failure toasts use the same exclusion list as onResult, and t is not shown.
        if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS && platform != SHARE_MEDIA.EMAIL && platform != SHARE_MEDIA.FLICKR && platform != SHARE_MEDIA.FOURSQUARE && platform != SHARE_MEDIA.TUMBLR && platform != SHARE_MEDIA.POCKET && platform != SHARE_MEDIA.PINTEREST && platform != SHARE_MEDIA.INSTAGRAM && platform != SHARE_MEDIA.GOOGLEPLUS && platform != SHARE_MEDIA.YNOTE && platform != SHARE_MEDIA.EVERNOTE) {
            Toast.makeText(activity.get() ?: return, "$platform 分享失败啦", Toast.LENGTH_SHORT)
                .show()
        }
    }

    override fun onCancel(platform: SHARE_MEDIA?) {
        // Cancel toasts have no exclusion list, so every platform gets one.
        Toast.makeText(activity.get() ?: return, "$platform 分享取消了", Toast.LENGTH_SHORT).show()
    }
}
