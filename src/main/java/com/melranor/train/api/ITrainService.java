/*
 * Extends ARouter's IProvider, so an implementation can be fetched through the router to supply
 * the training Fragment and to take a device name and MAC address.
 */
package com.melranor.train.api;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

import org.jetbrains.annotations.NotNull;

public interface ITrainService extends IProvider {

    /**
     * 获取训练页面
     */
    @NotNull
    Fragment getTrainFragment();

    /**
     * 上报蓝牙设备
     */
    void uploadBluetoothDevice(@NotNull String deviceName, @NotNull String macAddress);

}
