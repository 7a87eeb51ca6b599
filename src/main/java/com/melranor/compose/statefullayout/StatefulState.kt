package com.melranor.compose.statefullayout

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver

class StatefulState(initialState: StatefulStatus) {
    private val initialValue = initialState

    val initialStatus: StatefulStatus
        get() = initialValue

    private val statusState: MutableState<StatefulStatus> = mutableStateOf(initialState)

    var status: StatefulStatus
        get() = readStatus()
        set(value) {
            // This compares by reference, so an equal but distinct instance is still written.
            if (value !== readStatus()) {
                writeStatus(value)
            }
        }

    private fun readStatus(): StatefulStatus = statusState.value

    private fun writeStatus(status: StatefulStatus) {
        statusState.value = status
    }

    /**
     * The current status is saved, so a restored state starts from the status it had when saved.
     */
    companion object {
        /**
         * The default [Saver] implementation for [StatefulState].
         */
        val Saver: Saver<StatefulState, *> = Saver(
            save = { it.status },
            restore = { StatefulState(it) }
        )
    }
}
