package generate

/**
 * Whether the user confirmed the "new plan" dialog and the plan is still to be generated; the
 * train tab generates it on its next resume and clears the flag.
 */
class GenerateFlag private constructor() {
    @Volatile
    private var pending = false

    fun isPending(): Boolean = pending

    fun setPending(value: Boolean) {
        pending = value
    }

    companion object {
        @JvmStatic
        val flag = GenerateFlag()
    }
}
