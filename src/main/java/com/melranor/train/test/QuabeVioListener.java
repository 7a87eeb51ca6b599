package com.melranor.train.test;

/**
 * @Description 针对FitBleDialog新增的回调
 */
public interface QuabeVioListener {

    /**
     * fragment是否需要销毁
     */
    void onDismiss(boolean dismiss);
}
