package config

import com.melranor.base.router.URL_TRAINING_LEVEL
import com.melranor.base.router.getHost
import com.melranor.base.router.isProd

/**
 * Addresses of the tracking endpoints, the captcha dialog, the H5 pages and the preset course
 * video. The gateway follows the system property melranor.api.base when it is set, as
 * AppConfig does.
 */
object UrlConfig {

    private fun gateway(): String = System.getProperty("melranor.api.base") ?: "${getHost()}/gateway/"

    private fun h5(path: String): String = "${getHost()}/patient-h5/$path"

    fun isProduction(): Boolean = isProd()

    fun getTrackUrl(): String = "${gateway()}data-collect/event-report"

    fun getTechTrackUrl(): String = "${gateway()}data-collect/tech-event-report"

    fun getDialogUrl(): String = h5("captcha")

    fun getVideoUrl(): String = "https://video-storage.example/course-video/walk-guide.mp4"

    fun getPresetVideoUrl(): String = getVideoUrl()

    val bloodFatUrl: String get() = h5("full/blood-fat")

    fun url(): String = bloodFatUrl

    val exerciseLevelUrl: String get() = URL_TRAINING_LEVEL

    fun healthArchiveUrl(): String = h5("full/health-archive")

    fun ascvdUrl(): String = h5("full/ascvd")

    fun instructionBookUrl(): String = h5("full/instruction-book")
}
