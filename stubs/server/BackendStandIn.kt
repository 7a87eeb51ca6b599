// Stand-in for the app's backend gateway (the hosts in HttpConfig/AppConfig can't be had): a small
// HTTP server on 127.0.0.1 that serves the paths of the app's Retrofit interfaces and answers from
// the data it keeps in memory (StandInData). Each area's endpoints live in its own <Area>Routes.kt.
package server

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors

class BackendStandIn private constructor(private val server: HttpServer) {

    val data = StandInData()
    val routes = Routes()

    val port: Int get() = server.address.port

    /** The gateway base URL; Retrofit's relative paths are resolved against it. */
    fun baseUrl() = "http://127.0.0.1:$port/gateway/"

    /** The last SMS code the stand-in "sent" to this phone, as the user reads it from the SMS. */
    fun smsCode(phone: String): String? = data.lastSmsCode(phone)

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            val path = exchange.requestURI.rawPath.removePrefix("/").removePrefix("gateway/")
            if (path.startsWith(FoundationRoutes.BUCKET + "/")) {
                serveObject(exchange, URLDecoder.decode(path.substringAfter("/"), "UTF-8"))
                return
            }
            val match = routes.find(exchange.requestMethod, path)
            if (match == null) {
                System.err.println("BackendStandIn: no route for ${exchange.requestMethod} /$path")
                respond(exchange, 404, wrap(404, "no route: ${exchange.requestMethod} /$path", null))
                return
            }
            val call = Call(exchange, match.second, data)
            wrap(0, "success", match.first(call))
        } catch (e: ApiError) {
            // An action header asks the app to open that route (CommonHeaderManager)
            e.action?.let { exchange.responseHeaders.add("Client_action", it) }
            wrap(e.code, e.message, null)
        } catch (e: Exception) {
            e.printStackTrace()
            wrap(500, e.toString(), null)
        }
        respond(exchange, 200, reply)
    }

    /** The upload endpoint's object store, path style (PUT/GET /<bucket>/<key>), as the OSS client calls it. */
    private fun serveObject(exchange: HttpExchange, key: String) {
        val bytes = when (exchange.requestMethod) {
            "PUT" -> exchange.requestBody.use { it.readBytes() }.also { data.objects[key] = it }
            else -> data.objects[key]
        }
        if (bytes == null) {
            exchange.sendResponseHeaders(404, -1)
        } else {
            val md5 = java.security.MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02X".format(it) }
            exchange.responseHeaders.add("ETag", "\"$md5\"")
            exchange.responseHeaders.add("x-oss-request-id", data.nextId().toString())
            val body = if (exchange.requestMethod == "GET") bytes else ByteArray(0)
            exchange.sendResponseHeaders(200, if (body.isEmpty()) -1 else body.size.toLong())
            if (body.isNotEmpty()) exchange.responseBody.use { it.write(body) }
        }
        exchange.close()
    }

    private fun wrap(code: Int, msg: String?, data: Any?) = JsonObject().apply {
        addProperty("code", code)
        addProperty("msg", msg)
        add("data", gson.toJsonTree(data))
        addProperty("timestamp", System.currentTimeMillis())
    }

    private fun respond(exchange: HttpExchange, status: Int, body: JsonObject) {
        val bytes = gson.toJson(body).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    companion object {
        internal val gson: Gson = GsonBuilder().serializeNulls().create()

        /** Starts on a free loopback port with every area's routes, and points the app at it. */
        @JvmStatic
        fun start(): BackendStandIn {
            val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
            val standIn = BackendStandIn(server)
            ShellRoutes.register(standIn.routes)
            FoundationRoutes.register(standIn.routes)
            UserHealthRoutes.register(standIn.routes)
            TrainHomeRoutes.register(standIn.routes)
            DevicesRoutes.register(standIn.routes)
            server.createContext("/") { standIn.handle(it) }
            server.executor = Executors.newCachedThreadPool { r -> Thread(r, "backend-stand-in").apply { isDaemon = true } }
            server.start()
            System.setProperty("melranor.api.base", standIn.baseUrl())
            System.setProperty("melranor.oss.endpoint", "http://127.0.0.1:${standIn.port}")
            return standIn
        }

        /** Runs the stand-in alone until killed; prints its base URL and each SMS code it sends. */
        @JvmStatic
        fun main(args: Array<String>) {
            val standIn = start()
            standIn.data.smsListener = { phone, code -> println("SMS to $phone: $code") }
            println("melranor.api.base=${standIn.baseUrl()}")
            Thread.currentThread().join()
        }
    }
}

/** An error reply: {code, msg} with no data, read by the app as a failed ApiResult; action goes in the Client_action header. */
class ApiError(val code: Int, msg: String, val action: String? = null) : RuntimeException(msg)

typealias Handler = (Call) -> Any?

/** Paths are relative to the gateway, as the interfaces declare them; `{name}` matches one segment. */
class Routes {
    private val table = ArrayList<Triple<String, List<String>, Handler>>()

    fun get(path: String, handler: Handler) = add("GET", path, handler)
    fun post(path: String, handler: Handler) = add("POST", path, handler)
    fun put(path: String, handler: Handler) = add("PUT", path, handler)
    fun patch(path: String, handler: Handler) = add("PATCH", path, handler)
    fun delete(path: String, handler: Handler) = add("DELETE", path, handler)

    private fun add(method: String, path: String, handler: Handler) {
        table.add(Triple(method, path.removePrefix("/").removePrefix("gateway/").split("/"), handler))
    }

    internal fun find(method: String, path: String): Pair<Handler, Map<String, String>>? {
        val segments = path.split("/")
        for ((m, pattern, handler) in table) {
            if (m != method || pattern.size != segments.size) continue
            val params = HashMap<String, String>()
            val matches = pattern.indices.all { i ->
                val p = pattern[i]
                if (p.startsWith("{") && p.endsWith("}")) {
                    params[p.substring(1, p.length - 1)] = URLDecoder.decode(segments[i], "UTF-8")
                    true
                } else p == segments[i]
            }
            if (matches) return handler to params
        }
        return null
    }
}

/** One request: its fields, the session's user, and the stand-in's data. */
class Call(private val exchange: HttpExchange, private val pathParams: Map<String, String>, val data: StandInData) {

    private val queryParams: Map<String, String> = (exchange.requestURI.rawQuery ?: "").split("&")
        .filter { it.isNotEmpty() }
        .associate {
            val kv = it.split("=", limit = 2)
            URLDecoder.decode(kv[0], "UTF-8") to URLDecoder.decode(kv.getOrElse(1) { "" }, "UTF-8")
        }

    private val bodyJson: JsonElement? by lazy {
        val text = exchange.requestBody.use { String(it.readBytes()) }
        if (text.isBlank()) null else try {
            JsonParser.parseString(text)
        } catch (e: Exception) {
            throw ApiError(400, "body is not JSON")
        }
    }

    val method: String get() = exchange.requestMethod

    /** The login session the app sends (HeaderInterceptor puts it in Authorization). */
    fun sessionId(): String? = exchange.requestHeaders.getFirst("Authorization")?.takeIf { it.isNotEmpty() }

    fun header(name: String): String? = exchange.requestHeaders.getFirst(name)

    /** A header of the reply, such as the Client_action the app's header interceptor broadcasts. */
    fun replyHeader(name: String, value: String) = exchange.responseHeaders.add(name, value)

    /**
     * The logged-in user; a missing or unknown session gets the 401 reply, and a session that has
     * ended (logged out elsewhere, deregistered) also the action that sends the app back to login.
     */
    fun user(): StandInUser = data.userOfSession(sessionId())
        ?: throw ApiError(401, "未登录或登录已失效", if (sessionId() != null) "/login/unauthorized" else null)

    fun path(name: String): String = pathParams[name] ?: throw ApiError(400, "missing path $name")

    fun query(name: String): String? = queryParams[name]

    fun body(): JsonObject = bodyJson as? JsonObject ?: throw ApiError(400, "body must be a JSON object")

    fun bodyElement(): JsonElement? = bodyJson

    /** A required, non-empty text field of the JSON body (or of the query when there is no body). */
    fun string(name: String): String {
        val value = optString(name)
        if (value.isNullOrEmpty()) throw ApiError(400, "missing field $name")
        return value
    }

    fun optString(name: String): String? {
        val element = (bodyJson as? JsonObject)?.get(name)
        if (element != null && !element.isJsonNull) {
            return if (element.isJsonPrimitive) element.asString else element.toString()
        }
        return queryParams[name]
    }

    /** A required whole-number field; absent or not a number gets the 400 reply. */
    fun int(name: String): Int = string(name).toIntOrNull() ?: throw ApiError(400, "field $name must be a number")

    /**
     * One page of records as both page envelopes read it (Resource and PageData): the 1-based page
     * from pageNum/current and its size from pageSize/size (10 when absent), in the order given.
     */
    fun page(records: List<Any>): Map<String, Any> {
        val num = (optString("pageNum") ?: optString("current"))?.toIntOrNull() ?: 1
        val size = (optString("pageSize") ?: optString("size"))?.toIntOrNull() ?: 10
        if (num < 1 || size < 1) throw ApiError(400, "bad page $num/$size")
        val pages = (records.size + size - 1) / size
        val from = minOf((num - 1) * size, records.size)
        return mapOf(
            "pageNum" to num, "current" to num, "pages" to pages, "total" to records.size, "size" to size,
            "records" to records.subList(from, minOf(from + size, records.size))
        )
    }

    fun double(name: String): Double = string(name).toDoubleOrNull() ?: throw ApiError(400, "field $name must be a number")
}
