/*
 * Each test runs after Router.init on the Robolectric application, so the app's own route tables
 * are loaded, and it registers any extra routes through the route helper. Outcomes are read from
 * Robolectric's record of started activities, from what navigation returns, from what an
 * interceptor saw, or from fields a target keeps.
 */
package router

import android.app.Application
import android.content.Intent
import android.net.Uri
import com.melranor.android.talos.RouteType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The in-house router: its tables, path matching, interceptors and the ACTIVITY/SERVICE/METHOD routes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RouterTest {

    private lateinit var app: Application

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        Router.init(app)
    }

    /**
     * Each param pairs a name with a type name such as "int" or "java.lang.String". In the
     * activity test, this is why count=3 from the query arrives as an int extra.
     */
    private fun route(type: RouteType, target: Class<*>, path: String, vararg params: Pair<String, String>) {
        val builder = RouteMeta.Builder().setType(type).setClassName(target.name).setPath(path)
        params.forEach { builder.addParam(it.first, it.second) }
        Router.addRoute(builder.build())
    }

    @Test
    fun initLoadsTheAppRouteTables() {
        // find returns the RouteMeta or null, and "/LOGIN/Login" shows that the lookup ignores
        // case.
        assertEquals(RouteType.SERVICE, Router.find("/login/service")?.type)
        assertEquals("com.melranor.login.ui.LoginSetupActivity", Router.find("/LOGIN/Login")?.className)
    }

    @Test
    fun bothFeedbackScreensHaveTheirOwnPath() {
        assertEquals("com.melranor.user.feedback.ui.FeedbackActivity", Router.find("/user/feedback")?.className)
        // This screen is listed under a path made of its full class name rather than a short one.
        assertEquals(
            "com.melranor.user.feedback.ui.FeedBackNewActivity",
            Router.find("/com.melranor.user.feedback.ui.feedbacknewactivity")?.className
        )
    }

    @Test
    fun activityRouteMatchesIgnoringCaseFromPathOrSchemeLink() {
        route(RouteType.ACTIVITY, RouteTargets.Screen::class.java, "/test/Page", "count" to "int")

        // For an activity route navigation returns null, so the screen's start is read from the
        // application's shadow below.
        assertNull(Router.build("/TEST/page?count=3").withString("from", "home").navigation())
        val started = shadowOf(app).nextStartedActivity
        assertEquals(RouteTargets.Screen::class.java.name, started.component?.className)
        // Started without an activity context, so it needs its own task.
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        assertEquals(3, started.getIntExtra("count", 0))
        assertEquals("home", started.getStringExtra("from"))

        // A scheme link with no host reaches the same route through its path, and its query sets
        // count again.
        Router.fromUri(Uri.parse("viapatient:///test/page?count=4")).buildAndStart(app)
        assertEquals(4, shadowOf(app).nextStartedActivity.getIntExtra("count", 0))
    }

    @Test
    fun interceptorConsumesTheRouteBeforeItStarts() {
        route(RouteType.ACTIVITY, RouteTargets.Screen::class.java, "/test/guarded")
        var seen: String? = null
        Router.addInterceptor(object : Interceptor {
            override fun intercept(context: android.content.Context?, router: app.router.BaseRouter<*>): Boolean {
                // Returning false leaves other routes alone, while returning true consumes this
                // one, so no activity starts.
                if (router.routePath != "/test/guarded") return false
                seen = router.extras?.getString("id")
                return true
            }
        })

        Router.build("/test/guarded").withString("id", "7").navigation()

        assertEquals("7", seen)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun serviceRouteGivesOneProviderInitialisedWithTheFirstExtras() {
        route(RouteType.SERVICE, RouteTargets.Provider::class.java, "/test/service")

        val first = Router.build("/test/service").withString("k", "v").navigation() as RouteTargets.Provider
        // route, with a differently cased path, gets the same instance and does not run init
        // again, so initExtras keeps the first navigation's k=v.
        val second = Router.route("/Test/Service").navigation()

        assertSame(first, second)
        assertEquals(1, first.inits)
        assertEquals("v", first.initExtras?.getString("k"))
    }

    @Test
    fun methodRouteCallsTheAnnotatedMethodWithTypedParams() {
        // The route's class is RouteTargets, whose greet method carries a RouteAnnotation for this
        // path in other case, and the params declare the types of its two arguments.
        route(RouteType.METHOD, RouteTargets::class.java, "/test/greet", "name" to "java.lang.String", "times" to "int")

        // times=2 from the query is converted to int and name comes from withString, so greet runs
        // twice.
        assertEquals("hi Ann;hi Ann;", Router.build("/test/greet?times=2").withString("name", "Ann").navigation())
        assertNotNull(Router.find("/test/GREET"))
    }
}
