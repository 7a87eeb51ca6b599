package com.melranor.train.api;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

import org.jetbrains.annotations.g_2;

/**
 * Extends IProvider, so implementations are obtained through ARouter.
 */
public interface ITrainService extends IProvider {

    /**
     * 获取训练页面
     */
    @g_2
    Fragment getTrainFragment();

    /**
     * 上报蓝牙设备
     */
    void uploadBluetoothDevice(@g_2 String deviceName, @g_2 String macAddress);

}
