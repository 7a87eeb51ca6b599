package progress

/** Whether the fitness result screen is still waiting for its plan to be generated. */
class ProgressHolder private constructor() {
    @Volatile
    var loading = false

    companion object {
        @JvmStatic
        val instance = ProgressHolder()
    }
}
