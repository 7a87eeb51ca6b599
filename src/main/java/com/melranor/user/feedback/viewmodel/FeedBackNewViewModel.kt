package com.melranor.user.feedback.viewmodel

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.melranor.base.singleEvent.SingleLiveData
import com.melranor.base.viewmodel.BaseViewModel
import android.graphics.BitmapFactory
import com.melranor.viaui.utils.saveBitmap
import java.util.Calendar
import kotlinx.coroutines.launch

class FeedBackNewViewModel : BaseViewModel() {
    private  val  storeResult: SingleLiveData<Boolean> by lazy { SingleLiveData() }
    val result: LiveData<Boolean> = storeResult

    // Saves the bundled code image locally and reports whether saving succeeded
    fun storeToLocal(activity: Activity) {
        viewModelScope.launch {
            // The saved file name starts with the current time, so saves made at different times
            // get different names. A null result from saveBitmap counts as failure.
            val result = activity.assets.open("user_contract_us_code.webp").use {
                BitmapFactory.decodeStream(it).saveBitmap(activity, "${Calendar.getInstance().time}yjk_code.png", "", 100)
            }
            storeResult.postValue(result!=null)
        }
    }
}
