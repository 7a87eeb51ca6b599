package com.melranor.base.widgets

/**
 * 单个分段的数据
 * @param value 当前分段的份数
 * @param text 当前分段显示的文字内容
 */
data class SegmentData(val value: Float, val text: String?)
