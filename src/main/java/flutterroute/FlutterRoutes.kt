package flutterroute

/**
 * The pages the Flutter module shows: a route under one of these paths opens in a FlutterBoost
 * container instead of a native screen.
 */
object FlutterRoutes {
    val routes: Set<String> = setOf(
        "/flutter/splash",
        "/flutter/home/home_tab",
        "/flutter/health/center",
        "/flutter/personal/center",
        "/flutter/health/heart_rate_history",
        "/flutter/health/sleep_history",
        "/flutter/sport/sport_sum",
        "/flutter/diet/manage",
        "/flutter/video_slide_page",
    )

    fun getPaths(): Set<String> = routes
}
