package com.melranor.hybrid.callback;

import org.jetbrains.annotations.Nullable;

/**
 * Js调用callback
 */
public interface JSCallBack {
    /**
     * 成功后回调
     */
    void onSucceed();

    /**
     * 成功后回调，并携带数据
     */
    void onSucceed(@Nullable String data);

    /**
     * 失败后回调，并携带数据代码和说明
     */
    void onError(int errorCode, @Nullable String errorMessage);
}
