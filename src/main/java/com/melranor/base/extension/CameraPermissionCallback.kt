/*
 * Handles the result of a camera permission request. When it is granted, it opens the camera with
 * the stored compress and crop options and forwards the result to the callback. When it is denied,
 * it opens the permission settings screen. Both outcomes log the same analytics event, with a
 * success flag.
 */
package com.melranor.base.extension

import app.analytics.TrackUtil
import androidx.fragment.app.FragmentActivity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

class CameraPermissionCallback(
    private val activity: FragmentActivity,
    private val compress: Boolean,
    private val crop: Boolean,
    private val roundCrop: Boolean,
    val callback: OnResultCallbackListener<LocalMedia>?
) : OnPermissionCallback {

    /**
     * Goes to the settings screen whether or not doNotAskAgain is set, then logs the event with
     * is_success false.
     */
    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
        XXPermissions.startPermissionActivity(activity, permissions)

        TrackUtil.trackEventMap(
            "c_authOperation_521",
            mutableMapOf(
                "auth_content" to "相机",
                "is_success" to false,
                "fail_reason" to "用户拒绝"
            )
        )

    }

    /**
     * The options given to the constructor are passed through unchanged.
     */
    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
        activity.openCamera(compress, crop, roundCrop, callback)

        TrackUtil.trackEventMap(
            "c_authOperation_521",
            mutableMapOf(
                "auth_content" to "相机",
                "is_success" to true
            )
        )

    }

}
