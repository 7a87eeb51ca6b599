package com.melranor.base.popmanager.listener;

/**
 * 关闭回调
 */
public interface OnWindowDismissListener {
    /**
     * 弹窗关闭时回调
     */
    void onDismiss();
}
