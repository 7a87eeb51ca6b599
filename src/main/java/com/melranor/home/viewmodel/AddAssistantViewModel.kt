/*
 * Drives an onboarding step: apply fetches page data, and a non-empty code from it is stored, then
 * the user is routed to either a hybrid web page or the training page and storeState becomes true.
 * storeToLocal separately saves a bundled image to device storage and reports the outcome through
 * a one-shot LiveData.
 */
package com.melranor.home.viewmodel

import android.app.Activity
import android.graphics.BitmapFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melranor.base.singleEvent.SingleLiveData
import com.melranor.base.util.AppContext
import com.melranor.base.util.KvStore
import com.melranor.base.util.UrlUtils
import com.melranor.base.viewmodel.BaseViewModel
import com.melranor.common.config.getHealthCheckUrl
import com.melranor.home.R
import com.melranor.home.repo.HomeRepository
import com.melranor.viaui.utils.ImageSaver
import toast.ToastUtil
import router.Router
import train.api.TrainService
import java.util.Calendar
import kotlinx.coroutines.launch

class AddAssistantViewModel : BaseViewModel() {
    /**
     * One-shot event source, exposed read-only as storeResultData so only this class posts to it.
     */
    private val _storeResult by lazy { SingleLiveData<Boolean>() }

    val storeResultData: LiveData<Boolean> = _storeResult

    /**
     * Starts false and is only set true after a non-empty code was handled; nothing here resets
     * it.
     */
    val storeState = MutableLiveData(false)

    fun apply(from: String) {
        // If the response is null or has no "code" entry, handleOnBoardCode is never called, so
        // neither navigation nor the error toast happens.
        launchRequestWithFlow(success = {
            it?.get("code")?.let { onBoardCode ->
                handleOnBoardCode(onBoardCode, from)
            }
        }, request = {
            HomeRepository.getInstance().requestPageShow()
        })
    }

    private fun handleOnBoardCode(onBoardCode: String, from: String) {
        if (onBoardCode.isNotEmpty()) {
            // Persisted under a fixed key before any navigation starts.
            KvStore.getInstance().putString("user_onboard_code", onBoardCode)
            val trainService = Router.build("/train/service").navigation() as TrainService
            if (trainService.showGotoPromotion()) {
                // The caller's from value is appended as a query parameter to the health check
                // URL, e.g. from=home.
                Router.build("/hybrid/web")
                    .withString("url", UrlUtils.appendQueryParam(getHealthCheckUrl(), "from", from))
                    .withString("title", AppContext.getContext().getString(R.string.app_name))
                    .navigation()
            } else {
                trainService.showTrainPage()
            }
            storeState.postValue(true)
        } else {
            ToastUtil.error(AppContext.getContext(), "onBoard流程出错，请稍后重试").show()
        }
    }

    fun storeToLocal(activity: Activity) {
        viewModelScope.launch {
            // use closes the asset stream once saving returns or throws.
            val imageUri = activity.assets.open("assistant_code.webp").use {
                // The current time's toString prefixes the file name, so repeated saves get
                // distinct names.
                ImageSaver.saveBitmap(
                    BitmapFactory.decodeStream(it), activity,
                    "${Calendar.getInstance().time}yjk_assistant_code.png", "", 100
                )
            }
            // A null Uri from ImageSaver is reported as false.
            _storeResult.postValue(imageUri != null)
        }
    }
}
