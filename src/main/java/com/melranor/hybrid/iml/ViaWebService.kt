/*
 * Native side of a web-page JavaScript bridge, built by extending ViaJSService. Overridden hooks
 * and methods tagged with SyncMethod names take requests from the page and answer through a
 * JsCallback with onSuccess or onError(code, message). UI work is sent to the main thread through
 * MainScope or handed to dialogs and PictureSelector, while file writing runs on the inherited
 * mCachedThreadPool. Image selection goes from ViaSelectImageDialog to PictureSelector and returns
 * through PicSelectResultCallback, and location picking returns through LocationPickCallback.
 * Several hooks only answer with an unsupported error, and the location helper is released in
 * onDestroy.
 */
package com.melranor.hybrid.iml

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.util.Log
import androidx.annotation.Keep
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.FragmentActivity
import app.analytics.TrackUtil
import bridge.Permissions
import annotation.sync.SyncMethod
import codec.ImageCodec
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.hjq.permissions.XXPermissions
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.config.SelectMimeType
import com.melranor.base.util.KvStore
import com.melranor.base.util.LocationHelper
import com.melranor.base.util.TopNotifier
import com.melranor.common.share.ShareDialogLauncher
import com.melranor.common.share.data.WebShareData
import com.melranor.hybrid.iml.bean.TrackJSBean
import com.melranor.hybrid.iml.bean.ViaJsEvent
import com.melranor.hybrid.model.AlertDialogBean
import com.melranor.hybrid.model.ImagePreviewBean
import com.melranor.hybrid.model.ImagePreviewItemBean
import com.melranor.hybrid.model.LocationBean
import com.melranor.hybrid.model.ShareInfoBean
import com.melranor.hybrid.model.UserBean
import com.melranor.hybrid.service.ViaJSService
import com.melranor.viaui.dialog.ViaSelectImageDialog
import com.melranor.viaui.picker.utils.ViaLocationPicker
import com.melranor.viaui.picker.utils.showDatePicker
import com.melranor.image.engine.GlideEngine
import com.luck.picture.lib.entity.LocalMedia
import bridge.JsCallback
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import org.json.JSONObject
import com.luck.picture.lib.basic.PictureSelector
import hybrid.web.WebPageCallback
import toast.ToastUtil
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.ExecutionException

@Keep
class ViaWebService : ViaJSService() {
    /**
     * 验证码验证
     *
     * {
     * "captchaData": {
     * "ticket": "",
     * "randstr": "@xdx",
     * "errorCode": 0,
     * "errorMessage": ""
     *}
     *}
     *
     * 返回 { randStr:"@xdx",ticket:"",ticketType:1}
     */
    @SyncMethod(value = "wkCaptcha")
    fun captchaVerify(options: Map<String, Map<String, String>>?, callback: JsCallback) {
        // Filled only on success and posted as JSON, with keys in the order randStr, ticket,
        // ticketType because LinkedHashMap keeps insertion order.
        val params: MutableMap<String, Any?> = LinkedHashMap()
        if (options != null) {
            val jsonStr = Gson().toJson(options)
            Log.i("JsTag", jsonStr)
            try {
                // Without a captchaData key nothing happens: no toast, no event, and the page
                // stays open.
                if (options.containsKey("captchaData")) {
                    // Both "0" and "0.0" count as success, so a numeric zero passes in either
                    // form. A missing errorCode becomes the string "null" and takes the failure
                    // path, which toasts errorMessage and returns without closing the page.
                    if ((options["captchaData"]!!)["errorCode"]
                            .toString() != "0" && (options["captchaData"]!!)["errorCode"]
                            .toString() != "0.0"
                    ) {
                        ToastUtil.makeText(
                            context,
                            (options["captchaData"]!!)["errorMessage"].toString()
                        ).show()
                        return
                    }
                    params["randStr"] = (options["captchaData"]!!)["randstr"]
                    params["ticket"] = (options["captchaData"]!!)["ticket"]
                    params["ticketType"] = 1
                    // Success goes to native listeners of ViaJsEvent under the name
                    // captcha_confirm rather than through the JsCallback, and then the page is
                    // closed.
                    LiveEventBus.get(ViaJsEvent::class.java)
                        .post(ViaJsEvent("captcha_confirm", Gson().toJson(params)))
                    webView.onClose()
                }
            } catch (e: Exception) {
                // Any exception, such as a null captchaData value hitting !!, also closes the
                // page.
                webView.onClose()
            }
        }
    }

    /**
     * Like dialog, login and logout, this only reports error 1002, and it does nothing at all when
     * no callback is given.
     */
    override fun clearTop(index: Int, callback: JsCallback?) {
        callback?.onError(1002, "服务暂不支持！")
    }

    override fun dialog(message: AlertDialogBean, callback: JsCallback?) {
        callback?.onError(1002, "服务暂不支持！")
    }

    override fun getBitmap(url: String): Bitmap? {
        // Blocks the calling thread until Glide finishes. A failed load arrives as
        // ExecutionException and an interrupted wait as InterruptedException, and both end in
        // null.
        try {
            val bitmap = Glide.with(context)
                .load(url)
                .submit()
                .get()
                .toBitmap()
            return bitmap
        } catch (e: InterruptedException) {
            e.printStackTrace()
        } catch (e: ExecutionException) {
            e.printStackTrace()
        }
        return null
    }

    override fun getLocation(): LocationBean? {
        val location = LocationHelper.getInstance(context).lastLocation
        return if (location != null) {
            // Coordinates are narrowed from Double to Float and the name is left empty; with no
            // last known fix the result is null.
            LocationBean("", location.longitude.toFloat(), location.latitude.toFloat())
        } else null
    }

    private fun convertImages(bean: ImagePreviewBean): List<LocalMedia> {
        val result: MutableList<ImagePreviewItemBean> = ArrayList()
        // Items without a url are dropped, so later items move down; urls [a, null, c] give two
        // entries, a and c.
        for (item in bean.images) {
            if (item.url != null) {
                result.add(item)
            }
        }
        return result.map {
            // Every remaining url is wrapped as a remote image with mime type image/jpeg, whatever
            // its real format.
            LocalMedia.generateHttpAsLocalMedia(it.url, "image/jpeg")
        }
    }

    fun getPicCallback(callback: JsCallback): OnResultCallbackListener<LocalMedia> {
        // A new PicSelectResultCallback is made on each call, so each PictureSelector request
        // answers its own JsCallback.
        return PicSelectResultCallback(callback)
    }

    override fun getUserBean(): UserBean {
        // Every field except token is a fixed literal; the token is read from KvStore on each
        // call, so it follows the latest stored value.
        val userBean = UserBean()
        userBean.uuid = "919412895"
        val sid = KvStore.getInstance().getString("wechat_session_id")
        userBean.token = sid
        userBean.setChannel(18)
        userBean.market = "xiaomi"
        userBean.userId = "1"
        userBean.userName = "我的"
        userBean.sex = 1
        return userBean
    }

    override fun imagePreview(
        imgList: ImagePreviewBean?,
        callback: JsCallback?
    ) {
        if (imgList != null) {
            var position = imgList.position
            val mediaList = convertImages(imgList) as ArrayList<LocalMedia>
            // An out-of-range position falls back to the first image; position 3 with three usable
            // urls becomes 0. The JsCallback is never called here.
            if (position >= mediaList.size) {
                position = 0
            }
            PictureSelector.create(context)
                .openPreview()
                .setImageEngine(GlideEngine.createEngine())
                .setExternalPreviewEventListener(ImagePreviewListener())
                .startActivityPreview(position, false, mediaList)
        }
    }

    override fun login(callback: JsCallback?) {
        callback?.onError(1002, "服务暂不支持！")
    }

    override fun logout(sid: String, callback: JsCallback?) {
        callback?.onError(1002, "服务暂不支持！")
    }

    override fun onDestroy() {
        // Releases the location helper singleton before the parent's own cleanup.
        LocationHelper.getInstance(context).release()
        super.onDestroy()
    }

    override fun onRoute(uri: String): Boolean {
        // URIs the parent handles are not opened outside.
        if (super.onRoute(uri)) {
            return true
        }
        val uri1 = Uri.parse(uri)
        uri1.scheme
        try {
            // Any other URI is offered to other apps as a browsable VIEW intent. Clearing
            // component and selector leaves the target to be chosen by the URI alone, and NEW_TASK
            // lets startActivity work from a non-Activity context.
            val intent = Intent(Intent.ACTION_VIEW, uri1)
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.component = null
            intent.selector = null
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Returns true even when no app could open the URI, since that exception is only printed.
        return true
    }

    @SyncMethod(value = "wkSaveBase64Bitmap")
    @Permissions(
        value = [Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE]
    )
    fun saveBase64Bitmap(base64: String?, callback: JsCallback) {
        // Runs on the inherited thread pool, so both callbacks fire on a worker thread.
        mCachedThreadPool.execute {
            var fos: FileOutputStream? = null
            try {
                val bmp = ImageCodec.decodeBase64ToBitmap(base64)
                // An undecodable string reports error 1000 and skips the write; the finally block
                // still runs, with fos null.
                if (bmp == null) {
                    callback.onError(1000, "图片转化失败！")
                    return@execute
                }
                // Builds public Pictures/<app_name>/<current time in milliseconds>.jpg.
                val filePath = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES
                ).absolutePath + File.separator + context.getString(R.string.app_name) + File.separator +
                        System.currentTimeMillis() + ".jpg"

                val file = File(filePath)
                // Creates the app folder on first use; if it cannot be made, the FileOutputStream
                // constructor throws and the catch reports its message.
                if (file.parentFile != null && !file.parentFile!!.exists()) {
                    file.parentFile!!.mkdirs()
                }
                fos = FileOutputStream(file)
                // Writes the JPEG at quality 100, then asks the media scanner to index the file so
                // gallery apps can list it. The page then receives {"path": filePath}.
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                MediaScannerConnection.scanFile(context, arrayOf(filePath), null, null)
                val resultObj = JSONObject()
                resultObj.put("path", filePath)
                callback.onSuccess(resultObj.toString())
            } catch (e: Exception) {
                e.printStackTrace()
                callback.onError(1000, e.message)
            } finally {
                try {
                    // Closes the stream on every path; a close failure is only printed and does
                    // not change the answer already sent.
                    fos?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun share(info: ShareInfoBean?, callback: JsCallback?) {
        // A null info or empty url reports error 1003. Otherwise the dialog is shown and success
        // is reported at once, before the user shares anything.
        if (info != null && !info.url.isNullOrEmpty()) {
            val webShareData: WebShareData = WebShareData.Builder()
                .setCoverUrl(info.imageUrl)
                .setUrl(info.url)
                .setDescription(info.content)
                .setPageSource(info.source)
                .setTitle(info.title)
                .setId(info.articleId)
                .build()
            // context must be a FragmentActivity here, or the cast throws ClassCastException.
            ShareDialogLauncher(
                webShareData,
                context as FragmentActivity
            ).show()
            if (callback != null) {
                callback.onSuccess()
            }
        } else {
            if (callback != null) {
                callback.onError(1003, "参数错误！")
            }
        }
    }

    /**
     * 省市区三级联动
     */
    @SyncMethod(value = "wkShowLocationPicker", sync = true)
    fun showLocationPicker(callback: JsCallback) {
        // MainScope dispatches to the main thread, so the picker appears there whatever thread the
        // bridge calls from.
        MainScope().launch {
            ViaLocationPicker.showPickerView(context,
                LocationPickCallback(callback))
        }
    }

    /**
     * 弹出选择图片的弹窗
     */
    @SyncMethod(value = "wkShowPicSelector", sync = true)
    @Permissions(
        value = [Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE]
    )
    fun showPicSelector(selectNum: Int?, callback: JsCallback) {
        // With a non-Activity context nothing is shown and the callback never fires.
        val activity = context as? FragmentActivity
        if (activity != null) {
            val fm = activity.supportFragmentManager
            ViaSelectImageDialog.createWithCallback(object : ViaSelectImageDialog.Callback {
                // Confirm opens the camera and cancel opens the gallery; both answer through
                // getPicCallback, which base64-encodes each chosen file.
                override fun onConfirm() {
                    // Without camera permission, a top notification explaining its use is shown
                    // first, and the camera is opened anyway.
                    if (!XXPermissions.isGranted(
                            webView.context,
                            Manifest.permission.CAMERA
                        )
                    ) {
                        TopNotifier.showTopNotification(
                            "相机权限使用说明",
                            "拍摄化验单照片，自动进行OCR识别，记录检查数据。"
                        )
                    }
                    val instance = context as? FragmentActivity
                    if (instance != null) {
                        // The photo as taken: neither compressed nor cropped.
                        PictureSelector.create(instance)
                            .openCamera(SelectMimeType.ofImage())
                            .forResult(getPicCallback(callback))
                    }
                }

                override fun onCancel() {
                    val instance = context as? FragmentActivity
                    if (instance != null) {
                        PictureSelector.create(instance)
                            .openGallery(SelectMimeType.ofImage())
                            .setImageEngine(GlideEngine.createEngine())
                            .setMaxSelectNum(selectNum?.run {
                                this
                            } ?: 9)
                            .forResult(getPicCallback(callback))
                    }
                }
            }).showDialog(fm)
        }
    }

    /**
     * 弹出时间选择器
     */
    @SyncMethod(value = "wkShowTimePicker", sync = true)
    fun showTimePicker(callback: JsCallback) {
        // only the selection listener is passed, everything else keeps its default
        context.showDatePicker(listener = { date, _ ->
            callback.onSuccess(date.time.toString())
        })
    }

    override fun toast(
        webPageCallback: WebPageCallback?,
        msg: String?,
        callback: JsCallback?
    ) {
        // When either check fails, the callback is not called at all.
        if (webPageCallback != null && !msg.isNullOrEmpty()) {
            ToastUtil.makeText(webPageCallback.getContext(), msg).show()
            callback?.onSuccess()
        }
    }

    @SyncMethod(value = "wkTrack")
    fun trackEvent(bean: TrackJSBean?, callback: JsCallback) {
        // Null properties become an empty map; none of the three track methods answer the
        // callback.
        if (bean != null) {
            val event = bean.eventId
            val pageId = bean.pageName
            val property = bean.properties

            TrackUtil.trackEventWithProperties(event, pageId, property ?: LinkedHashMap())
        }
    }

    @SyncMethod(value = "wkLocalTrack")
    fun trackLocalEvent(bean: TrackJSBean?, callback: JsCallback) {
        if (bean != null) {
            // Only logs the bean as JSON under the tag JsTag; nothing goes to TrackUtil.
            val jsonStr = Gson().toJson(bean)
            Log.i("JsTag", jsonStr)
        }
    }

    @SyncMethod(value = "wkTecTrack")
    fun trackTecEvent(bean: TrackJSBean?, callback: JsCallback) {
        if (bean != null) {
            val event = bean.eventId
            val pageId = bean.pageName
            val property = bean.properties

            // Same as trackEvent, but sent through TrackUtil's tech-event method.
            TrackUtil.trackTechEventWithProperties(event, pageId, property ?: LinkedHashMap())
        }
    }

    /**
     * Handler() without a Looper binds to the looper of the thread that constructs this service.
     */
    private val handler = Handler()
}
