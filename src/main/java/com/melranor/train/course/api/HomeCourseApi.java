/*
 * Declares the home and course-summary HTTP endpoints for Retrofit. In each method, the
 * Continuation parameter and Object return are the Java form of a Kotlin suspend function, so
 * callers invoke these methods from coroutines and receive the response body wrapped in BaseData.
 */
package com.melranor.train.course.api;

import com.melranor.network.basedata.BaseData;
import com.melranor.train.course.data.CourseSummaryData;
import com.melranor.train.course.data.HomeDataEntity;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface HomeCourseApi {

    /**
     * The paths have no leading slash, so Retrofit resolves them relative to the path of the base
     * URL.
     */
    @GET(value = "blood-lipid/home")
    @Nullable
    Object homeData(@NotNull Continuation<? super BaseData<HomeDataEntity>> continuation);

    @POST(value = "blood-lipid/course/summary/add")
    @Nullable
    Object addCourseSummary(@Body @Nullable RequestBody body, @NotNull Continuation<? super BaseData<CourseSummaryData>> continuation);

    /**
     * The courseId argument replaces {courseId} in the path, and Retrofit URL-encodes it by
     * default.
     */
    @GET(value = "blood-lipid/course/summary/query/{courseId}")
    @Nullable
    Object courseSummaryQuery(@Path("courseId") @NotNull String courseId, @NotNull Continuation<? super BaseData<CourseSummaryData>> continuation);

    @POST(value = "blood-lipid/course/feedback/add")
    @Nullable
    Object courseSummaryFeedback(@Body @Nullable RequestBody body, @NotNull Continuation<? super BaseData<String>> continuation);

    @POST(value = "blood-lipid/course/record/add")
    @Nullable
    Object addTrainingData(@Body @Nullable RequestBody body, @NotNull Continuation<? super BaseData<String>> callback);
}
