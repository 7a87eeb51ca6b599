/*
 * The two visibility states a ModalState can hold.
 */
package com.melranor.compose.modal

enum class ModalValue {
    Hidden, Expanded
}
