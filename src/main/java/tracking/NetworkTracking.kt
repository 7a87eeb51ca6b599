package tracking

import analytics.Analytics
import java.util.WeakHashMap
import okhttp3.OkHttpClient

/**
 * Keeps, for each network client, the Analytics that receives its tracking reports
 * (TrainAppHolder attaches the app's client with a TrackingCallback).
 */
object NetworkTracking {
    private val callbacks = WeakHashMap<OkHttpClient, Analytics>()

    @JvmStatic
    @Synchronized
    fun attach(client: OkHttpClient, analytics: Analytics) {
        callbacks[client] = analytics
    }
}
