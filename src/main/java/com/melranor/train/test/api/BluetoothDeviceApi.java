package com.melranor.train.test.api;

import com.melranor.network.basedata.BaseData;
import com.melranor.train.data.BluetoothDeviceData;

import j4.a_2;
import j4.n_2;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import org.jetbrains.annotations.g_2;
import org.jetbrains.annotations.h_2;

/**
 * Suspending call; the trailing Continuation receives BaseData wrapping the BluetoothDeviceData
 * built from the sent body.
 */
public interface BluetoothDeviceApi {

    /**
     * 上传手环型号
     */
    @n_2("blood-lipid/user/my-devices")
    @h_2
    Object uploadDevice(@a_2 @g_2 RequestBody requestBody, @g_2 Continuation<? super BaseData<BluetoothDeviceData>> continuation);
}
