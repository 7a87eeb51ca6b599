package com.melranor.network.upload.data

/** The body of cms/file/getSecurityToken: the category the upload credentials are for. */
data class OSSTokenRequestData(val category: String)
