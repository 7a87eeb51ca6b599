package com.melranor.base.popmanager.interfaces;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import com.melranor.base.popmanager.listener.OnWindowDismissListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 弹窗 接口
 */
public interface IWindow {

    /**
     * 展示 弹窗
     */
    void show(@NotNull Activity activity, @NotNull FragmentManager fragmentManager);

    /**
     * 隐藏 弹窗
     */
    void dismiss();

    /**
     * 是否正在展示
     *
     * @return Boolean
     */
    boolean isShowing();

    /**
     * 设置关闭回调
     *
     * @param onWindowDismissListener 关闭回调，可为空
     */
    void setOnWindowDismissListener(@Nullable OnWindowDismissListener onWindowDismissListener);

    /**
     * 获取类名
     *
     * @return String
     */
    @NotNull
    String getClassName();
}
