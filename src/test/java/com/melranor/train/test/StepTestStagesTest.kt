package com.melranor.train.test

import android.app.Application
import android.os.Looper
import com.melranor.base.util.KvStore
import com.melranor.network.http.NetworkManager
import com.melranor.track.TrackInit
import com.melranor.train.test.viewmodel.TestStageViewModel
import config2.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import router.Router
import train.app.TrainAppHolder

/**
 * The stair test moves by the video's second: explanation to 164 s, stepping to 349 s, recovery after;
 * only the stepping and recovery stages keep heart rates. The train module starts as the app starts
 * it (TrainAppHolder.init, which resolves /train/service).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StepTestStagesTest {

    @Test
    fun heartRatesAreKeptOnlyWhileSteppingAndRecovering() {
        val app: Application = RuntimeEnvironment.getApplication()
        TrackInit.init(app) // XLogger writes through it
        KvStore.init(app)
        Router.init(app)
        NetworkManager.init(app, AppConfig("release"))
        TrainAppHolder.init(app)
        val model = TestStageViewModel()

        model.updateStage(164)
        model.recordHeartRate("90")
        assertEquals(1, model.getHeartRateStage().value)
        model.updateStage(165)
        model.recordHeartRate("132")
        model.recordHeartRate("140")
        assertEquals(2, model.getHeartRateStage().value)
        model.updateStage(350)
        model.recordHeartRate("101")
        assertEquals(3, model.getHeartRateStage().value)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(132, 140), model.getTestDataList().map { it.heartRateValue })
        assertEquals(listOf(101), model.getMeasureDataList().map { it.heartRateValue })
    }
}
