package com.melranor.patient

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.melranor.hybrid.service.JsService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.time.Duration

/**
 * Drives the app as a user does, for the tests and the README's start command: launches the
 * launcher activity that the manifest names, follows the activities the app starts, finds what is
 * on screen and clicks it by its text.
 */
object AppDriver {

    val app: Application get() = RuntimeEnvironment.getApplication()

    /** Launches the manifest's launcher activity and brings it to the resumed state. */
    fun launch(): Activity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return start(intent)
    }

    @Suppress("UNCHECKED_CAST")
    fun start(intent: Intent): Activity {
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        idle()
        return activity
    }

    /** The next activity the app started, launched in turn; null when it started none. */
    fun followNext(): Activity? {
        idle()
        val next = shadowOf(app).nextStartedActivity ?: return null
        return start(next)
    }

    fun idle() {
        ShadowLooper.idleMainLooper()
    }

    /** Idles the main looper until [done] holds or [timeoutMs] has passed. */
    fun waitFor(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val until = System.currentTimeMillis() + timeoutMs
        while (!done() && System.currentTimeMillis() < until) {
            idle()
            Thread.sleep(20)
        }
    }

    /** Lets the network layer's threads answer, then moves the clock past the buttons' debounce. */
    fun settle() {
        repeat(50) {
            idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** The root views on screen: the activity's window and the dialog shown over it, if any. */
    fun screens(activity: Activity): List<View> {
        val roots = mutableListOf(activity.window.decorView)
        if (activity is FragmentActivity) {
            activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
                .mapNotNullTo(roots) { it.dialog?.takeIf { d -> d.isShowing }?.window?.decorView }
        }
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { if (it !in roots) roots.add(it) }
        return roots
    }

    /** The shown dialog's root view, or null when no dialog is showing. */
    fun dialog(activity: Activity): View? = screens(activity).drop(1).lastOrNull()

    fun texts(root: View): List<String> = buildList {
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotEmpty()) add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
    }

    fun findText(root: View, text: String): View? {
        if (root.visibility != View.VISIBLE) return null
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) findText(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Clicks the view showing this text (or the clickable row holding it), on the dialog first, then on the activity. */
    fun click(activity: Activity, text: String) {
        var view = screens(activity).asReversed().firstNotNullOfOrNull { findText(it, text) }
            ?: error("no \"$text\" on screen; it shows ${screens(activity).flatMap(::texts)}")
        while (!view.isClickable) view = view.parent as? View ?: break
        view.performClick()
        idle()
    }

    /** Clicks the view with this id name (e.g. an icon that shows no text). */
    fun tap(activity: Activity, idName: String) {
        val id = app.resources.getIdentifier(idName, "id", app.packageName)
        val view = screens(activity).asReversed().firstNotNullOfOrNull { it.findViewById<View>(id) }
            ?: error("no view $idName on screen")
        view.performClick()
        idle()
    }

    private fun <T : View> find(root: View, type: Class<T>): T? {
        if (root.visibility != View.VISIBLE) return null
        if (type.isInstance(root)) return type.cast(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), type)?.let { return it }
        return null
    }

    /** Types the text into the first input field on screen, the dialog's first. */
    fun type(activity: Activity, text: String) {
        val field = screens(activity).asReversed().firstNotNullOfOrNull { find(it, EditText::class.java) } ?: error("no input field on screen")
        field.setText(text)
        idle()
    }

    /**
     * What the captcha page shown in the web dialog sends through the JS bridge once the user passed
     * its puzzle (no page script runs under Robolectric): wkCaptcha with the captcha service's ticket.
     */
    fun passCaptcha(activity: Activity) {
        val web = screens(activity).asReversed().firstNotNullOfOrNull { find(it, WebView::class.java) } ?: error("no web page on screen")
        val bridge = shadowOf(web).getJavascriptInterface("JSMessageDispatcher") as JsService
        bridge.onMessage("""{"handlerName":"wkCaptcha","callbackId":"captcha","data":{"captchaData":""" +
            """{"ticket":"t${System.nanoTime()}","randstr":"@start","errorCode":0,"errorMessage":""}}}""")
        idle()
    }

    /** Draws the screen (the activity, with the dialog over it) into a PNG file. */
    fun screenshot(activity: Activity, file: File): File {
        val decor = activity.window.decorView
        val width = decor.width.takeIf { it > 0 } ?: 1080
        val height = decor.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        for (root in screens(activity)) {
            if (root.width == 0) root.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST)
            ).also { root.layout(0, 0, root.measuredWidth, root.measuredHeight) }
            canvas.save()
            canvas.translate(((width - root.width) / 2).toFloat(), ((height - root.height) / 2).toFloat())
            root.draw(canvas)
            canvas.restore()
        }
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
