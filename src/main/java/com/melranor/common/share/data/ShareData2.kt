/*
 * Common type for share payloads, letting callers branch on shareType.
 */
package com.melranor.common.share.data

interface ShareData2 {
    val shareType: ShareType
}
