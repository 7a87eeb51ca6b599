package com.melranor.train.course.api;

import com.melranor.network.basedata.BaseData;
import com.melranor.train.course.data.CourseSummaryData;
import com.melranor.train.course.data.HomeDataEntity;

import j4.a_2;
import j4.f_2;
import j4.o_2;
import j4.s_2;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import org.jetbrains.annotations.g_2;
import org.jetbrains.annotations.h_2;

/**
 * Every method takes a Kotlin Continuation, so each is a suspend function and must be called from
 * a coroutine. Results come wrapped in BaseData.
 */
public interface HomeCourseApi {

    @f_2(value = "blood-lipid/home")
    @h_2
    Object homeData(@g_2 Continuation<? super BaseData<HomeDataEntity>> continuation);

    @o_2(value = "blood-lipid/course/summary/add")
    @h_2
    Object addCourseSummary(@a_2 @h_2 RequestBody body, @g_2 Continuation<? super BaseData<CourseSummaryData>> continuation);

    /**
     * The courseId argument fills the {courseId} segment of the path.
     */
    @f_2(value = "blood-lipid/course/summary/query/{courseId}")
    @h_2
    Object courseSummaryQuery(@s_2("courseId") @g_2 String courseId, @g_2 Continuation<? super BaseData<CourseSummaryData>> continuation);

    @o_2(value = "blood-lipid/course/feedback/add")
    @h_2
    Object courseSummaryFeedback(@a_2 @h_2 RequestBody body, @g_2 Continuation<? super BaseData<String>> continuation);

    @o_2(value = "blood-lipid/course/record/add")
    @h_2
    Object addTrainingData(@a_2 @h_2 RequestBody body, @g_2 Continuation<? super BaseData<String>> callback);
}
