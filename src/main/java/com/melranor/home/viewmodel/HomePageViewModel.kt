/*
 * Loads home page data through repositories and publishes it either as LiveData or as values in
 * local storage. Health red-dot and sleep-report requests go through launchRequestWithFlow into
 * single-shot LiveData. generateRoughPlan first checks the train service's onboarding state, then
 * requests a plan, posts a course refresh event and sets generateResult. getCourseProperty fetches
 * on the IO dispatcher and passes the response data to CoursePropertySaver, which copies each
 * field into KvStore.
 */
package com.melranor.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import org.aspectj.runtime.reflect.Factory
import aspect.LogAspect
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melranor.base.singleEvent.SingleLiveData
import com.melranor.base.util.KvStore
import com.melranor.base.viewmodel.BaseViewModel
import app.contentcenter.ContentCenterProvider
import com.melranor.home.api.HomeApi
import com.melranor.home.data.CoursePropertyResponseData
import com.melranor.home.data.RedDotData
import com.melranor.home.repo.CoursePropertyRepository
import com.melranor.home.repo.HomeRepository
import com.melranor.network.exception.ResultException
import com.melranor.network.http.NetworkManager
import train.api.TrainService
import home.event.HomeCourseRefreshEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import org.aspectj.lang.JoinPoint
import router.Router

class HomePageViewModel : BaseViewModel() {

    private val homeRepository: HomeRepository = HomeRepository()

    val loading2 = MutableLiveData<Boolean>()

    /**获取课程属性*/
    private val coursePropertyRepository: CoursePropertyRepository by lazy {
        CoursePropertyRepository()
    }

    /**健康新消息红点*/
    private val _healthNewMessage by lazy { SingleLiveData<RedDotData>() }
    /**
     * Read-only view of the lazy backing field; reading it here creates the SingleLiveData when
     * the view model is constructed.
     */
    val healthNewMessage: LiveData<RedDotData> = _healthNewMessage

    /**获取睡眠报告*/
    private val _sleepTaskInfo by lazy { SingleLiveData<Boolean>() }
    val sleepTaskInfo: LiveData<Boolean> = _sleepTaskInfo

    /**
     * The health service is looked up through the router on every call.
     */
    private fun requestHealthNewMessage(){
        //获取健康服务
        val healthService = Router.build("/health/service")
            .navigation() as ContentCenterProvider
        launchRequestWithFlow(
            liveData = _healthNewMessage,
            handleEx = {}
        ) {
            // The last search-list time is sent as its string form, and the empty handleEx drops
            // any failure.
            HomeRepository.getInstance().requestHealthNewMessage(healthService.getLastSearchListTime().toString())
        }
    }

    /**
     * Runs the health message request again.
     */
    fun refreshHealthNewMessage(value: Int) {
        requestHealthNewMessage()
    }
    companion object {
        private val logJoinPoint: JoinPoint.StaticPart

        /**
         * Builds three static join-point descriptors for Log.i(tag, msg) calls. Only the last one
         * is kept in logJoinPoint, which generateRoughPlan uses for its log call.
         */
        init {
            val factory = Factory("HomePageViewModel.kt", HomePageViewModel::class.java)
            factory.makeSJP(JoinPoint.METHOD_CALL, factory.makeMethodSig("9", "i", "android.util.Log",
                "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 75)

            factory.makeSJP(JoinPoint.METHOD_CALL, factory.makeMethodSig("9", "i", "android.util.Log",
                "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 78)
            logJoinPoint = factory.makeSJP(JoinPoint.METHOD_CALL, factory.makeMethodSig("9", "i", "android.util.Log",
                "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 90)
        }
    }
    val generateResult = MutableLiveData(GenerateResult.NONE)
    fun generateRoughPlan(jump: Boolean = false) {
        val trainService = Router.build("/train/service").navigation() as TrainService
        // If the user is not onboarding, logs through LogAspect with tag "roughPlan" and returns
        // without sending a request.
        if (!trainService.isOnBoarding()) {
            val joinPoint = Factory.makeJP(logJoinPoint,this,null,"roughPlan","generateRoughPlan  not on boarding ")
            LogAspect.aspectOf().onLogCall(joinPoint)
            return
        }

        // On success, posts HomeCourseRefreshEvent(refreshNow = false) on "home_course_refresh"
        // before setting generateResult.
        launchRequestWithFlow(true, request = {
            homeRepository.generateSolution()
        },
            success = {
                LiveEventBus.get("home_course_refresh", HomeCourseRefreshEvent::class.java).post(HomeCourseRefreshEvent(refreshNow = false))
                generateResult.value = if (jump) GenerateResult.JUMP_TREATMENT.apply {
                    // jump = true selects JUMP_TREATMENT and false selects HOME_REFRESH; both
                    // carry the response as data.
                    data = it
                } else {
                    // On failure, GENERATE_ERR carries the error message, or "" when it is null.
                    GenerateResult.HOME_REFRESH.apply { data = it }
                }
            },
            handleEx = {
                generateResult.value = GenerateResult.GENERATE_ERR.apply { msg = it.msg ?: "" }
            })
    }

    fun getCourseProperty() {
        MainScope().launch {
            flow {
                val result = coursePropertyRepository.getCourseProperty()
                // A null result also fails this check, because its code evaluates to null rather
                // than 0, so it throws ResultException with a null code and message.
                if (result?.code != 0) {
                    throw ResultException(result?.code, result?.msg)
                }
                // The empty catch below drops the exception, so KvStore keeps whatever values it
                // stored before.
                emit(result?.data)
            }.flowOn(Dispatchers.IO)
                .catch {

                }.collect(CoursePropertySaver)
        }
    }

    /**
     * Writes every response field into KvStore under a fixed key. A null value writes nothing, and
     * a null userAlertToastType or deviceApplyStatus is stored as -1.
     */
    private object CoursePropertySaver : FlowCollector<CoursePropertyResponseData?> {
        override suspend fun emit(value: CoursePropertyResponseData?) {
            value?.apply {
                KvStore.instance.putInt("course_property_age", age)
                KvStore.instance.putInt("course_property_is_hypertension", isHypertension)
                KvStore.instance.putInt("course_property_alert_dialog", userAlertToastType ?: -1)
                KvStore.instance.putInt("device_apply_status", deviceApplyStatus ?: -1)
                KvStore.instance.putInt("course_property_low_heart_rate", lowerEffectHeartRate)
                KvStore.instance.putInt("course_property_high_heart_rate", higherEffectHeartRate)
                KvStore.instance.putInt("course_property_use_medicine", usingMedication)
                KvStore.instance.putInt("course_property_heart_rate_guide", heartRateGuide)
                KvStore.instance.putInt("course_property_schedule_state_type", scheduleStateType)
                KvStore.instance.putInt("risk_assessment_state", riskAssessmentState)
                KvStore.instance.putInt("is_connected_bracelet", isConnectedBracelet)
            }
        }
    }

    /** The weekly report dialog's "read later": the backend stops offering this week's report. */
    fun readLater() {
        launchOnUI {
            // runCatching drops both the result and any exception, so the caller gets no feedback.
            runCatching { NetworkManager.instance.createService(HomeApi::class.java).weeklyReportLater() }
        }
    }

    fun getSleepReport() {
        launchRequestWithFlow(
            liveData = _sleepTaskInfo
        ) {
            // Waits one second before requesting the sleep report; the result is delivered through
            // _sleepTaskInfo.
            delay(1000)
            homeRepository.requestSleepReport()
        }
    }


}
