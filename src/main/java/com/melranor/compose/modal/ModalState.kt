/*
 * Holds whether a modal is Hidden or Expanded in Compose snapshot state, so composables reading
 * currentValue recompose when show or hide change it.
 */
package com.melranor.compose.modal

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver

class ModalState(
    val initialValue: ModalValue
) {
    private val stateHolder: MutableState<ModalValue> = mutableStateOf(initialValue)
    private fun readState(): ModalValue {
        return stateHolder.value
    }

    private fun writeState(modalValue: ModalValue) {
        stateHolder.value = modalValue
    }

    val currentValue: ModalValue
        get() = readState()

    companion object {
        // Only initialValue is saved, and restore builds a Hidden state regardless, so a restored
        // modal starts Hidden.
        val SAVER: Saver<ModalState, *> = Saver(
            save = { it.initialValue },
            restore = {
                ModalState(ModalValue.Hidden)
            }
        )
    }

    fun hide() {
        if (readState() != ModalValue.Hidden) {
            writeState(ModalValue.Hidden)
        }
    }

    fun show() {
        if (readState() != ModalValue.Expanded) {
            writeState(ModalValue.Expanded)
        }

        // Logs the value after the write, which is always Expanded at this point.
        val msg = "show,_initialValue:${readState()}"
        Log.d("Modal", msg)
    }
}
