/*
 * Retrofit declaration for one GET call; its Continuation lets Kotlin call it as a suspend
 * function that resumes with course property data in BaseData.
 */
package com.melranor.home.api;

import com.melranor.home.data.CoursePropertyResponseData;
import com.melranor.network.basedata.BaseData;

import retrofit2.http.GET;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CoursePropertyApi {
    @Nullable
    @GET("blood-lipid/course/getUserCourseProperty")
    Object getCourseProperty(@NotNull Continuation<? super BaseData<CoursePropertyResponseData>> continuation);
}
