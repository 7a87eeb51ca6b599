/*
 * Retrofit interface with one suspending POST that sends a request body to user/device/persist and
 * yields a BaseData wrapping a Boolean.
 */
package com.melranor.common.push.api;

import com.melranor.network.basedata.BaseData;

import retrofit2.http.Body;
import retrofit2.http.POST;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IPushService {
    /**
     * 绑定推送
     */
    @POST("user/device/persist")
    @Nullable
    Object bindPush(@Body @Nullable RequestBody body, @NotNull Continuation<? super BaseData<Boolean>> continuation);
}
