package com.melranor.patient

import android.app.Activity
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import server.BackendStandIn
import java.io.File

/**
 * The README's start command, not a test: `mvn -B test -Dtest=StartApp`. Robolectric creates
 * MelranorApp from the manifest; this launches the launcher activity against the backend stand-in,
 * then takes the steps named in -Dstart.steps (comma separated: `agree` or `refuse` on the consent
 * dialog, `click:TEXT` on any screen, `next` to follow the activity the app started), and reports
 * each screen it reaches: the activity, the texts it shows, and a screenshot under target/start/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    companion object {
        private lateinit var backend: BackendStandIn

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = BackendStandIn.start()
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()
    }

    @Test
    fun start() {
        val out = File(System.getProperty("start.out", "target/start"))
        var activity = AppDriver.launch()
        report(activity, out, 0)
        val steps = System.getProperty("start.steps", "").split(',').map { it.trim() }.filter { it.isNotEmpty() }
        for ((index, step) in steps.withIndex()) {
            when {
                step == "agree" -> AppDriver.click(activity, "同意")
                step == "refuse" -> AppDriver.click(activity, "不同意")
                step.startsWith("click:") -> AppDriver.click(activity, step.removePrefix("click:"))
                step == "next" -> {}
                else -> error("unknown step $step")
            }
            activity = AppDriver.followNext() ?: activity
            report(activity, out, index + 1)
        }
    }

    private fun report(activity: Activity, out: File, index: Int) {
        val png = AppDriver.screenshot(activity, File(out, "screen-$index.png"))
        val dialog = AppDriver.dialog(activity)
        println("START screen $index: ${activity.javaClass.name}${if (activity.isFinishing) " (finishing)" else ""}")
        if (dialog != null) println("START   dialog: ${AppDriver.texts(dialog)}")
        println("START   shows: ${AppDriver.texts(activity.window.decorView)}")
        println("START   screenshot: ${png.absolutePath}")
    }
}
