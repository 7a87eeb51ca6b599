package com.melranor.login.viewmodel

/**
 * 计数为0时返回60，否则原样返回
 */
internal fun secondsOrDefault(seconds: Int) = if (seconds == 0) 60 else seconds
