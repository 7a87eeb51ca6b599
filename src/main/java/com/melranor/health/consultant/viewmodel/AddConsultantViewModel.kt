/*
 * Loads the signed-in user's advisor details, turns the advisor's qrcode text into a square QR
 * bitmap, and saves a drawn view as a PNG. Three private single-event holders sit behind read-only
 * LiveData properties. consultantInfo hands the info holder to launchRequestWithFlow and posts the
 * QR bitmap from its success callback. As a result, a QR value follows only after info arrives,
 * and only when the text is non-empty. saveConsultantImage grabs the bitmap first, writes it on
 * the IO dispatcher, then signals success.
 */
package com.melranor.health.consultant.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import androidx.lifecycle.LiveData
import com.melranor.base.singleEvent.SingleLiveData
import com.melranor.base.viewmodel.BaseViewModel
import com.melranor.health.consultant.data.ConsultantInfoData
import com.melranor.health.consultant.repo.ConsultantRepository
import com.melranor.viaui.utils.ImageSaver
import com.melranor.viaui.utils.captureViewBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AddConsultantViewModel : BaseViewModel() {
    private val infoLiveData by lazy { SingleLiveData<ConsultantInfoData>() }
    private val consultantQRCodeLiveData by lazy { SingleLiveData<Bitmap?>() }
    private val saveConsultantImageLiveData by lazy { SingleLiveData<Boolean>() }

    val consultantInfo: LiveData<ConsultantInfoData> get() = infoLiveData
    val consultantQRCode: LiveData<Bitmap?> get() = consultantQRCodeLiveData
    val saveConsultantImage: LiveData<Boolean> get() = saveConsultantImageLiveData

    /**
     * Each getter reads its lazy holder, so all three holders are created while the view model is
     * constructed rather than on first observation.
     */
    init {
        getInfoLiveData()
        getConsultantQRCodeLiveData()
        getSaveConsultantImageLiveData()
    }

    /**
     * The user's advisor, then the advisor's qrcode text drawn as a QR code (160 dp square).
     */
    fun consultantInfo(context: Context) {
        // Pixel side of 160 dp, truncated by toInt; for example, density 2.625 gives 420 and
        // density 3.0 gives 480.
        val size = (160 * context.resources.displayMetrics.density).toInt()
        launchRequestWithFlow(liveData = infoLiveData, success = { info ->
            info?.qrcode?.takeIf { it.isNotEmpty() }?.let {
                // postValue can be called from whichever thread runs the success callback.
                consultantQRCodeLiveData.postValue(ImageSaver.createQrCode(it, size, size, "1"))
            }
        }) {
            ConsultantRepository.getInstance().consultantInfo()
        }
    }

    /**
     * Saves the view as drawn (the advisor's card) to the shared Pictures folder; true once it is
     * written.
     */
    fun saveConsultantImage(context: Context, view: View) {
        // The bitmap is captured before the coroutine starts, so it reflects the view's size and
        // content at the moment of the call.
        val bitmap = view.captureViewBitmap(view.width, view.height)
        launchOnUI {
            val uri = withContext(Dispatchers.IO) {
                // The millisecond timestamp gives each save its own file name, and 100 is passed
                // as the quality.
                ImageSaver.saveBitmap(bitmap, context, "consultant_${System.currentTimeMillis()}.png", "/melranor", 100)
            }
            // A null uri sends no event, so observers only ever receive true and never false.
            if (uri != null) saveConsultantImageLiveData.value = true
        }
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
    private fun getInfoLiveData(): SingleLiveData<ConsultantInfoData> {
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
