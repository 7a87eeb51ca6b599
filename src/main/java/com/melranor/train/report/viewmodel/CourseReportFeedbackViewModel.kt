/*
 * Collects yes/no answers to a fixed improvement survey and posts them as JSON. The UI shows
 * title, question and options, flips entries in the observable selections map through toggle, then
 * calls commit, which turns each label into a 0/1 field, sends it through the repository and shows
 * a toast on success.
 */
package com.melranor.train.report.viewmodel

import android.content.Context
import androidx.compose.runtime.mutableStateMapOf
import app.toast.ViaToast
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.melranor.base.viewmodel.BaseViewModel
import com.melranor.train.report.repo.CourseReportRepo
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class CourseReportFeedbackViewModel : BaseViewModel() {

    private val repo by lazy { CourseReportRepo() }

    fun commit(context: Context) {
        launchRequestWithFlow(
            success = {
                ViaToast.makeNormal(context, "提交成功").show()
            },
        ) {
            // A label that is missing or false counts as 0. For example, if only the label paired
            // with "sleep" is checked, the body has sleep 1 and diet, weight, energy and lipid 0.
            val pairs = arrayOf(
                "diet" to (if (selections["饮食改善"] == true) 1 else 0),
                "sleep" to (if (selections["睡眠变好"] == true) 1 else 0),
                "weight" to (if (selections["体重下降"] == true) 1 else 0),
                "energy" to (if (selections["精力变好"] == true) 1 else 0),
                "lipid" to (if (selections["血脂指标改善"] == true) 1 else 0)
            )
            val json = JSONObject()
            for (pair in pairs) {
                // List values are re-serialized so they end up as JSON arrays
                if (pair.second is List<*>) {
                    json.put(pair.first, JSON.parseArray(JSON.toJSONString(pair.second)))
                } else {
                    json.put(pair.first, pair.second)
                }
            }
            repo.commitFeedback(
                json.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
            )
        }
    }


    val title = "调研"
    val question = "你是否有以下改善:"
    val options = mutableListOf(
        "睡眠变好",
        "体重下降",
        "精力变好",
        "血脂指标改善",
        "饮食改善"
    )
    /**
     * The keys must match the labels in options and in commit exactly. Because this is a Compose
     * state map, flipping a value recomposes whatever reads it.
     */
    val selections = mutableStateMapOf(
        "睡眠变好" to false,
        "体重下降" to false,
        "精力变好" to false,
        "血脂指标改善" to false,
        "饮食改善" to false
    )


    /**
     * Keys that are not already in the map are ignored rather than added.
     */
    fun toggle(key: String) {
        selections[key]?.let { selections[key] = !it }
    }
}
