/*
 * Callbacks for the three buttons of a ViaNoticeDialog, each receiving the dialog whose button was
 * pressed.
 */
package com.melranor.base.dialog;

import org.jetbrains.annotations.NotNull;

public interface IViaNoticeClickListener {

    /**
     * 左侧按钮点击事件。
     */
    void negativeClick(@NotNull ViaNoticeDialog dialog);

    /**
     * 右侧按钮点击事件。
     */
    void positiveClick(@NotNull ViaNoticeDialog dialog);

    /**
     * 中间按钮点击事件。
     */
    void subClick(@NotNull ViaNoticeDialog dialog);
}
