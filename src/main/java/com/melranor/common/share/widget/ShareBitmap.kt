/*
 * Pairs a possibly null bitmap with the platform it targets.
 */
package com.melranor.common.share.widget

import android.graphics.Bitmap
import com.umeng.socialize.bean.SHARE_MEDIA

internal data class ShareBitmap(var bitmap: Bitmap?, val platForm: SHARE_MEDIA)
