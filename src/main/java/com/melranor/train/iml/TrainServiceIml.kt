/*
 * Gates training navigation on a stored risk-assessment state and drives the onboarding,
 * exercise-plan and walk-course flows through the router. Routes and dialogs are picked from
 * values in KvStore: "risk_assessment_state" (2 is the only value that lets training start) and
 * "user_onboard_code", which getPageCode fetches from the server. The interceptor registered in
 * init must be in place before routes to "/train/ready" are built, or those routes are not
 * checked. Network calls run in coroutines that switch back to the main dispatcher before they
 * touch dialogs, toasts or navigation.
 */
package com.melranor.train.iml

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.melranor.base.activity.BaseMvvmActivity
import com.melranor.base.dialog.ViaDialogWithTrack
import com.melranor.base.util.ActivityManager
import com.melranor.base.util.AppContext
import com.melranor.base.util.KvStore
import com.melranor.base.util.UrlUtils
import com.melranor.common.config.getHealthCheckUrl
import com.melranor.network.exception.ResultException
import com.melranor.network.http.pair
import com.melranor.train.api.data.CourseTask
import com.melranor.train.data.BluetoothDeviceData
import com.melranor.train.data.TrainSolutionData
import com.melranor.train.test.repo.BluetoothDeiceRepository
import com.melranor.train.test.repo.TestResultRepository
import com.melranor.train.treatment.ui.CreateTreatmentActivity
import com.melranor.train.walk.ui.WalkCourseActivity
import com.melranor.viaui.dialog.ViaDialogListener
import com.melranor.viaui.dialog.ViaLoadingDialog
import com.melranor.viaui.dialog.ViaDialog
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import log2.XLogger
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import router.Interceptor
import router.Router
import app.network.result.ApiResult
import app.router.BaseRouter
import route.RouteAnnotation
import train.api.allReportActions
import train.api.filteredReportActions
import com.google.gson.reflect.TypeToken
import train.api.TrainService
import toast.ToastUtil

/**
 * Registered with the router under "/train/service"; holds no state other than the loading dialog,
 * so every decision is made from values in KvStore.
 */
@RouteAnnotation("/train/service")
class TrainServiceIml : TrainService {
    /**
     * Shared by generateExerciseSolutionPlan's success and failure paths, which both hide it; it
     * is only replaced when a top activity exists to host a new dialog.
     */
    var loading :ViaLoadingDialog? = null

    /**
     * Adds the interceptor to the router; returning true from intercept blocks the route, and
     * false lets it proceed.
     */
    override fun init(context: Bundle?) {
        Router.addInterceptor(object : Interceptor {

            override fun intercept(context: Context?, router: BaseRouter<*>): Boolean {
                // Only paths starting with "/train/ready" are checked; every other route passes
                // through untouched.
                if (router.routePath?.startsWith("/train/ready") == true) {
                    // The flag may arrive as a Boolean extra or as the string "true". A string
                    // extra read with getBoolean yields false, so the second lookup catches it:
                    // extras {"continueTest": "true"} gives false, then true.
                    var continueTest = router.extras?.getBoolean("continueTest") ?: false
                    if (!continueTest) {
                        continueTest = "true" == router.extras?.getString("continueTest")
                    }

                    return beforeTrain(context, continueTest)
                }
                return false
            }
        })
    }

    /**
     * 训练前，检查风险评估状态进行拦截
     */
    private fun beforeTrain(context: Context?, continueTest: Boolean=false): Boolean {
        // With no context the route is blocked outright, since nothing can be shown or navigated
        // from.
        context ?: return true

            // 步骤2  风险评估未完成时跳转到准备页并拦截
            if (KvStore.instance.getInt("risk_assessment_state", 0) != 2) {
                // Any state other than 2 (for example 0 or 1) counts as an unfinished assessment
                // and sends the user to the ready page instead of the requested route.
                XLogger.logDebug("TrainServiceIml", "beforeTrain--step2")
                navigate(context, path = "viapatient:///train/ready")
                return true
            }
            XLogger.logDebug("TrainServiceIml", "beforeTrain--step3")
        // Reached only when the state is 2, so the original route goes ahead.
        return false;
    }
    /**
     * Finds a FragmentManager for dialogs: a FragmentActivity supplies its own, and a Hilt
     * fragment context wrapper supplies its base activity's. Any other context, including null,
     * gives null.
     */
    private fun context2fm(context: Context?): FragmentManager? {

        if (context is FragmentActivity) {
            return context.supportFragmentManager
        }
        if (context is FragmentContextWrapper) {
            return if (context.baseContext is FragmentActivity) {
                (context.baseContext as FragmentActivity).supportFragmentManager
            } else null
        }
        return null
    }

    /**
     * Fetches the onboarding code and stores it under "user_onboard_code". A null or empty code, a
     * non-zero response code or any exception leaves the stored value as it was, because the
     * thrown ResultException is caught and printed below.
     */
    suspend fun getPageCode() {
        val repository = TestResultRepository()
        try {
            val response  = repository.requestPageShow()
            if (response.code == 0) {
                // The payload is read as a map and only its "code" entry is kept; a payload that
                // is not a map throws and ends in the catch.
                val data = (response.data as HashMap<*,*>?)?.get("code") as String?
                if (data.isNullOrEmpty()){
                    return
                }
                KvStore.instance.putString("user_onboard_code", data)

            } else {
                throw ResultException(response.code, response.msg)
            }
        } catch (e: Exception) {
            e.printStackTrace()

        }

    }

    /**
     * 风险评估不同状态处理
     */
    override fun judgeRiskAssessment(
        context: Context,
        action: (() -> Unit)?,
        completeScheme: String?,
        checkDialog: Boolean
    ) {
        val kv =  KvStore.instance
        // State 0 shows the prompt dialog when checkDialog is set and otherwise opens the
        // assessment page directly. State 1 always opens the page. Any other value runs action,
        // which may be null and then does nothing.
        if (kv.getInt("risk_assessment_state", 0) == 0) {
            if(checkDialog){
                showRiskDialog(context,completeScheme)
            }else{
                jumpAssessmentPage(completeScheme)
            }
        } else if (kv.getInt("risk_assessment_state", 0) == 1) {
            jumpAssessmentPage(completeScheme)
        } else {
            action?.invoke()
        }
    }


    /**
     * 生成运动方案
     */
    override fun generateExerciseSolutionPlan() {
        val repository = TestResultRepository()
        // Without a top activity no loading dialog is created or shown for this call.
        ActivityManager.getTopActivity()?.let { act ->
            loading = ViaLoadingDialog(act, "方案生成中")
            loading?.show()
        }


        // flowOn(Main) runs the request block on the main dispatcher, while catch and collect run
        // on Default and switch to Main themselves before touching the UI.
        CoroutineScope(Dispatchers.Default).launch {
            var result: ApiResult<TrainSolutionData>? = null
            flow {
                result = repository.generateSolution("2",null)
                // A non-zero code, or a null result, is turned into an exception so that catch
                // hides the loader and shows the failure toast.
                if (result?.code != 0) {
                    throw ResultException(result?.code, result?.msg)
                }
                emit(result?.data)
            }.flowOn(Dispatchers.Main)
                .catch {
                    withContext(Dispatchers.Main) {
                        loading?.hide()
                        ToastUtil.error(AppContext.getContext(), "方案生成失败，请稍后重试").show()
                    }
                }
                .collect { data ->
                    withContext(Dispatchers.Main) {
                        loading?.hide()
                        // A successful plan goes to CreateTreatmentActivity as "treatment_data",
                        // with "test_treatment_from" set to 2; the screen is opened only if a top
                        // activity exists at that moment.
                        var bundle = Bundle()
                        bundle.putSerializable("treatment_data", data)
                        bundle.putInt("test_treatment_from", 2)

                        ActivityManager.getTopActivity()?.let { act ->
                            BaseMvvmActivity.start(act, CreateTreatmentActivity::class.java, bundle)
                        }
                    }
                }
        }
    }

    /**
     * 获取本周课程列表
     */
    override fun getCurrentWeekCourses(): MutableList<CourseTask>? {
        val listStringKey = "current_week_courses"
        // Returns null when nothing is stored; otherwise the stored JSON is parsed. The anonymous
        // TypeToken keeps the element type CourseTask, which a plain class literal would lose.
        val courseListString = KvStore.instance.getString(listStringKey, "")
        if (courseListString.isNotEmpty()){
            return Gson().fromJson(courseListString, object : TypeToken<MutableList<CourseTask>>() {}.type)
        }
        return null
    }

    /**
     * 是否显示拉新列表
     */
    override fun showGotoPromotion(): Boolean {
        val kv2 = KvStore.instance
        val code = kv2.getString("user_onboard_code", "")
       // True only when the stored onboarding code is in filteredReportActions; an empty stored
       // code matches only if that set holds one.
       return  (filteredReportActions.contains(code))
    }

    override fun isOnBoarding(): Boolean {
        val kv2 = KvStore.instance
        val code = kv2.getString("user_onboard_code", "")
        // Same check as showGotoPromotion, but against allReportActions.
        return (allReportActions.contains(code))
    }


    /**
     * 主流程
     */
    override fun showTrainPage() {
        // withContext does not return until the async child finishes, so getPageCode has stored
        // the latest code before the main-thread block reads it.
        CoroutineScope(Dispatchers.Default).launch {
            withContext(Dispatchers.IO) {

                async {
                    getPageCode()
                }

            }
            withContext(Dispatchers.Main){
                val code = KvStore.instance.getString("user_onboard_code", "")

                // The promotion check takes priority; the code is matched against the three known
                // steps only when it fails.
                if (showGotoPromotion()) {

                    Router
                        .build("/home/promotion")
                        .buildAndExecute()

                }else{
                    when (code) {
                        "stair_test" -> {
                            Router
                                .build("/train/ready")
                                .buildAndExecute()
                        }
                        "skip_onboard" -> {
                            Router
                                .build("/home/page")
                                .withInt("tabIndex", 0)
                                .buildAndExecute()
                        }
                        "stair_test_result" -> {
                            Router
                                .build("/train/estimation")
                                .buildAndExecute()
                        }
                        else -> {
                            // Any other code, including an empty one left by a failed fetch, shows
                            // a warning toast and navigates nowhere.
                            ToastUtil.warning(AppContext.getContext(), "onBoard流程出错，请稍后重试").show()
                        }
                    }
                }
            }
        }


    }

    /**
     * 进行本周运动课步测
     */
    override fun startWalkCourse(
        context: Context,
        courseId: String,
        time: Int,
        finished: Boolean,
        flowId:String,
        walkQuestionUrl: String?,
    ) {
        // Stores the walk-course parameters in KvStore so the course screens can read them after
        // navigation.
        val kv = KvStore.instance
        kv.putString("walk_course_id", courseId)
        kv.putInt("walk_course_time", time)
        kv.putBoolean("walk_course_finished", finished)
        kv.putString("walk_flow_id", flowId)
        // An empty or null question URL is stored as "", which makes the private startWalkCourse
        // open WalkCourseActivity directly.
        if (!walkQuestionUrl.isNullOrEmpty()) kv.putString("walk_question_url", walkQuestionUrl) else kv.putString("walk_question_url", "")
        Log.i("startWalkCourse", "courseId = $courseId, taskTime = $time, finished = $finished, flowId = $flowId")

        // The lambda calls the private single-argument overload, which reads the question URL back
        // from KvStore instead of using the parameter.
        navigate(context, { startWalkCourse(context) }, "viapatient:///train/walk/course")
    }

    private fun startWalkCourse(context: Context){
        val kv = KvStore.instance
        val qustionUrl = kv.getString("walk_question_url", "")
        // A stored question URL is routed first; WalkCourseActivity opens only when none is
        // stored.
        if (qustionUrl.isNotEmpty()){
            Router.build(qustionUrl)
                .buildAndStart(context)
        }else{
            WalkCourseActivity.start(context)
        }
    }

    /**
     * 上报绑定蓝牙信息
     */
    override fun uploadBluetoothDevice(name: String, address: String, version: String) {
        val repository = BluetoothDeiceRepository()
        // Runs on MainScope while the request block runs on IO through flowOn. The catch and
        // collect blocks are empty, so a successful upload, a non-zero code and an exception all
        // end with nothing shown to the caller.
        MainScope().launch {
            var result: ApiResult<BluetoothDeviceData>? = null
            flow {
                val list = listOf(
                    pair("name", name),
                    pair("mac", address),
                    pair("version", version)
                )
                val jsonObject = JSONObject()
                for (item in list) {
                    val key = item.first
                    val value = item.second
                    // List values are copied into a JSON array by serialising and reparsing them;
                    // any other value, such as these three strings, is put in as it is.
                    if (value is List<*>) {
                        val jsonArray =
                            JSON.parseArray(JSON.toJSONString(value))
                        jsonObject.put(key, jsonArray)
                    } else {
                        jsonObject.put(key, value)
                    }
                }
                val jsonApi = jsonObject.toString()
                val requestBody: RequestBody =
                    jsonApi.toRequestBody(
                        "application/json; charset=utf-8".toMediaType()
                    )
                result = repository.uploadBluetoothDevice(requestBody)
                if (result?.code != 0) throw ResultException(
                    result?.code,
                    result?.msg
                )
                emit(result?.data)
            }.flowOn(Dispatchers.IO)
                .catch {
                }
                .collect {
                }
        }
    }




    /**
     * 弹出提示用户进行风险评估弹窗 取消跳转到风险评估页
     */
    private fun showRiskDialog(activity: Context, completeScheme: String?) {

        // The dialog is hosted on the current top activity, not on the activity argument. If no
        // FragmentManager can be found, no dialog appears.
        val fm = context2fm(ActivityManager.getTopActivity())
        fm?.let {
            ViaDialogWithTrack.show {
                fragmentManager = it
                cancelable = true
                eventCategory = "运动风险评估"
                content =
                    "为了您的安全，需要您在首次运动前完成《运动风险评估》"
                positiveText = "开始评估"
                negativeText = "稍后再说"
                listener = (
                    object  : ViaDialogListener{
                        override fun onDialogOpened(dialog: ViaDialog) {
                            dialog.dismissDialog()
                        }

                        override fun onDialogClosed(dialog: ViaDialog) {
                            dialog.dismissDialog()
                        }

                        // Only cancelling leads on to the assessment page; the opened and closed
                        // callbacks just dismiss the dialog.
                        override fun onDialogCancelled(dialog: ViaDialog) {
                            jumpAssessmentPage(completeScheme)
                            dialog.dismissDialog()
                        }

                    }
                )
            }
        }
    }

    private fun jumpAssessmentPage(completeScheme: String?) {
        // Appends the URL-encoded completeScheme and then the current state as assessmentState.
        // For example, with state 1 the URL gets assessmentState=1, and the page opens in the
        // hybrid web container.
        val healthCheckUrl =
            UrlUtils.appendQueryParam(
                UrlUtils.appendQueryParam(getHealthCheckUrl(), "completeScheme", Uri.encode(completeScheme)),
                "assessmentState",
                KvStore.instance.getInt("risk_assessment_state", 0).toString()
            )
        Router.build("/hybrid/web")
            .withString("url", healthCheckUrl)
            .buildAndExecute()
    }

    /**
     * Counts how many times the stage-test guide has been shown, adding one on each call.
     */
    private fun guideDialogShow() {
        val kv = KvStore.instance
        val showTime = kv.getInt( "stage_test_dialog_show_time", 0)
        kv.putInt( "stage_test_dialog_show_time", showTime + 1)
    }

    private fun showGuideDialog(): Boolean {
        val kv = KvStore.instance

        // Visible unless the stored schedule state type equals 2.
        var statgeTestVisible = !kv.getInt( "course_property_schedule_state_type").equals(2)

        val showTime = kv.getInt( "stage_test_dialog_show_time")

        // True only before the first recorded showing: with a count of 0 and a type of 1 it
        // returns true, and after one guideDialogShow call the count is 1 and it returns false.
        return statgeTestVisible && showTime < 1
    }


}
