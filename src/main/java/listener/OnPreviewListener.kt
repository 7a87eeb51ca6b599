package listener

import android.content.Context
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener
import com.luck.picture.lib.entity.LocalMedia

/**
 * Callbacks of the image preview a web page opens (PictureSelector's preview events under their
 * names here).
 */
interface OnPreviewListener : OnExternalPreviewEventListener {
    fun canPreview(media: LocalMedia): Boolean

    fun onPageSelected(position: Int)

    override fun onLongPressDownload(context: Context, media: LocalMedia): Boolean = canPreview(media)

    override fun onPreviewDelete(position: Int) = onPageSelected(position)
}
