/*
 * Gives screens one-shot LiveData signals for loading, toast text, request completion and page
 * state, and runs suspend API calls through a Flow. launchRequestWithFlow checks connectivity
 * first, then runs the request on Dispatchers.IO and emits only successful results. Failures
 * become a ResultException; a 401 code also posts an "auth_re_login" event before the handler
 * runs. When showLoading is set, loading turns true at start and false at the end.
 */
package com.melranor.base.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melranor.base.emptypages.Pages
import com.melranor.base.singleEvent.SingleLiveData
import com.melranor.base.util.NetworkStatus
import com.melranor.network.basedata.State
import com.melranor.network.exception.ResultException
import exception.ExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEmpty
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.network.result.ApiResult

open class BaseViewModel : ViewModel() {

    //加载对话框的显示状态
    val loading = SingleLiveData<Boolean>()

    //显示toast消息
    val toastMessage = SingleLiveData<String>()

    val requestFinished = SingleLiveData<Boolean>()

    val pageState = SingleLiveData<Pages>()

    open fun onRestoreState(bundle: Bundle?) {

    }

    /**
     *
     * 隐藏加载对话框
     */
    private fun hideLoading() {
        // postValue lets these helpers be called from a background thread; the value reaches
        // observers on the main thread.
        loading.postValue(false)
    }

    /**
     * 显示加载对话框
     */
    private fun showLoading() {
        loading.postValue(true)
    }

    /**
     * 在viewModelScope中启动一个协程
     */
    fun launchOnUI(block: suspend CoroutineScope.() -> Unit) {
        viewModelScope.launch {
            block()
        }
    }

    /**
     * 使用LiveData加载数据
     *
     * @param showLoading 是否加载loading状态
     * @param liveData 返回数据放置到livaData
     * @param success 请求成功回调
     * @param handleEx 处理异常回调,默认toast返回的错误
     * @param request 请求体
     *
     */
    fun <T> launchRequestWithFlow(
        showLoading: Boolean = false,
        liveData: MutableLiveData<T>? = null,
        success: ((T?) -> Unit)? = null,
        handleEx: suspend (ResultException) -> Unit = {
            toastMessage.postValue(it.msg)
        },
        request: suspend () -> ApiResult<T>
    ) {
        // Returns before any coroutine starts, so when offline no loading is shown and neither
        // handleEx nor success is called.
        if (!NetworkStatus.isNetworkConnected()) {
            toastMessage.postValue("网络未连接")
            pageState.postValue(Pages.NET_ERROR)
            return
        }
        viewModelScope.launch {
            // Held outside the flow so collect reads the stored result; it starts as an empty
            // ApiResult and is replaced once the request returns.
            var baseData = ApiResult<T>()
            flow {
                baseData = request()
                with(baseData.state) {
                    // A state other than Success or Error emits nothing, which sends the flow to
                    // onEmpty below.
                    when (this) {
                        State.Success -> {
                            emit(baseData)
                        }
                        State.Error -> {
                            throw ResultException(baseData.code , baseData.msg)
                        }
                        else -> {
                        }
                    }
                }
            }.flowOn(Dispatchers.IO)
                .onStart {
                    if (showLoading) {
                        showLoading()
                    }
                }.onEmpty {
                    // This exception is caught by catch below and converted by ExceptionHandler,
                    // so handleEx receives it like any other failure.
                    throw IllegalArgumentException("出错了")
                }
                .onCompletion {
                    // onCompletion runs after both normal and failed completion, so on failure
                    // false is posted here and again in catch.
                    if (showLoading) {
                        hideLoading()
                    }
                }
                .catch {
                    if (showLoading) {
                        hideLoading()
                    }
                    val ex = ExceptionHandler.toResultException(it)
                    if (ex.errCode == 401) {
                        LiveEventBus.get<Any>("auth_re_login").post(true)
                    }
                    handleEx(ex)
                }
                .collect {
                    requestFinished.postValue(true)
                    success?.invoke(baseData.data)
                    // Null data still reaches success as null but is never posted to liveData.
                    baseData.data?.let {
                        liveData?.postValue(it)
                    }
                }
        }
    }

    override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel()
    }

}
