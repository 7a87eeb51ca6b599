/*
 * Retrofit service for the personal profile. It reads user info and a health summary, saves
 * profile edits, and sends and checks verification codes. Each call suspends through its
 * Continuation and returns a BaseData wrapper.
 */
package com.melranor.user.personal.api;

import com.melranor.network.basedata.BaseData;
import com.melranor.user.personal.data.BodyQuataData;
import com.melranor.user.personal.data.CaptchaResponseData;
import com.melranor.user.personal.data.PersonalUserInfoData;
import com.melranor.user.personal.data.VerifyCodeData;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PersonalApi {

    @GET("blood-lipid/user/message")
    @Nullable
    Object userInfo(@NotNull Continuation<? super BaseData<PersonalUserInfoData>> continuation);

    @GET("blood-lipid/user/health-summary")
    @Nullable
    Object bodyQuotaData(@NotNull Continuation<? super BaseData<BodyQuataData>> continuation);

    /**
     * Uses the same path as userInfo; only the HTTP method differs, so PUT writes the profile that
     * GET reads.
     */
    @PUT("blood-lipid/user/message")
    @Nullable
    Object editInfo(@Body @NotNull RequestBody requestBody, @NotNull Continuation<? super BaseData<String>> continuation);

    /**
     * The verification-code paths sit under user/ rather than blood-lipid/, unlike the other calls
     * in this interface.
     */
    @POST("user/verifcode/send")
    @Nullable
    Object sendVerifyCode(@Body @NotNull RequestBody requestBody, @NotNull Continuation<? super BaseData<VerifyCodeData>> continuation);

    /**
     * The check is sent as a PUT with a body, not a GET.
     */
    @PUT("user/verifcode/check")
    @Nullable
    Object checkVerifyCode(@Body @NotNull RequestBody requestBody, @NotNull Continuation<? super BaseData<CaptchaResponseData>> continuation);
}
