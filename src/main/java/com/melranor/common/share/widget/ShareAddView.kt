package com.melranor.common.share.widget

import android.view.View

/**
 * 分享时可额外添加的view，同样转换为bitmap，合成为一张完整图片用于分享。
 *
 * @param addView 添加的View
 * @param width 添加的View宽度
 * @param height 添加的View高度
 */
data class ShareAddView(var addView: View, var width: Int, var height: Int)
