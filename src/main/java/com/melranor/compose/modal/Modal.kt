/*
 * Shows caller-supplied content in a dialog only while its ModalState is Expanded, and provides a
 * saveable state factory.
 */
package com.melranor.compose.modal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
fun Modal(
    state: ModalState = rememberModalState(),
    properties: DialogProperties = DialogProperties(usePlatformDefaultWidth = false),
    onClose: () -> Unit,
    content: @Composable () -> Unit,
) {
    // Reading currentValue makes this recompose on show or hide; a dismiss request only calls
    // onClose and leaves the state unchanged.
    if (state.currentValue == ModalValue.Expanded) {

        Dialog(
            onDismissRequest = onClose,
            properties = properties,
        ) {
            content()
        }
    }
}

@Composable
fun rememberModalState(initialValue: ModalValue = ModalValue.Hidden): ModalState {
    return rememberSaveable(saver = ModalState.SAVER) {
        ModalState(initialValue = initialValue)
    }
}
