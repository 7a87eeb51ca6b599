/*
 * Turns PictureSelector results into a JsCallback answer. On selection, it base64-encodes each
 * chosen file on an IO coroutine and sends a JSON array of ImageSelectBean entries holding the
 * path and data. On cancel, it reports error 1000.
 */
package com.melranor.hybrid.iml

import codec.ImageCodec
import com.google.gson.Gson
import com.melranor.hybrid.iml.bean.ImageSelectBean
import com.luck.picture.lib.entity.LocalMedia
import bridge.JsCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.luck.picture.lib.interfaces.OnResultCallbackListener

class PicSelectResultCallback(val callback: JsCallback) :
    OnResultCallbackListener<LocalMedia> {

    override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
        CoroutineScope(Dispatchers.IO).launch {
            // A null result maps to null, which Gson writes as the string "null".
            val resultBean = result?.map {
                ImageSelectBean(it.path).apply {
                    this.data = ImageCodec.encodeFileToBase64(it.path)
                }
            }
            // This child coroutine starts only after every file has been encoded, so the page gets
            // the whole list in one onSuccess call.
            launch {
                callback.onSuccess(Gson().toJson(resultBean))
            }
        }
    }

    override fun onCancel() {
        callback.onError( 1000, "取消操作")
    }
}
