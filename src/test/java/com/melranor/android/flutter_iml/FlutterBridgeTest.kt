package com.melranor.android.flutter_iml

import android.app.Activity
import android.app.Application
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import com.melranor.base.util.ActivityManager
import com.melranor.track.TrackInit
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import router.Router

/** FlutterInitializer sets up FlutterBoost with the native plugin, and /flutter routes open in its container. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FlutterBridgeTest {

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        // As MelranorApp starts: tracking and logs, the router, then Flutter.
        TrackInit.init(app)
        Router.init(app)
        FlutterInitializer.init(app)
    }

    @Test
    fun theNativePluginAnswersKnownMethodsAndRefusesOthers() {
        assertNotNull(FlutterBoost.instance().engine)
        val answers = mutableListOf<Any?>()
        val result = object : MethodChannel.Result {
            override fun success(result: Any?) { answers.add(result) }
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { answers.add("error $errorCode") }
            override fun notImplemented() { answers.add("not implemented") }
        }
        FlutterNativePlugin().onMethodCall(MethodCall("isBleConnected", null), result)
        FlutterNativePlugin().onMethodCall(MethodCall("openMars", null), result)
        assertEquals(listOf(false, "not implemented"), answers)
    }

    @Test
    fun aListedFlutterRouteOpensInABoostContainerOverTheTopActivity() {
        val top = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityManager.addActivity(top)
        try {
            Router.build("/flutter/health/center").withParam("from", "home").buildAndStart(top)
            val intent = shadowOf(top).nextStartedActivity
            assertEquals(BoostActivity::class.java.name, intent.component?.className)
            assertEquals("/flutter/health/center", intent.getStringExtra(FlutterBoostActivity.EXTRA_URL))
            assertEquals("home", (intent.getSerializableExtra(FlutterBoostActivity.EXTRA_URL_PARAM) as Map<*, *>)["from"])

            // A /flutter path the Flutter module doesn't list is left to the native router.
            Router.build("/flutter/unknown").buildAndStart(top)
            assertNull(shadowOf(top).nextStartedActivity)
        } finally {
            ActivityManager.removeActivity(top)
        }
    }
}
