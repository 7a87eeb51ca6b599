/*
 * Holds home-screen state: generateSolution checks connectivity, requests a basic solution and
 * reports loading, failure and success through LiveData plus a refresh_home bus event.
 * needGeneratePlan fills needPlanLiveData from the repository's answer.
 */
package com.melranor.home.viewmodel

import toast.ToastUtil
import androidx.lifecycle.MutableLiveData
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melranor.base.util.AppContext
import com.melranor.base.util.NetworkStatus
import com.melranor.base.viewmodel.BaseViewModel
import com.melranor.home.repo.HomeRepository
import com.melranor.train.test.repo.TestResultRepository

class HomeViewModel : BaseViewModel() {
    /**
     * Created lazily on first use; this is a new instance, separate from
     * HomeRepository.getInstance().
     */
    private val repository by lazy {
        HomeRepository()
    }

    private val testRepository by lazy {
        TestResultRepository()
    }

    val needPlanLiveData = MutableLiveData<Boolean>()

    private val generateErrorLiveData = MutableLiveData<Boolean>()

    private val generateLoadingLiveData = MutableLiveData<Boolean>()

    val generateLoading get() = generateLoadingLiveData

    val generateError get() = generateErrorLiveData

    private fun obtainTestRepository() = testRepository

    fun generateSolution() {
        // When offline the error flag is raised and loading is never set, so no request is sent.
        if (NetworkStatus.isNetworkConnected().not()) {
            generateErrorLiveData.value = true
            return
        }
        generateLoadingLiveData.value = true
        // On success loading is cleared, a toast is shown and refresh_home is posted for listeners
        // to reload.
        launchRequestWithFlow(success = {
            generateLoadingLiveData.value = false
            ToastUtil.success(AppContext.getContext(), "已为您定制基础运动方案").show()
            LiveEventBus.get<Boolean>("refresh_home").post(true)
        }, handleEx = {
            if (it.errCode != 10001) {
                // Error code 10001 only clears loading; every other code also raises the error
                // flag.
                generateErrorLiveData.value = true
            }
            generateLoadingLiveData.value = false
        }, request = {
            obtainTestRepository().generateSolution("1", null)
        })
    }

    /**
     * Exposes the same lazily created instance that needGeneratePlan uses.
     */
    fun getHomeRepository() = repository

    fun needGeneratePlan() {
        launchRequestWithFlow(liveData = needPlanLiveData, request = {
            repository.shouldGenNewSolution()
        })
    }
}
