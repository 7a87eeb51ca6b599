// Stand-in for the app's backend: the endpoints of the foundation area (remote config, app upgrade,
// push device binding, red dots). The area's helper adds its endpoints here, in the style of the
// paths its Retrofit interfaces declare.
package server

import com.google.gson.JsonObject
import java.util.UUID

internal object FoundationRoutes {

    fun register(routes: Routes) {
        registerUploads(routes)
        registerTracking(routes)

        // ConfigApi.fetchConfig: the namespace's kept items, as RemoteConfigItem reads them
        routes.get("front-config/front/config") { call ->
            val appId = call.string("appId")
            val namespace = call.string("namespaceName")
            val items = call.data.configItems(namespace).map { (key, value) ->
                mapOf(
                    "dataChangeCreatedBy" to "stand-in", "dataChangeLastModifiedBy" to "stand-in",
                    "dataChangeCreatedTime" to value.second, "dataChangeLastModifiedTime" to value.second,
                    "key" to key, "value" to value.first, "type" to 0, "comment" to ""
                )
            }
            mapOf("appId" to appId, "namespaceName" to namespace, "items" to items)
        }

        // UpgradeApi/ViaUpgradeApi.checkUpgrade: the kept latest release against the app's version
        routes.get("blood-lipid/version/upgrade") { call ->
            call.string("platform")
            val version = call.string("version")
            @Suppress("UNCHECKED_CAST")
            val latest = call.data.settings["latest_release"] as Map<String, Any?>?
            val latestName = latest?.get("versionName") as String?
            val reply = HashMap<String, Any?>(latest ?: emptyMap())
            reply["hasUpgrade"] = latestName != null && compareVersions(latestName, version) > 0
            reply.putIfAbsent("isIgnorable", true)
            reply
        }

        // DeviceApi.persistDevice/IPushService.bindPush: keeps the push token of the user's device
        routes.post("user/device/persist") { call ->
            val device = call.body().deepCopy()
            call.string("deviceToken")
            val records = call.data.userRecords(call.user(), "push_device")
            synchronized(records) {
                records.removeAll { it.get("deviceId")?.toString() == device.get("deviceId")?.toString() }
                records.add(device)
            }
            true
        }

        // GuideApi.fetchRedDot: notifications newer than the date the app last showed, and the
        // newest schedule summary not yet viewed (records that other areas' routes keep; TrainHomeRoutes makes each ended plan's)
        routes.post("blood-lipid/redDot/fetch") { call ->
            val user = call.user()
            val since = call.optString("lastNotificationDate") ?: ""
            val notifications = snapshot(call.data.userRecords(user, "notification"))
            val summaries = TrainHomeRoutes.scheduleSummaries(call, user)
            mapOf(
                "unreadNotificationNum" to notifications.count { (it.get("date")?.asString ?: "") > since },
                "unreadScheduleSummaryDate" to summaries.filter { it.get("viewed")?.asBoolean != true }
                    .mapNotNull { it.get("date")?.asString }.maxOrNull()
            )
        }
    }

    /** The bucket the stand-in's object store answers for (see BackendStandIn: PUT /<bucket>/<key>). */
    const val BUCKET = "melranor-stand-in"

    private fun registerUploads(routes: Routes) {
        // FenviViaApi/ViaService.getSecurityToken: short-lived upload credentials for one category
        routes.post("cms/file/getSecurityToken") { call ->
            val category = call.string("category")
            val dir = "$category/" + (call.data.userOfSession(call.sessionId())?.id ?: "anonymous")
            val token = mapOf(
                "accessKeyId" to "STS." + call.data.nextId(), "accessKeySecret" to UUID.randomUUID().toString(),
                "securityToken" to UUID.randomUUID().toString(), "regionId" to "oss-stand-in",
                "requestId" to call.data.nextId().toString(), "bucket" to BUCKET, "dir" to dir,
                "categoryCode" to category, "tokenDuration" to 3600
            )
            synchronized(call.data.settings) {
                @Suppress("UNCHECKED_CAST")
                (call.data.settings.getOrPut("upload_tokens") { HashMap<String, Any>() } as MutableMap<String, Any>)[token["requestId"] as String] = token
            }
            token
        }

        // FenviViaApi/ViaService.saveFile: records an uploaded file under the token's request id
        routes.post("cms/file/save") { call ->
            val requestId = call.string("requestId")
            val issued = synchronized(call.data.settings) { (call.data.settings["upload_tokens"] as Map<*, *>?)?.get(requestId) }
                ?: throw ApiError(400, "unknown requestId")
            val file = call.body().deepCopy()
            val fileId = call.optString("fileId") ?: "${(issued as Map<*, *>)["dir"]}/${call.string("fileName")}"
            file.addProperty("fileId", fileId)
            val owner = call.data.userOfSession(call.sessionId())
            if (owner != null) call.data.userRecords(owner, "file").add(file)
            mapOf("fileId" to fileId, "url" to (call.optString("fileUrl") ?: fileId), "private" to false)
        }
    }

    private fun snapshot(records: MutableList<JsonObject>) = synchronized(records) { records.toList() }

    /** Compares dotted version names part by part ("2.11.0" < "2.12.0"). */
    private fun compareVersions(a: String, b: String): Int {
        val x = a.split(".").map { it.toIntOrNull() ?: 0 }
        val y = b.split(".").map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(x.size, y.size)) {
            val c = x.getOrElse(i) { 0 }.compareTo(y.getOrElse(i) { 0 })
            if (c != 0) return c
        }
        return 0
    }

    // --- tracking uploads ---

    /** What the trackers uploaded, by the user id their batch names ("" before login): a run reads it here. */
    @Suppress("UNCHECKED_CAST")
    fun trackedEvents(data: StandInData, userId: String, kind: String = "tracked_events"): MutableList<JsonObject> = synchronized(data.settings) {
        (data.settings.getOrPut(kind) { HashMap<String, MutableList<JsonObject>>() } as MutableMap<String, MutableList<JsonObject>>)
            .getOrPut(userId) { java.util.Collections.synchronizedList(ArrayList()) }
    }

    /** What the tech tracker uploaded, kept apart from the other events. */
    fun techEvents(data: StandInData, userId: String) = trackedEvents(data, userId, "tech_events")

    private fun registerTracking(routes: Routes) {
        // Tracker.flush (TrackerManager's "melranor_patient" tracker, and its "melranor_patient_tech" one): {app, user_id, events:[...]}
        for ((path, kind) in listOf("data-collect/event-report" to "tracked_events", "data-collect/tech-event-report" to "tech_events")) {
            routes.post(path) { call ->
                val events = call.body().getAsJsonArray("events") ?: throw ApiError(400, "missing field events")
                val kept = trackedEvents(call.data, call.optString("user_id") ?: "", kind)
                events.forEach { kept.add(it.asJsonObject) }
                kept.size
            }
        }
    }
}
