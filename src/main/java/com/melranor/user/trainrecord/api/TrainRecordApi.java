/*
 * Retrofit service with two parameterless GETs under blood-lipid/user/sports: a summary list of
 * training records and a reach-standard result. Both return through a Continuation as BaseData.
 */
package com.melranor.user.trainrecord.api;

import com.melranor.network.basedata.BaseData;
import com.melranor.user.trainrecord.data.ReachTrainRecordData;
import com.melranor.user.trainrecord.data.TrainRecordData;

import retrofit2.http.GET;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TrainRecordApi {

    @GET("blood-lipid/user/sports/summary")
    @Nullable
    Object trainList(@NotNull Continuation<? super BaseData<List<TrainRecordData>>> continuation);

    /**
     * Unlike trainList, this returns a single object, not a list.
     */
    @GET("blood-lipid/user/sports/reachStandard")
    @Nullable
    Object reachStandard(@NotNull Continuation<? super BaseData<ReachTrainRecordData>> continuation);
}
