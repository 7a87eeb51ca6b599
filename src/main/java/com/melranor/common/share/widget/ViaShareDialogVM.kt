/*
 * Turns the given share views into one bitmap, then either posts it for sharing or saves it and
 * reports success. Each action captures every view, takes the first captured bitmap as the base,
 * calls composeBitmap on it with the rest on the IO dispatcher, then recycles all source bitmaps.
 * Observers get one posted result per call through bitmapResult or storeResult.
 */
package com.melranor.common.share.widget

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.umeng.socialize.bean.SHARE_MEDIA
import com.melranor.base.singleEvent.SingleLiveData
import com.melranor.viaui.utils.captureViewBitmap
import com.melranor.viaui.utils.composeBitmap
import com.melranor.viaui.utils.recycle
import com.melranor.viaui.utils.saveBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ViaShareDialogVM : ViewModel() {

    private val shareBitmapLazy by lazy { SingleLiveData<ShareBitmap>() }
    val bitmapResult: LiveData<ShareBitmap> = shareBitmapLazy

    private val storeResultLazy by lazy { SingleLiveData<Boolean>() }
    val storeResult: LiveData<Boolean> = storeResultLazy

    private fun recycleBitmaps(addBitmaps: ArrayList<Bitmap>) {
        for (bitmap in addBitmaps) {
            recycle(bitmap)
        }
    }

    /**
     * Captures each view at its given width and height in array order. A null capture is dropped,
     * so with three views and a failed first capture, the second view's bitmap becomes element 0.
     */
    private fun toBitmapList(addView: Array<out ShareAddView>): ArrayList<Bitmap> {
        return ArrayList<Bitmap>().apply {
            for (view in addView) {
                val bitmap =
                    view.addView.captureViewBitmap(view.width, view.height)
                bitmap?.let { add(bitmap) }
            }
        }
    }

    fun shareScreenView(platForm: SHARE_MEDIA, views: Array<ShareAddView>) {
        viewModelScope.launch {
            // Capture runs before withContext, so it stays on viewModelScope's main dispatcher.
            // Composing and recycling move to IO.
            val bitmaps = toBitmapList(views)
            var finalBitmap: Bitmap? = null
            withContext(Dispatchers.IO) {
                if (bitmaps.size > 0) {
                    val screenBitmap = bitmaps.removeFirst()
                    finalBitmap = screenBitmap.composeBitmap(addBitmaps = bitmaps)
                    // The base is put back only so it is recycled with the added bitmaps.
                    bitmaps.add(screenBitmap)
                    recycleBitmaps(bitmaps)
                }
            }
            // Posted even when nothing was captured, leaving bitmap null.
            shareBitmapLazy.postValue(ShareBitmap(finalBitmap, platForm))
        }
    }

    fun storeToLocal(activity: Activity, views: Array<ShareAddView>) {
        viewModelScope.launch {
            val bitmaps = toBitmapList(views)
            var finalBitmap: Bitmap? = null
            var uri: Uri? = null
            withContext(Dispatchers.IO) {
                if (bitmaps.size > 0) {
                    val screenBitmap = bitmaps.removeFirst()
                    finalBitmap = screenBitmap.composeBitmap(addBitmaps = bitmaps)
                    finalBitmap?.run {
                        uri = this.saveBitmap(
                            activity,
                            "melranor_${System.currentTimeMillis()}.png",
                            "/patient",
                            90
                        )
                    }
                    bitmaps.add(screenBitmap)
                    recycleBitmaps(bitmaps)
                }
            }
            // True only when saveBitmap returned a Uri. An empty capture also reports false.
            storeResultLazy.postValue(uri != null)
        }
    }

}
