package com.melranor.compose.selector

/**
 * 图片选择配置
 * */
data class PicSelectorConfig(
    val horizontalSpace :Int = 12,

    val verticalSpace :Int = 12,

    val countPerColumn :Int = 3,

    val maxPic: Int =3

)
