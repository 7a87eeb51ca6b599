/*
 * Holds ShareAddView items and an optional title, with shareType fixed at VIEWS.
 */
package com.melranor.common.share.data

import com.melranor.common.share.widget.ShareAddView

/**
 * 复合分享类型
 */
class ViewsShareData(
    val views: Array<ShareAddView>,
    val title: String?
) : ShareData2 {
    override val shareType: ShareType
        get() = ShareType.VIEWS
}
