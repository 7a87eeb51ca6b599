package config2

open class AppConfig(
    private val type: String
) {
    companion object {
        var versionCode = 0
        var token = ""
        var channel = "app"
        var userId = ""
        var deviceId = ""
        var accessToken: String? = ""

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
     * Fixed when the object is built. Only this class can reassign it.
     */
    var baseUrl: String = baseUrlFor(type)
        private set
}
