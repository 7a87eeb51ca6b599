/*
 * Preview listener for PictureSelector that reports every item as not previewable and ignores page
 * changes.
 */
package com.melranor.hybrid.iml

import com.luck.picture.lib.entity.LocalMedia
import listener.OnPreviewListener

class ImagePreviewListener : OnPreviewListener{
    override fun canPreview(media: LocalMedia): Boolean {
        return false
    }

    override fun onPageSelected(position: Int) {

    }
}
