package listener

import com.melranor.viaui.picture.selector.lib.entity.LocalMedia

/**
 * Callbacks of the image preview a web page opens.
 */
interface OnPreviewListener {
    fun canPreview(media: LocalMedia): Boolean

    fun onPageSelected(position: Int)
}
