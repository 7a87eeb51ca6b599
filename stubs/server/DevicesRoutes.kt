// Stand-in for the app's backend: the endpoints of the devices (band devices, data collect, OTA) area. The area's helper adds its
// endpoints here, in the style of the paths its Retrofit interfaces declare.
package server

import com.google.gson.JsonObject

internal object DevicesRoutes {

    /** StandInData.settings key of the firmware releases kept (a MutableList<JsonObject> of UpgradeData's fields plus "type"). */
    const val FIRMWARE = "band_firmware"

    /** The kind of record each uploaded daily summary is kept as, read by the sleep report (TrainHomeRoutes). */
    const val DAILY_SUMMARY = "band_daily_summary"

    fun register(routes: Routes) {
        // UpgradeApi.fetchUpgradeData: the newest firmware kept for the band's type, when it is newer
        // than the version the band runs; none otherwise
        routes.get("blood-lipid/hardware/upgrade") { call ->
            val version = call.query("version").orEmpty()
            val type = call.query("type").orEmpty()
            @Suppress("UNCHECKED_CAST")
            val releases = call.data.settings[FIRMWARE] as? List<JsonObject> ?: emptyList()
            releases.filter { it.get("type")?.asString == type }
                .maxWithOrNull { a, b -> compareVersions(a.get("versionName").asString, b.get("versionName").asString) }
                ?.takeIf { compareVersions(it.get("versionName").asString, version) > 0 }
        }

        // HealthyLifeApi.postDetail: one batch of the band's detail records (motion data, walk resumes)
        routes.post("healthy-life/dataCollect/detail") { call ->
            call.data.userRecords(call.user(), "band_detail").add(call.body())
            ""
        }

        // HealthyLifeApi.postDailySummary: one day's summary (sleep, steps, heart rate...)
        routes.post("healthy-life/dataCollect/dailySummary") { call ->
            call.data.userRecords(call.user(), DAILY_SUMMARY).add(call.body())
            ""
        }

        // HealthyLifeApi.saveSyncConfig: the band's settings (type 1: do-not-disturb), the last one kept
        routes.post("healthy-life/user-phone/sync-config/save") { call ->
            val body = call.body()
            val list = call.data.userRecords(call.user(), "band_sync_config")
            synchronized(list) {
                list.removeAll { it.get("type") == body.get("type") }
                list.add(body)
            }
            ""
        }
    }

    /** Versions such as "G2.9.1": the letter names the band type, the numbers compare part by part. */
    private fun compareVersions(a: String, b: String): Int {
        val pa = a.trimStart { !it.isDigit() }.split('.').map { it.toIntOrNull() ?: 0 }
        val pb = b.trimStart { !it.isDigit() }.split('.').map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(pa.size, pb.size)) {
            val c = pa.getOrElse(i) { 0 }.compareTo(pb.getOrElse(i) { 0 })
            if (c != 0) return c
        }
        return 0
    }
}
