package com.melranor.base.fsm;

import org.jetbrains.annotations.Nullable;

/**
 * T is the context passed to every call, and R is the message type, which may be null in
 * onMessage.
 */
public interface State<T, R> {

    /**
     * 进入当前状态
     *
     * @param context 上下文
     */
    public void enter(T context);

    /**
     * 退出当前状态
     *
     * @param context 上下文
     */
    public void exit(T context);

    /**
     * 通过消息管理状态
     *
     * @param context 上下文
     * @param message 消息
     * @return true：消息由当前状态处理 false：消息需要别的状态处理
     */
    public boolean onMessage(T context, @Nullable R message);
}
