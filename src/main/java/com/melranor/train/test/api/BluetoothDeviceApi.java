/*
 * Retrofit interface that sends a PATCH with a raw OkHttp body to blood-lipid/user/my-devices.
 */
package com.melranor.train.test.api;

import com.melranor.network.basedata.BaseData;
import com.melranor.train.data.BluetoothDeviceData;

import retrofit2.http.Body;
import retrofit2.http.PATCH;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Because the last parameter is a Continuation, Retrofit runs the call as a coroutine and delivers
 * BaseData of BluetoothDeviceData through it.
 */
public interface BluetoothDeviceApi {

    /**
     * 上传手环型号
     */
    @PATCH("blood-lipid/user/my-devices")
    @Nullable
    Object uploadDevice(@Body @NotNull RequestBody requestBody, @NotNull Continuation<? super BaseData<BluetoothDeviceData>> continuation);
}
