package config2

open class AppConfig(
    private val type: String
) {
    companion object {
        @JvmField var versionName = ""
        @JvmField var versionCode = 0
        var token = ""
        var channel = "app"
        var userId = ""
        var deviceId = ""
        var accessToken: String? = ""

        // The app sets these under its own names; HeaderInterceptor reads the fields above.
        fun setVersionName(name: String) { versionName = name }
        fun setVersionCode(code: Int) { versionCode = code }
        fun setDyChannel(value: String) { channel = value }
        fun setDyUserId(value: String) { userId = value }
        fun setDyDeviceId(value: String) { deviceId = value }

        /**
         * Any type other than uat or debug, unknown ones included, gets the release gateway.
         */
        fun baseUrlFor(type: String): String = when (type) {
            "uat" -> "https://test.api.example/gateway/"
            "debug" -> "https://dev.api.example/gateway/"
            "release" -> "https://prod.api.example/gateway/"
            else -> "https://prod.api.example/gateway/"
        }
    }

    /**
     * Fixed when the object is built. Only this class can reassign it. The system property
     * melranor.api.base, when set, points every gateway call at another host (a local backend).
     */
    var baseUrl: String = System.getProperty("melranor.api.base") ?: baseUrlFor(type)
        private set
}
