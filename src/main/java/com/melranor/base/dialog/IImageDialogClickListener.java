package com.melranor.base.dialog;

import org.jetbrains.annotations.NotNull;

/**
 * Each callback gets the dialog that fired it, and it is marked never null.
 */
public interface IImageDialogClickListener {

    /**
     * 按钮点击触发
     *
     * @param dialog 当前弹窗
     */
    void btnClick(@NotNull ViaImageDialog dialog);
    /**
     * 图片点击触发
     *
     * @param dialog 当前弹窗
     */
    void imageClick(@NotNull ViaImageDialog dialog);
    /**
     * 关闭按钮触发
     *
     * @param dialog 当前弹窗
     */
    void close(@NotNull ViaImageDialog dialog);
}
