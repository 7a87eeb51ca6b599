/*
 * Kinds of share payload; each ShareData2 implementation returns one constant.
 */
package com.melranor.common.share.data

enum class ShareType {
    VIEWS,
    IMAGE,
    WEB
}
