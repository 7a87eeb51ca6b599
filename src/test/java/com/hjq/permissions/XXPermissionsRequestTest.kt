/*
 * A real ComponentActivity made by Robolectric lets XXPermissions request two permissions, and the
 * shadow activity captures what was passed to Android. The test then answers like the system: it
 * grants the camera on the application's shadow and calls onRequestPermissionsResult with mixed
 * results. The callbacks' outcome is recorded in order.
 */
package com.hjq.permissions

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** A request goes to Android's permission dialog, and its answer comes back split into granted and denied. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class XXPermissionsRequestTest {

    @Test
    fun requestReachesAndroidAndReportsTheAnswer() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val outcome = mutableListOf<String>()
        XXPermissions.with(activity)
            .permission(Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                    outcome += "granted $permissions $allGranted"
                }

                override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                    outcome += "denied $permissions"
                }
            })

        // This holds the request code and the permission array the library handed to Android.
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE), asked.requestedPermissions.toList())
        // The user allows the camera and refuses the phone.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        // The answer reuses the library's request code, and the results line up with the
        // permission array's order.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED))

        // onGranted fires first with only the camera and with allGranted false, because the phone
        // was refused; then onDenied reports the phone.
        assertEquals(listOf("granted [${Manifest.permission.CAMERA}] false", "denied [${Manifest.permission.CALL_PHONE}]"), outcome)
    }
}
