package com.melranor.train.novice

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.melranor.base.util.KvStore
import com.melranor.track.TrackInit
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import router.Router
import java.time.Duration

/** Opens the novice pages (Compose screens) the way the app starts them and reads and taps what they show. */
object ComposeScreen {

    val app: Application get() = RuntimeEnvironment.getApplication()

    fun initApp() {
        TrackInit.init(app)
        KvStore.init(app)
        Router.init(app)
    }

    /** Launches the activity the app last started (by a route) and lets its first requests answer. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> launchStarted(): T {
        val intent: Intent = shadowOf(app).nextStartedActivity ?: error("no activity started")
        val type = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(type, intent).setup().get().also { settle() }
    }

    /** Lets the backend stand-in answer, then moves the clock past the screens' delays (2 s at most). */
    fun settle() {
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        repeat(10) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Waits (up to 10 s) for what the backend stand-in's answer brings about. */
    fun await(condition: () -> Boolean): Boolean {
        val until = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        return condition()
    }

    private fun nodes(activity: Activity): List<SemanticsNode> {
        fun root(v: View): ViewRootForTest? =
            v as? ViewRootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        return root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
    }

    fun texts(activity: Activity): List<String> =
        nodes(activity).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Taps the clickable element showing this text; false when it is disabled. */
    fun tap(activity: Activity, text: String): Boolean = tapNode(activity) { n ->
        n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
    }

    /** Taps the n-th (top to bottom) clickable image with this description. */
    fun tapImage(activity: Activity, description: String, index: Int = 0): Boolean = tapNode(activity, index) { n ->
        n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true
    }

    private fun tapNode(activity: Activity, index: Int = 0, match: (SemanticsNode) -> Boolean): Boolean {
        val node = nodes(activity).filter { SemanticsActions.OnClick in it.config && match(it) }
            .sortedBy { it.boundsInRoot.top }.getOrNull(index) ?: error("nothing to tap; the screen shows ${texts(activity)}")
        if (SemanticsProperties.Disabled in node.config) return false
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return true
    }
}
