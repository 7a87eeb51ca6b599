/*
 * Backs a step-test result screen. It restores recorded test and recovery heart rates from a
 * Bundle, then either submits them for assessment or looks up the latest estimation. It also loads
 * the estimation result and generates a training solution. The estimationId LiveData links these
 * steps: submitAssessment posts it, while loadEstimationResult and generateSolution read it and
 * return while it is null. After a successful result load or solution generation, the local
 * step-test records are deleted on the IO dispatcher.
 */
package com.melranor.train.test.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.melranor.base.util.KvStore
import com.melranor.base.util.NetworkStatus
import com.melranor.base.viewmodel.BaseViewModel
import com.melranor.network.http.PairUtils
import com.melranor.train.data.TestResultData
import com.melranor.train.data.TrainSolutionData
import com.melranor.train.database.steptest.LocalMeasureData
import com.melranor.train.database.steptest.LocalTestData
import com.melranor.train.test.repo.LocalStepTestRepository
import com.melranor.train.test.repo.TestResultRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import progress.ProgressHolder
import router.Router
import train.api.TrainService
import train.app.TrainAppHolder

class TestResultViewModel : BaseViewModel() {

    private val repository: TestResultRepository by lazy {
        TestResultRepository()
    }

    /**
     * Built on first use from the two DAOs of the app-wide step-test database.
     */
    private val localRepository: LocalStepTestRepository by lazy {
        LocalStepTestRepository(
            TrainAppHolder.localStepTestDatabase.stepTestDao(), TrainAppHolder.localStepTestDatabase.measureDao()
        )
    }
    private val mutableSolution = MutableLiveData<TrainSolutionData>()
    val solution: MutableLiveData<TrainSolutionData> get() = mutableSolution

    private val mutableTestResult = MutableLiveData<TestResultData>()
    val testResult: MutableLiveData<TestResultData> get() = mutableTestResult

    /**
     * Public and mutable; estimationIdLiveData returns this same object rather than a read-only
     * view.
     */
    val estimationId = MutableLiveData<String>()
    val estimationIdLiveData: MutableLiveData<String> get() = estimationId

    /**
     * Set only when a loaded result reports showGenerateBtn equal to 1; a failed load leaves the
     * previous value.
     */
    var showGenerateBtn = false
    var pageFrom = 0
        private set

    private val mutableEstimationError = MutableLiveData<String>()
    val estimationError: MutableLiveData<String> get() = mutableEstimationError

    private val mutableAssessmentError = MutableLiveData<String>()
    val assessmentError: MutableLiveData<String> get() = mutableAssessmentError

    private val mutableSolutionError = MutableLiveData<String>()
    val solutionError: MutableLiveData<String> get() = mutableSolutionError

    /**
     * Both lists are filled only by onRestoreState, and addAll appends, so restoring twice would
     * send each entry twice.
     */
    private val testHeartRates = ArrayList<LocalTestData>()
    private val recoveryHeartRates = ArrayList<LocalMeasureData>()

    /**
     * Fire-and-forget in viewModelScope, so the deletion is cancelled if the ViewModel is cleared
     * first.
     */
    private fun deleteLocalStepTest() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                localRepository.delete()
            }
        }
    }

    fun loadEstimationResult() {
        // Returns without a request or error when no id has been posted yet.
        val estimationId = this.estimationId.value ?: return
        launchRequestWithFlow(
            liveData = mutableTestResult,
            success = {
                it?.let { data ->
                    showGenerateBtn = data.showGenerateBtn == 1
                }
                deleteLocalStepTest()
            },
            handleEx = {
                mutableEstimationError.postValue(it.msg)
            }
        ) {
            repository.getTestEstimationResult(estimationId)
        }
    }

    override fun onRestoreState(bundle: Bundle?) {
        super.onRestoreState(bundle)
        // Unchecked casts; a missing key or null bundle gives null and leaves the list untouched.
        val testStageData = bundle?.getSerializable("step_stage_heart") as List<LocalTestData>?
        val measureStageData = bundle?.getSerializable("measure_stage_heart") as List<LocalMeasureData>?
        testStageData?.let {
            testHeartRates.addAll(it)
        }
        measureStageData?.let {
            recoveryHeartRates.addAll(it)
        }
        // Falls back to 0 when either the bundle or the key is missing.
        pageFrom = bundle?.getInt("test_result_page_from", 0) ?: 0
    }

    fun submitAssessment(debug : Boolean = false) {
        // The lookup path runs only when both lists are empty; data in either list sends the full
        // submission.
        if (testHeartRates.isEmpty() && recoveryHeartRates.isEmpty()) {
            // No local heart-rate data: look up the latest estimation instead
            launchRequestWithFlow(
                true,
                success = {
                    it?.let { data ->
                        estimationId.postValue(data.latestEstimationId ?: "")
                    }
                }
            ) {
                repository.searchEstimation()
            }
        } else {
            launchRequestWithFlow(
                true,
                success = {
                    it?.let { data ->
                        estimationId.postValue(data.estimationId)
                    }
                    KvStore.getInstance().putString("user_onboard_code", "stair_test_result")
                },
                handleEx = {
                    mutableAssessmentError.postValue(it.msg)
                }
            ) {
                val params = listOf(
                    PairUtils.pairOf("debug", debug),
                    PairUtils.pairOf("testHeartRate", testHeartRates),
                    PairUtils.pairOf("recoveryHeartRate", recoveryHeartRates),
                )
                val json = JSONObject()
                // Lists go through a round trip to a JSON string and back into parsed arrays, so
                // they nest as arrays in the object. Scalars such as the debug flag are stored as
                // they are, giving
                // {"debug":false,"testHeartRate":[...],"recoveryHeartRate":[...]}.
                params.forEach {
                    if (it.second is List<*>) {
                        json[it.first] = JSON.parseArray(JSON.toJSONString(it.second))
                    } else {
                        json[it.first] = it.second
                    }
                }
                // The object is sent as a UTF-8 JSON request body.
                repository.assessmentResult(json.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
            }
        }

    }

    fun generateSolution() {
        when {
            !NetworkStatus.isNetworkConnected() -> {
                // When offline, only this message is posted and no request is made.
                mutableSolutionError.postValue("网络未连接")
            }
            else -> {
                // The service is resolved before the id check; a null id then returns from the
                // whole function without posting an error.
                val trainService = Router.build("/train/service").navigation() as TrainService
                val estimationId = this.estimationId.value ?: return
                launchRequestWithFlow(
                    liveData = mutableSolution,
                    success = {
                        ProgressHolder.instance.loading = false
                        deleteLocalStepTest()
                        if (!trainService.isOnBoarding()) {
                            // The weekly flag is reset only outside onboarding, but the onboard
                            // code below is set to skip in every success case.
                            KvStore.getInstance().putLong("weekly_standard_show", 0L)
                        }
                        KvStore.getInstance().putString("user_onboard_code", "skip_onboard")
                    },
                    handleEx = {
                        mutableSolutionError.postValue(it.msg)
                    }
                ) {
                    repository.generateSolution("2", estimationId)
                }
            }
        }
    }


}
