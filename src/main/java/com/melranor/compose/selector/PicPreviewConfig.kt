/*
 * Holds grid spacing in dp and the fixed column count for PicList.
 */
package com.melranor.compose.selector

data class PicPreviewConfig(
    val horizontalSpace: Int = 12,
    val verticalSpace: Int = 12,
    val countPerColumn: Int = 3
)
