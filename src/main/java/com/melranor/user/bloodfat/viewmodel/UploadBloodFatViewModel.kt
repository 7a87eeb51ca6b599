/*
 * Handles a blood lipid report upload screen. Each picked image is uploaded through UploadManager
 * and recorded in uploadImagePathMap, keyed per image, with its position slot and its local path,
 * which becomes the file id once the upload succeeds. When the number of finished uploads reaches
 * the expected total, an image at a position below 1 starts OCR, and the OCR values fill the four
 * lipid fields and the report date. Otherwise the upload result is posted directly.
 * updateCanUpload combines the field values with the upload state to enable submitting.
 * submitReport checks the value ranges, collects the file ids, tracks an event and posts the JSON
 * report, and onCleared cancels uploads that are still listed.
 */
package com.melranor.user.bloodfat.viewmodel

import app.analytics.TrackUtil
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.melranor.user.bloodfat.data.BloodFatOcrData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.melranor.base.extension.getIntOr
import com.melranor.base.extension.lengthOrZero
import com.melranor.base.extension.trimOrDefault
import com.melranor.base.singleEvent.SingleLiveData
import com.melranor.base.util.TimeUtils
import com.melranor.base.viewmodel.BaseViewModel
import com.melranor.network.enmu.Category
import com.melranor.network.enmu.SourceType
import com.melranor.network.http.pair
import com.melranor.network.upload.UploadListener
import com.melranor.network.upload.UploadManager
import com.melranor.user.bloodfat.repo.BloodFatRepository
import com.luck.picture.lib.entity.LocalMedia
import log2.XLogger
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.util.Date
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.roundToInt

class UploadBloodFatViewModel : BaseViewModel() {
    /**
     * Display form of the report date, such as 2024年01月05日. updateCanUpload checks it, while
     * reportDate holds the yyyy-MM-dd form that goes into the request.
     */
    var dateStr: String = ""
    var reportDate = ""
    var triglyceride = "" // 甘油三酯
    var hdlCholesterol = "" // 高密度脂蛋白胆固醇
    var ldlCholesterol = "" // 低密度脂蛋白胆固醇
    var totalCholesterol = "" // 总胆固醇

    private val selectedMedia = arrayListOf<LocalMedia>()//选中的图片
    /**
     * A tag is added before each upload starts and removed only in onSuccess. Iterating this
     * copy-on-write list in onCleared uses a snapshot, so a removal made during the loop does not
     * throw.
     */
    private val uploadTags = CopyOnWriteArrayList<String>() //正在上传的tag

    private val _dateString by lazy { SingleLiveData<String>() }//日期
    val dateStringData: LiveData<String> = _dateString

    private val _bloodFatOcrData by lazy { SingleLiveData<BloodFatOcrData>() }//ocr结果
    val ocrResultData: LiveData<BloodFatOcrData> = _bloodFatOcrData

    private val _canUpload by lazy { SingleLiveData<Boolean>() }//可否提交
    val canUploadData: LiveData<Boolean> = _canUpload

    /**
     * LinkedHashMap keeps insertion order, so photoIds in the request follow the order images were
     * picked. Two images with the same compressPath added in the same millisecond get the same
     * key, and the second replaces the first.
     */
    private val uploadImagePathMap =
        LinkedHashMap<String, PhotoItem>()//待上传的图片  key-时间戳+图片路径hash  value-图片位置及路径（上传成功后为图片ID）
    private val uploadImageFileIds = ArrayList<String>() //上传文件ID
    private val localImageList = ArrayList<String>() //记录本地图片路径

    private val _localImage by lazy { SingleLiveData<PhotoItem>() } //本地图片返回
    val localImageData: LiveData<PhotoItem> = _localImage

    private val _uploadSuccess by lazy { SingleLiveData<String>() } //提交结果
    val uploadSuccessData: LiveData<String> = _uploadSuccess

    private val _uploadOrOcrSuccess by lazy { SingleLiveData<Boolean>() }//上传或ocr结果
    val uploadOrOcrSuccessData: LiveData<Boolean> = _uploadOrOcrSuccess

    /**
     * Assigned only in onRestoreState, from the saved taskId entry, and -1 when the state has
     * none.
     */
    var ocrTaskId = -1
        private set
    private var startUploadTime = 0L //图片上传开始时间
    /**
     * totalImgCount grows with every batch passed to addImages and drops by one on each upload
     * error. uploadedImgCount grows on each success, and both are reset to 0 once they are equal.
     */
    private var totalImgCount = 0 //上传图片总数
    private var uploadedImgCount = 0 //已上传图片个数
    private var uploadCompleted = false //全部上传成功了

    /** 是否存在pos为0（需OCR）的图片 */
    private fun hasImageNeedUpload(): Boolean {
        // Matches pos == 0 exactly, while the upload and removal code treat every pos below 1 as
        // the OCR slot.
        for (key in uploadImagePathMap.keys) {
            if (uploadImagePathMap[key]?.pos == 0) {
                return true
            }
        }
        return false
    }

    /**开始OCR识别*/
    private fun startOcr(fileId: String?) {
        Log.i("UploadBloodFatViewModel", "ocr, start: fileId = isCanceled${fileId}")
        // A null fileId starts no request and posts neither success nor failure.
        if (fileId != null) {
            launchRequestWithFlow(
                liveData = _bloodFatOcrData,
                success = { result: BloodFatOcrData? ->
                    result?.let {
                        // Each value is rounded to two decimals and then written back into the
                        // result object, so it carries the same strings as these fields.
                        triglyceride = formatTwoDecimals(it.tg)
                        hdlCholesterol = formatTwoDecimals(it.hdlc)
                        ldlCholesterol = formatTwoDecimals(it.ldlc)
                        totalCholesterol = formatTwoDecimals(it.tc)
                        // reportTime is in milliseconds and is formatted into both date fields,
                        // which replaces any date chosen with updateDate.
                        reportDate = TimeUtils.millis2String(it.reportTime, "yyyy-MM-dd")
                        dateStr = TimeUtils.millis2String(it.reportTime, "yyyy年MM月dd日")

                        it.tg = triglyceride
                        it.hdlc = hdlCholesterol
                        it.ldlc = ldlCholesterol
                        it.tc = totalCholesterol
                    }

                    updateCanUpload()

                    Log.i(
                        "UploadBloodFatViewModel",
                        "ocr, picHandle successs: duration = ${System.currentTimeMillis() - startUploadTime}"
                    )
                    _uploadOrOcrSuccess.postValue(true)

                    Log.i(
                        "UploadBloodFatViewModel",
                        "ocr, success: tg = =$triglyceride, hdlc = $hdlCholesterol, ldlc = $ldlCholesterol, tc = $totalCholesterol, dateStr = $dateStr"
                    )
                },
                handleEx = { ex ->
                    _uploadOrOcrSuccess.postValue(false)

                    Log.i("UploadBloodFatViewModel", "ocr, fail: ex = ${ex.msg}")
                }
            ) {
                BloodFatRepository.getInstance().bloodFatPhotoOcr(fileId)
            }
        }
    }

    /**上传图片*/
    private fun uploadImage(context: Context, key: String, imagePath: String, pos: Int) {

        // A random tag per upload lets onCleared cancel it. startUploadTime is reset for every
        // image, so the OCR duration log measures from the latest upload start.
        val tag = UUID.randomUUID().toString()
        uploadTags.add(tag)
        startUploadTime = System.currentTimeMillis()

        XLogger.logWarn("UploadBloodFatViewModel", "uploadImage, start: imagePath = $imagePath")

        UploadManager.uploadSingleFile(
            context, tag, File(imagePath), Category.MEDICAL_RECORD,
            SourceType.BLOOD_LIPID, object : UploadListener {
                override fun onProgress(tag: String, progress: Int) {

                }

                override fun onSuccess(tag: String, filePath: String?, fileId: String?) {
                    // The entry is replaced only if its key is still present. An image removed
                    // while uploading is therefore not re-added when its upload finishes.
                    uploadedImgCount++
                    if (uploadImagePathMap.containsKey(key)) {
                        uploadImagePathMap[key] = PhotoItem(pos,fileId.trimOrDefault())
                    }

                    // Example: a batch of 2 sets the total to 2. The first success makes the count
                    // 1, and the second makes it 2, which resets both counters and sets
                    // uploadCompleted. The pos and fileId used here belong to the upload that
                    // finished last.
                    if (uploadedImgCount == totalImgCount) {//所有图片都上传完成
                        totalImgCount = 0
                        uploadedImgCount = 0
                        uploadCompleted = true
                        // 上传成功回调
                        XLogger.logWarn(
                            "UploadBloodFatViewModel",
                            "uploadImage, success: PathMap =  $uploadImagePathMap\" , pos = $pos , need ocr = ${pos < 1}"
                        )

                        // pos<1的图片需要做ocr，其余仅上传
                        if (pos < 1) {
                            startOcr(fileId)
                        } else {
                            _uploadOrOcrSuccess.postValue(true)
                        }
                    }
                    uploadTags.remove(tag)
                }

                // Posts failure whether or not the upload was cancelled.
                override fun onFinish(tag: String, isCanceled: Boolean, error: String?) {
                    _uploadOrOcrSuccess.postValue(false)
                    Log.i(
                        "UploadBloodFatViewModel",
                        "uploadImage, cancel: error =  $error, isCanceled = $isCanceled"
                    )
                }

                override fun onError(tag: String, error: String?) {
                    // Lowering the total lets the remaining successes still complete the batch.
                    // Example: with 3 images and one error, the total becomes 2, and two successes
                    // finish the batch. The guard keeps the total from going below 0.
                    if (totalImgCount > 0) totalImgCount--
                    _uploadOrOcrSuccess.postValue(false)
                    XLogger.logWarn("UploadBloodFatViewModel", "uploadImage, fail: error =  $error")
                }
            }, viewModelScope
        )
    }

    /**格式化小数为两位小数*/
    private fun formatTwoDecimals(value: String?): String {
        if (value.isNullOrEmpty())
            return ""

        // A string that is not numeric gives an empty result.
        val num = value.toDoubleOrNull() ?: return ""
        // Example: "5.6" becomes 560 and then 5.6, whose text "5.6" has one decimal and is padded
        // to "5.60". "3" gives "3.0", which becomes "3.00".
        val format = (num * 100).roundToInt() / 100.0

        var result = format.toString()
        val indexOf = result.indexOf('.')
        if (indexOf == -1) {
            //没有小数点，自动加上两位.00
            result += ".00"
        } else if (result.length - indexOf == 1) {
            //小数点后没有数字，自动补零
            result += "00"
        } else if (result.length - indexOf == 2) {
            //仅有1位小数，自动补零
            result += "0"
        }

        return result
    }

    /** 更新状态，可否提交 */
    fun updateCanUpload() {
        // Submitting needs a date, all four values, an image at pos 0 and uploadCompleted. A
        // finished batch at another position also sets uploadCompleted.
        _canUpload.postValue(
            (dateStr.lengthOrZero() > 0)
                    && triglyceride.lengthOrZero() > 0
                    && hdlCholesterol.lengthOrZero() > 0
                    && ldlCholesterol.lengthOrZero() > 0
                    && totalCholesterol.lengthOrZero() > 0
                    && (hasImageNeedUpload() && uploadCompleted)
        )
    }

    /**添加图片*/
    fun addImages(context: Context, localMediaList: ArrayList<LocalMedia>?, pos: Int) {

        // A null or empty list changes nothing.
        localMediaList?.let {
            if (it.isNotEmpty()) {
                selectedMedia.addAll(it)// 添加新图片

                // Clearing uploadCompleted disables submitting until this batch finishes. The
                // total is added to any batch still in progress, so overlapping batches finish
                // together.
                uploadCompleted = false
                totalImgCount += it.size
                // Cleared so that index 0 is the first image of this batch, which is posted as the
                // preview below.
                localImageList.clear()

                for (localMedia in it) {
                    localImageList.add(localMedia.compressPath)

                    // The key combines the current time in milliseconds with the path hash. The
                    // entry starts with the local path until onSuccess stores the file id.
                    val key = "${System.currentTimeMillis()}${localMedia.compressPath.hashCode()}"
                    uploadImagePathMap[key] = PhotoItem(pos,localMedia.compressPath)

                    uploadImage(context, key, localMedia.compressPath, pos)
                }

                _localImage.postValue(PhotoItem(pos,localImageList[0]))
            }
        }
    }

    /**删除指定位置图片*/
    fun removeImages(pos: Int) {
        //删除第一张图片时，重置OCR的字段
        if (pos < 1) {
            // Removing the OCR slot clears the four values and reportDate and posts an empty
            // result with reportTime -1. dateStr is kept.
            triglyceride = ""
            hdlCholesterol = ""
            ldlCholesterol = ""
            totalCholesterol = ""
            reportDate = ""
            _bloodFatOcrData.postValue(BloodFatOcrData("", "", "", "", "", "", -1L))
        }

        //遍历删除相同位置的图片
        val iterator = uploadImagePathMap.iterator()
        // Removes every entry at this position. Uploads still running for them are not cancelled,
        // and the counters are not changed.
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (next.value.pos == pos) {
                iterator.remove()
            }
        }

        updateCanUpload()
    }

    fun updateDate(date: Date) {
        // Posts the display string but does not call updateCanUpload.
        reportDate = TimeUtils.date2String(date, "yyyy-MM-dd")
        dateStr = TimeUtils.date2String(date, "yyyy年MM月dd日")
        _dateString.postValue(dateStr)
    }

    /**校验各项数值范围后提交血脂报告*/
    fun submitReport() {
        val low = 0.0f
        val high = 10.0f
        // The bounds are inclusive, so 0.0 and 10.0 pass and 10.01 fails. Checking stops at the
        // first failing field, which posts its toast.
        if (triglyceride.toDouble() < low || triglyceride.toDouble() > high) {
            toastMessage.postValue("甘油三酯范围：${low}~${high} mmol/L")
            return
        }
        if (hdlCholesterol.toDouble() < low || hdlCholesterol.toDouble() > high) {
            toastMessage.postValue("高密度脂蛋白胆固醇范围：${low}~${high} mmol/L")
            return
        }
        if (ldlCholesterol.toDouble() < low || ldlCholesterol.toDouble() > high) {
            toastMessage.postValue("低密度脂蛋白胆固醇范围：${low}~${high} mmol/L")
            return
        }
        if (totalCholesterol.toDouble() < low || totalCholesterol.toDouble() > high) {
            toastMessage.postValue("总胆固醇范围：${low}~${high} mmol/L")
            return
        }

        // Built from the map values in insertion order. An entry whose upload has not succeeded
        // still holds its local path.
        uploadImageFileIds.clear()
        for (info in uploadImagePathMap.values) {
            uploadImageFileIds.add(info.url)
        }

        // Tracking reports at most the first two ids and uses an empty string for each missing
        // one.
        val reportId1 = if (uploadImageFileIds.size > 0) uploadImageFileIds[0] else ""
        val reportId2 = if (uploadImageFileIds.size > 1) uploadImageFileIds[1] else ""

        TrackUtil.trackEventMap(
            "s_uploadReport_506",
            mutableMapOf(
                "report_id" to "[\"$reportId1\",\"$reportId2\"]",
                "report_type" to "[\"血脂\"]",
                "report_date" to "[\"$reportDate\"]"
            )
        )

        // Sends the four values, the yyyy-MM-dd date and the id list as one JSON body, and the
        // result goes to _uploadSuccess.
        launchRequestWithFlow(true, _uploadSuccess, request = {
            val repository = BloodFatRepository.getInstance()
            val pairs = arrayOf(
                pair("hdlc", hdlCholesterol),
                pair("tc", totalCholesterol),
                pair("tg", triglyceride),
                pair("ldlc", ldlCholesterol),
                pair("reportTime", reportDate),
                pair("photoIds", uploadImageFileIds)
            )
            val json = JSONObject()
            for (item in pairs) {
                //List类型的值转为JSON数组
                if (item.second is List<*>) {
                    // The list is serialized and parsed back into a JSON array, so photoIds is
                    // sent as an array of ids.
                    json.put(item.first, JSON.parseArray(JSON.toJSONString(item.second)))
                } else {
                    json.put(item.first, item.second)
                }
            }
            val body = json.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
            repository.uploadBloodFat(body)
        })
    }

    override fun onRestoreState(savedState: Bundle?) {
        super.onRestoreState(savedState)
        //上传血脂任务ID
        ocrTaskId = savedState.getIntOr("taskId", -1)
    }

    /**
     * Cancels every upload whose tag is still listed, which covers uploads that have not
     * succeeded.
     */
    override fun onCleared() {
        super.onCleared()
        //取消上传
        for (tag in uploadTags.iterator()) UploadManager.cancelUpload(tag)
    }

    /**
     * pos is the position slot, with 0 meaning the image to be recognized. url is the local path
     * until the upload succeeds, and the file id after that.
     */
    data class PhotoItem(val pos: Int, val url: String)

}
