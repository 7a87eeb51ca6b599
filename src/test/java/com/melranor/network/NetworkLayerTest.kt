/*
 * Tests the app's network layer against local HttpServer instances on loopback. setUp starts a
 * gateway server, points the melranor.api.base property at it, initialises NetworkManager and
 * builds TestApi through it. Each server records every exchange in seen and answers with the
 * current reply, extra headers and delay, so a test changes those fields before calling fetch.
 * fetch runs the call through BaseRepository.executeRequest, whose result carries state, code, msg
 * and data. tearDown stops every server and clears the property.
 */
package com.melranor.network

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.network.result.ApiResult
import com.melranor.network.basedata.State
import com.melranor.network.http.BaseRepository
import com.melranor.network.http.NetworkManager
import com.melranor.network.http.baseUrls
import com.melranor.track.TrackInit
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import config2.AppConfig
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.SocketTimeoutException
import kotlinx.coroutines.runBlocking
import network.NetworkDependency
import network.NetworkDependencyHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper
import app.network.HttpPostExecutor
import app.network.HttpRequestImpl
import java.net.ConnectException
import org.junit.Assert.assertThrows
import retrofit2.http.GET
import retrofit2.http.Header

/** The network layer as NetworkManager joins it: host choice, headers, envelope states and its error paths. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkLayerTest {

    /**
     * The defaults differ from every value the replies hold, so a field the parser skipped would
     * show as -1, unset or false.
     */
    class Item(val count: Int = -1, val name: String? = "unset", val ok: Boolean = false)

    interface TestApi {
        @GET("item")
        suspend fun item(@Header("READ_TIMEOUT") readTimeout: String? = null, @Header("baseUrl") host: String? = null): ApiResult<Item>
    }

    /**
     * Every server made, including ones tests add, so tearDown stops them all.
     */
    private val servers = mutableListOf<HttpServer>()
    /**
     * Filled on server threads, hence the lock when adding; tests read it only after the call has
     * returned.
     */
    private val seen = mutableListOf<HttpExchange>()
    private var reply = """{"code":0,"msg":"success","data":{"count":3,"name":"a","ok":true}}"""
    private var delayMs = 0L
    private var replyHeaders = mapOf<String, String>()

    private fun server(name: String): HttpServer =
        HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { exchange ->
                synchronized(seen) { seen.add(exchange) }
                exchange.responseHeaders.add("X-Server", name)
                replyHeaders.forEach { (k, v) -> exchange.responseHeaders.add(k, v) }
                // The delay comes before the headers are sent, so a client read timeout shorter
                // than it fires.
                Thread.sleep(delayMs)
                val bytes = reply.toByteArray()
                exchange.responseHeaders.add("Content-Type", "application/json")
                // The length comes from the encoded bytes, not the string, so multi-byte text gets
                // the right content length.
                exchange.sendResponseHeaders(200, bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
            }
            start()
            servers.add(this)
        }

    private lateinit var api: TestApi

    @Before
    fun setUp() {
        val gateway = server("gateway")
        // The gateway path segment is part of the base, so a call to item reaches /gateway/item.
        System.setProperty("melranor.api.base", "http://127.0.0.1:${gateway.address.port}/gateway/")
        NetworkManager.init(RuntimeEnvironment.getApplication(), AppConfig("release"))
        api = NetworkManager.createService(TestApi::class.java)
    }

    @After
    fun tearDown() {
        servers.forEach { it.stop(0) }
        System.clearProperty("melranor.api.base")
    }

    /**
     * An anonymous subclass, since only executeRequest is needed from the repository.
     */
    private fun fetch(readTimeout: String? = null, host: String? = null) =
        runBlocking { object : BaseRepository() {}.executeRequest { api.item(readTimeout, host) } }

    @Test
    fun gatewayCallsGoToTheBaseSettingWithTheAppHeaders() {
        // Registers the values the layer reads for its headers: sessionId is expected as
        // Authorization and token as Firmware.
        NetworkDependencyHolder.register(object : NetworkDependency {
            override val token = "2.7.1"
            override val userId = "band-1"
            override val sessionId = "session-1"
        })
        AppConfig.setVersionName("2.11.0")
        val result = fetch()
        assertEquals(State.Success, result.state)
        assertEquals(3, result.data?.count)
        val request = seen.single()
        assertEquals("/gateway/item", request.requestURI.path)
        assertEquals("session-1", request.requestHeaders.getFirst("Authorization"))
        assertEquals("2.7.1", request.requestHeaders.getFirst("Firmware"))
        // The User-Agent must start with the version name set above; what follows it is not
        // checked.
        assertTrue(request.requestHeaders.getFirst("User-Agent").startsWith("Patient-Android/2.11.0/"))
    }

    @Test
    fun serverErrorCodeGivesErrorStateWithItsMessage() {
        reply = """{"code":1001,"msg":"no such user","data":null}"""
        val result = fetch()
        assertEquals(State.Error, result.state)
        assertEquals(1001, result.code)
        assertEquals("no such user", result.msg)
    }

    @Test
    fun oddFieldValuesReadAsEmptyInsteadOfFailing() {
        // Numbers and booleans arrive as strings and fields as null: the string "0" still reads as
        // code 0, an empty count as 0, a null name as an empty string and "1" as true.
        reply = """{"code":"0","msg":null,"data":{"count":"","name":null,"ok":"1"}}"""
        val result = fetch()
        assertEquals(State.Success, result.state)
        assertEquals(0, result.data?.count)
        assertEquals("", result.data?.name)
        assertEquals(true, result.data?.ok)
    }

    /**
     * Passes only if the timeout escapes executeRequest as an exception.
     */
    @Test(expected = SocketTimeoutException::class)
    fun readTimeoutHeaderCutsASlowCall() {
        // A 1000 ms server delay against a 200 ms read timeout.
        delayMs = 1000
        fetch(readTimeout = "200")
    }

    @Test
    fun baseUrlHeaderSendsTheCallToTheNamedHost() {
        val other = server("other")
        // baseUrls maps a host name to an address; the finally below removes the entry, since the
        // map outlives this test.
        baseUrls["test_host"] = "http://127.0.0.1:${other.address.port}/"
        try {
            fetch(host = "test_host")
            val request = seen.single()
            assertEquals("/gateway/item", request.requestURI.path)
            // The other server took the call at the same /gateway/item path, and the header itself
            // did not reach it.
            assertEquals(other.address.port, request.localAddress.port)
            assertEquals(null, request.requestHeaders.getFirst("baseUrl"))
        } finally {
            baseUrls.remove("test_host")
        }
    }

    @Test
    fun actionHeaderIsBroadcastWithItsDecodedInfo() {
        // The app starts its logs (which the interceptor writes to) before the network
        TrackInit.init(RuntimeEnvironment.getApplication())
        // The info header is percent-encoded; the broadcast is expected to carry the decoded text
        // asserted below.
        replyHeaders = mapOf("Client_action" to "toast", "Client_action_info" to "%E4%BD%A0%E5%A5%BD")
        val received = mutableListOf<Intent>()
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { received.add(intent) }
        }, IntentFilter("com.melranor.action.header"))
        fetch()
        // The broadcast is delivered through the main looper, so the looper is idled before
        // reading.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("toast", received.single().getStringExtra("header_action_extra"))
        assertEquals("你好", received.single().getStringExtra("header_data_extra"))
    }

    @Test
    fun aFormPostReadsItsReplyAndAFailedOneThrowsItsOwnException() {
        val url = "http://127.0.0.1:${server("form").address.port}/form"
        // Builds a fresh POST to the same form URL on each call, with a body parameter that
        // contains a space.
        val post = { HttpPostExecutor().execute(HttpRequestImpl.Builder().apply { this.url = url }.addBodyParam("q", "a b").build()) }
        assertEquals(reply, post().readBody())
        // servers.last() is the form server made just above; once it is stopped, the same POST
        // throws ConnectException.
        servers.last().stop(0)
        assertThrows(ConnectException::class.java) { post() }
    }
}
