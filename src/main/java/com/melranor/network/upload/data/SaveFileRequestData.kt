package com.melranor.network.upload.data

import com.melranor.network.enmu.Category
import com.melranor.network.enmu.SourceType
import java.io.Serializable

/**
 * @param filePath 本地文件路径
 * @param fileUrl  转换后的OSS文件路径
 * @param requestId 获取URL时返回的唯一标识
 * @param size 上传文件的文件大小
 * @param fileType 文件类型
 * @param name 文件名或者业务Id
 * @param category 文件分类，默认 OTHER（其他图片）
 * @param source 来源类型，默认 BLOOD_LIPID（血脂网关传数）
 */
data class SaveFileRequestData(
    val fileId: String,
    val fileUrl: String,
    val requestId: String,
    val fileSize: Long?,
    val type: String? = "",
    val fileName: String? = "",
    val category: String = Category.OTHER.category,
    val sourceType: String = SourceType.BLOOD_LIPID.type
) : Serializable
