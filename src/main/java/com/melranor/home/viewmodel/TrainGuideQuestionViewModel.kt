/*
 * Runs a timed question sequence for a Compose screen. requestQuestionList fills a queue and shows
 * its head. answerQuestion removes the head and re-queues it at the end with a higher answerCount
 * unless it was skipped. After two seconds it either shows the new head or, once the queue is
 * empty, submits and posts the turn-to-next event. Because answered questions return to the queue,
 * it empties only after each remaining question has been skipped. The Compose states carry the
 * visibility and answered/skipped flags, and delayed callbacks are cancelled in onCleared.
 */
package com.melranor.home.viewmodel

import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.melranor.base.singleEvent.SingleLiveData
import com.melranor.base.viewmodel.BaseViewModel
import com.melranor.home.data.MissionQuestionData
import com.melranor.home.repo.HomeRepository
import com.melranor.network.http.PairUtils
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class TrainGuideQuestionViewModel : BaseViewModel() {
    /**
     * Starts as an empty MissionQuestionData and stays that way until the list loads.
     */
    private val currentQuestion: MutableState<MissionQuestionData> =
        mutableStateOf(MissionQuestionData())
    val currentQuestionState: State<MissionQuestionData> = currentQuestion

    /**
     * Goes false between an answer and the delayed display of the next question.
     */
    private val questionShowing: MutableState<Boolean> = mutableStateOf(true)
    val questionShowingState: State<Boolean> = questionShowing

    //用以判断显示的文案
    private val answered: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Set true once a re-asked question (answerCount > 0) is shown, and never set back to false in
     * this class.
     */
    val answeredState: State<Boolean> = answered

    private val skipped: MutableState<Boolean> = mutableStateOf(false)
    val skippedState: State<Boolean> = skipped

    private val turnToNextLiveData: Lazy<SingleLiveData<Boolean>> = lazy {
        SingleLiveData()
    }
    val turnToNextData: LiveData<Boolean> = turnToNextLiveData.value

    //训练说明的交互
    private val guideVisible: MutableState<Boolean> = mutableStateOf(true)
    val guideVisibleState: State<Boolean> = guideVisible
    fun setGuideVisible(visible: Boolean) {
        guideVisible.value = visible
    }

    //问题数组
    private var questionDataList: ArrayList<MissionQuestionData> = arrayListOf()

    private val handler = Handler(Looper.getMainLooper())

    /**
     * The runnables are kept as fields so onCleared can remove the same instances that were
     * posted.
     */
    private val nextRunnable = Runnable {
        showNextQuestion()
    }
    private val submitRunnable = Runnable {
        submitSelected()
    }

    private fun showNextQuestion() {
        questionDataList.apply {
            if (size > 0) {
                val data = get(0)
                // Clears selections left from a previous showing, because answered questions come
                // back later in the queue.
                data.options.forEach {
                    it.isSelected = false
                }
                skipped.value = false

                currentQuestion.value = data
                setGuideVisible(true)
                questionShowing.value = true
                if (data.answerCount > 0) {
                    answered.value = true
                }
            }
        }
    }

    private fun submitSelected() {
        requestQuestionSubmit()
    }

    private val repositoryLazy: Lazy<HomeRepository> = lazy {
        HomeRepository()
    }

    private val repository: HomeRepository
        get() = repositoryLazy.value

    /**
     * Results are appended to whatever is already queued. A null or empty result leaves the
     * default question, and errors are ignored through the empty handleEx.
     */
    fun requestQuestionList() {
        launchRequestWithFlow(
            request = {
                repository.requestTrainGuideQuestionList()
            },
            success = {
                if (it != null) {
                    questionDataList.addAll(it)
                    if (questionDataList.size > 0) {
                        currentQuestion.value = questionDataList[0]
                    }
                }
            },
            handleEx = {
            }
        )
    }

    private fun requestQuestionSubmit() {
        launchRequestWithFlow(
            request = {
                val pairs = arrayOf<Pair<String, Any?>>(PairUtils.pair("missionId", 1))
                val json = JSONObject()
                for (pair in pairs) {
                    // list values are sent as JSON arrays
                    if (pair.second is List<*>) {
                        // List values are turned into JSON arrays by serialising and parsing them
                        // again; the only pair sent here is missionId = 1.
                        json.put(pair.first, JSON.parseArray(JSON.toJSONString(pair.second)))
                    } else {
                        json.put(pair.first, pair.second)
                    }
                }
                repository.requestMissionQuestionSubmit(
                    json.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
                )
            },
            success = {
                turnToNextLiveData.value.postValue(true)
            }
        )
    }

    private fun scheduleNext() {
        //使用handler做delay处理，回调在onCleared时移除
        if (questionDataList.size > 0) {
            // Either branch waits 2000 ms, which gives the UI time to show the answer feedback
            // before moving on.
            handler.postDelayed(nextRunnable, 2000L)
        } else {
            handler.postDelayed(submitRunnable, 2000L)
        }
    }

    fun answerQuestion(skip: Boolean) {
        questionShowing.value = false
        if (skip) {
            skipped.value = true
        }
        // The queue must not be empty, or removeAt(0) throws. Example: [A,B], answer A → [B,A]
        // with A.answerCount=1; skip B → [A]; A is then shown with answered true.
        val data = questionDataList.removeAt(0)
        if (!skip) {
            data.answerCount++
            questionDataList.add(data)
        }
        scheduleNext()
    }

    override fun onCleared() {
        super.onCleared()
        // Removing both callbacks keeps a pending delay from changing state or starting a request
        // after the ViewModel is cleared.
        handler.removeCallbacks(nextRunnable)
        handler.removeCallbacks(submitRunnable)
    }
}
