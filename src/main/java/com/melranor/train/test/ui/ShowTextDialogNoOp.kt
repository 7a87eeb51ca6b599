/*
 * Singleton action that does nothing, for dialog slots that need no behaviour.
 */
package com.melranor.train.test.ui

internal object ShowTextDialogNoOp : Function0<Unit> {

    override fun invoke() {
        // 空操作
    }
}
