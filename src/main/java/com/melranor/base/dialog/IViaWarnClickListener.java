/*
 * Single callback for a ViaWarnDialog's button, passing that dialog.
 */
package com.melranor.base.dialog;

import org.jetbrains.annotations.NotNull;

public interface IViaWarnClickListener {

    /**
     * 按钮点击触发
     *
     * @param dialog 当前弹窗
     */
    void btnClick(@NotNull ViaWarnDialog dialog);

}
