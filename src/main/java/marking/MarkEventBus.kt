package marking

import app.analytics.TrackUtil

/**
 * A mark (tracking point) of the novice week: the tab of the week's first mission (A or B) and the
 * mark's type, handed to the app's tracker on commit.
 */
class MarkEventBus private constructor(private val tabA: Boolean, private val type: Int) {

    fun commit() {
        TrackUtil.trackEventMap("novice_mission_mark", mapOf("tab" to if (tabA) "A" else "B", "type" to type))
    }

    class Builder {
        private var tabA = true
        private var type = 0

        fun setTabA(tabA: Boolean) = apply { this.tabA = tabA }

        fun setType(type: Int) = apply { this.type = type }

        fun build() = MarkEventBus(tabA, type)
    }

    companion object {
        @JvmStatic
        fun create() = Builder()
    }
}
