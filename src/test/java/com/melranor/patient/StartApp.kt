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
 * dialog, `click:TEXT` on any screen, `tap:ID` on the view with that id name, `phone:NUMBER` typed
 * into the screen's input, `captcha` passed on the shown captcha page, `code` typing the code the
 * stand-in sent to that number, `next` to follow the activity the app started), and reports each
 * screen it reaches: the activity, the texts it shows, and a screenshot under target/start/.
 * The stand-in's data first: -Dstart.audit=VERSION (the version under review, which shows the phone
 * login), -Dstart.user=PHONE:key=value;... (a user with that phone and profile, e.g. sex, birthday, height).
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
            backend.data.smsListener = { phone, code -> println("START   backend sent code $code to $phone") }
            System.getProperty("start.audit")?.let { backend.data.settings["audit_version"] = it }
            System.getProperty("start.user")?.takeIf { it.isNotBlank() }?.let { spec ->
                val profile = backend.data.addUser(spec.substringBefore(':')).profile
                spec.substringAfter(':', "").split(';').filter { '=' in it }
                    .forEach { profile.addProperty(it.substringBefore('=').trim(), it.substringAfter('=').trim()) }
            }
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
        var phone = ""
        for ((index, step) in steps.withIndex()) {
            when {
                step == "agree" -> AppDriver.click(activity, "同意")
                step == "refuse" -> AppDriver.click(activity, "不同意")
                step.startsWith("click:") -> AppDriver.click(activity, step.removePrefix("click:"))
                step.startsWith("tap:") -> AppDriver.tap(activity, step.removePrefix("tap:"))
                step.startsWith("phone:") -> AppDriver.type(activity, step.removePrefix("phone:").also { phone = it })
                step == "captcha" -> AppDriver.passCaptcha(activity)
                step == "code" -> AppDriver.type(activity, backend.smsCode(phone) ?: error("the backend sent no code to \"$phone\""))
                step == "next" -> {}
                else -> error("unknown step $step")
            }
            AppDriver.settle()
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
