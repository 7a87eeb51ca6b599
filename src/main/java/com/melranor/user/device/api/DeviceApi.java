/*
 * Retrofit service that lists the devices bound to the user and deletes one of them by its MAC
 * string; both replies come wrapped in BaseData through a Continuation.
 */
package com.melranor.user.device.api;

import com.melranor.network.basedata.BaseData;
import com.melranor.user.device.data.DeviceData;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Path;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DeviceApi {

    @GET("blood-lipid/user/my-devices")
    @Nullable
    Object deviceList(@NotNull Continuation<? super BaseData<List<DeviceData>>> continuation);

    /**
     * The mac argument fills the {mac} path segment, so each delete targets one device.
     */
    @DELETE("blood-lipid/user/my-devices/{mac}")
    @Nullable
    Object deleteDevice(@Path("mac") @NotNull String mac, @NotNull Continuation<? super BaseData<String>> continuation);
}
