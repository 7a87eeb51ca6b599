/*
 * Picks and shows the share dialog that matches the payload's share type, using the activity's
 * fragment manager. View shares receive only the close callback, while web shares also receive
 * dismiss, finish and the background option.
 */
package com.melranor.common.share

import androidx.fragment.app.FragmentActivity
import com.melranor.common.share.data.ShareData2
import com.melranor.common.share.data.ShareType
import com.melranor.common.share.data.ViewsShareData
import com.melranor.common.share.data.WebShareData
import com.melranor.common.share.widget.ViaShapeWebDialog
import com.melranor.common.share.widget.ViaShareDialog

class ShareDialogLauncher(
    private val shareData: ShareData2,//分享数据
    private val activity: FragmentActivity, //上下文
    private val onClose:(()->Unit)? = null,
    private val onDismiss: (() -> Unit)? = null,
    private val onFinish: (() -> Unit)? = null
) {
    /**
     * 展示对话框
     */
    fun show(transparentBackground:Boolean = false){
        // Share types other than VIEWS and WEB fall through to the empty branch and show nothing.
        when(shareData.shareType){
            ShareType.VIEWS -> {
                // The cast relies on a VIEWS payload being a ViewsShareData;
                // transparentBackground, onDismiss and onFinish are not used on this path.
                ViaShareDialog(activity,shareData as ViewsShareData,onClose).showDialog(activity.supportFragmentManager)
            }
            ShareType.WEB -> {
                // The same arguments in the same order are forwarded to the web dialog's factory,
                // including the transparent background flag.
                ViaShapeWebDialog.create(activity,shareData as WebShareData,transparentBackground,onClose,onDismiss,onFinish).showDialog(activity.supportFragmentManager)
            }
            else -> {
            }

        }
    }

}
