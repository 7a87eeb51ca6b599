/*
 * Opens the band connect guide from a plain host activity while the band is marked connected, taps
 * its refresh button and checks the next started activity and its extra. Permissions and an
 * enabled Bluetooth adapter are set first so the guide's Bluetooth checks pass. The connection
 * status lives on BleDeviceManager beyond this test, so it is reset afterwards.
 */
package com.melranor.train.test

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Bundle
import com.melranor.base.activity.BaseMvvmActivity
import com.melranor.base.util.KvStore
import com.melranor.bledevice.BleDeviceManager
import com.melranor.bledevice.BleStatus
import com.melranor.patient.AppDriver
import com.melranor.track.TrackInit
import com.melranor.train.R
import com.melranor.train.test.ui.ConnectHeartRatePatchActivity
import com.melranor.train.test.ui.TestStageActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import router.Router
import train.app.TrainAppHolder

/**
 * The band connect guide as the step-test prep opens it (type 0): with the band already connected
 * it offers to go on, and going on opens the stair test with the page it came from.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConnectGuideTest {

    @After
    fun disconnect() {
        // Set back to unconnected so tests that run later do not find a connected band.
        BleDeviceManager.status = BleStatus.UN_CONNECTED
    }

    @Test
    fun aConnectedBandGoesOnToTheStairTest() {
        val app: Application = RuntimeEnvironment.getApplication()
        TrackInit.init(app)
        KvStore.init(app)
        Router.init(app)
        TrainAppHolder.init(app)
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf((app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter).setEnabled(true)
        // Marked connected before the guide opens, so the guide starts in its connected state.
        BleDeviceManager.status = BleStatus.CONNECTED

        // A bare host activity, used only to start the guide the way a page would.
        val home = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        BaseMvvmActivity.start(home, ConnectHeartRatePatchActivity::class.java, Bundle().apply {
            // The type goes in as a byte with value 0. Page-from 2 is the value checked on the
            // next screen.
            putByte("type", 0)
            putInt("test_stage_page_from", 2)
        })
        // The guide is built from the intent the host started, so it receives both extras.
        val guide = Robolectric.buildActivity(ConnectHeartRatePatchActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        AppDriver.settle()
        // With the band connected, this button leads on instead of refreshing.
        guide.findViewById<android.view.View>(R.id.btn_refresh_state)!!.performClick()
        AppDriver.idle()

        val next = shadowOf(guide).nextStartedActivity
        assertEquals(TestStageActivity::class.java.name, next.component?.className)
        // The default 0 differs from the expected 2, so a dropped extra fails here.
        assertEquals(2, next.getIntExtra("test_stage_page_from", 0))
    }
}
