/*
 * Loads a single novice feedback question and submits the user's answer. getData stores the
 * fetched question in questionState and posts true to submitResultLive if the request fails.
 * onCommit needs a loaded question: it turns the chosen answer into feedback data and sends it as
 * a JSON body through the repo. The repo is created on first use.
 */
package com.melranor.train.novice.viewmodel

import android.content.Context

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.melranor.base.viewmodel.BaseViewModel
import com.melranor.network.http.paramOf
import com.melranor.train.course.summary.FeedbackListBuilder
import com.melranor.train.novice.data.NoviceQuestionData
import com.melranor.train.novice.repo.NoviceWeekRepo

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import toast.ToastHelper

class NoviceFeedbackViewModel : BaseViewModel() {

    private val repo by lazy {
        NoviceWeekRepo()
    }

    val questionState = mutableStateOf<NoviceQuestionData?>(null)

    private val submitResult = MutableLiveData<Boolean>()

    val submitResultLive = submitResult

    private val scoreCalculator = FeedbackListBuilder()

    fun getData() {
        launchRequestWithFlow(
            success = {
                questionState.value = it
            },
            handleEx = {
                submitResult.postValue(true)
            }
        ) {
            repo.getNoviceCourseFeedback()
        }
    }

    fun onCommit(context: Context, courseId: String, flowId: String, described: Int) {
        // The toast appears at once, before the request is sent. It also appears when no question
        // is loaded and nothing is submitted.
        ToastHelper.makeToast(context, "已反馈").show()
        questionState.value?.let {
            // The option count is 0 when the question has no options, and the builder receives it
            // alongside the chosen answer.
            val data = scoreCalculator.build(described, it.options?.size ?: 0)
            launchRequestWithFlow {
                val list = mutableListOf(
                    paramOf("scheduleCourseId", courseId),
                    paramOf("flowId", flowId),
                    paramOf("feedBack", data),
                    paramOf("questionnaireId", 2),
                    paramOf("sendAt", System.currentTimeMillis().toString())
                )
                // Each pair's first value becomes the JSON key and its second value becomes the
                // JSON value. A repeated key would overwrite the earlier one.
                val json = JSONObject()
                for (i in list) {
                    // list values are sent as JSON arrays
                    if (i.second is List<*>) {
                        // Serialising and parsing back turns any list into a JSONArray node.
                        json[i.first] = JSON.parseArray(
                            JSON.toJSONString(i.second)
                        )
                    } else {
                        json[i.first] = i.second
                    }
                }
                // The request body is the JSON text encoded as UTF-8.
                val body = json.toString().toRequestBody(
                    "application/json; charset=utf-8".toMediaTypeOrNull()
                )

                repo.commitNoviceWeekFeedback(body)
            }
        }
    }
}
