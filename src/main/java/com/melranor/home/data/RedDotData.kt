/*
 * Unread notification count and summary date, which may be null. Serializable, so it can go in an
 * Intent.
 */
package com.melranor.home.data

import java.io.Serializable

data class RedDotData(
    val unreadNotificationNum:Int,  //  未读通知数
    val unreadScheduleSummaryDate:String?, // 未查看的日程小结日期
) : Serializable
