package tracking

import analytics.Analytics
import java.io.IOException
import java.util.WeakHashMap
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

/**
 * Keeps, for each network client, the Analytics that receives its tracking reports
 * (TrainAppHolder attaches the app's client with a TrackingCallback). As an interceptor listed by
 * a client, it reports each call that fails or gets an error status to that client's Analytics.
 */
object NetworkTracking : Interceptor {
    private val callbacks = WeakHashMap<OkHttpClient, Analytics>()

    @JvmStatic
    @Synchronized
    fun attach(client: OkHttpClient, analytics: Analytics) {
        callbacks[client] = analytics
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // A chain doesn't name its client: the attached client that lists this interceptor is the caller
        val analytics = synchronized(NetworkTracking::class.java) { callbacks.entries.firstOrNull { this in it.key.interceptors }?.value }
        val path = chain.request().url.encodedPath
        val response = try {
            chain.proceed(chain.request())
        } catch (e: IOException) {
            analytics?.report(path, e.message ?: e.toString(), "")
            throw e
        }
        if (response.code >= 400) analytics?.report(path, response.code.toString(), "")
        return response
    }
}
