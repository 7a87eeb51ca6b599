package com.melranor.health.consultant.viewmodel

import android.graphics.Bitmap
import com.melranor.base.singleEvent.SingleLiveData
import com.melranor.base.viewmodel.BaseViewModel

class AddConsultantViewModel : BaseViewModel() {
    private val infoLiveData by lazy { SingleLiveData<Any>() }
    private val consultantQRCodeLiveData by lazy { SingleLiveData<Bitmap?>() }
    private val saveConsultantImageLiveData by lazy { SingleLiveData<Boolean>() }

    /**
     * Each getter touches its lazy field, so all three live data objects are created when the view
     * model is built, not on first use.
     */
    init {
        getInfoLiveData()
        getConsultantQRCodeLiveData()
        getSaveConsultantImageLiveData()
    }

    /**
     * consultant  qr code livedtat
     */
    @JvmName("getConsultantQRCodeLiveDataSource")
    private fun getConsultantQRCodeLiveData(): SingleLiveData<Bitmap?> {
        return consultantQRCodeLiveData
    }

    /**
     * consultant  livedtat
     */
    @JvmName("getInfoLiveDataSource")
    private fun getInfoLiveData(): SingleLiveData<Any> {
        return infoLiveData
    }

    /**
     * 保存图片livedata
     */
    @JvmName("getSaveConsultantImageLiveDataSource")
    private fun getSaveConsultantImageLiveData(): SingleLiveData<Boolean> {
        return saveConsultantImageLiveData
    }

}
