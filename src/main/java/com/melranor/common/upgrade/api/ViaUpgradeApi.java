/*
 * Retrofit interface for one suspending GET to blood-lipid/version/upgrade that returns a BaseData
 * wrapping UpgradeResponseData.
 */
package com.melranor.common.upgrade.api;

import com.melranor.common.upgrade.data.UpgradeResponseData;
import com.melranor.network.basedata.BaseData;

import retrofit2.http.GET;
import retrofit2.http.Query;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ViaUpgradeApi {
    /**
     * Both strings are sent in the query string under the names platform and version.
     */
    @GET("blood-lipid/version/upgrade")
    @Nullable
    Object checkVersion(@Query("platform") @NotNull String platform, @Query("version") @NotNull String version,
                        @NotNull Continuation<? super BaseData<UpgradeResponseData>> continuation);
}
