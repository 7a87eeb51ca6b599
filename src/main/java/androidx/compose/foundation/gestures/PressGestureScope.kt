/*
 * Press-gesture scope, extending Density, whose suspend calls wait for release.
 */
package androidx.compose.foundation.gestures

import androidx.compose.ui.unit.Density

/**
 * 按压手势期间可用的作用域，可等待按压释放。
 */
interface PressGestureScope : Density {
    suspend fun awaitRelease()

    suspend fun tryAwaitRelease(): Boolean
}
