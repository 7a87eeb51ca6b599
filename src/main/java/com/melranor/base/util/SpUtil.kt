package com.melranor.base.util

/** The key-value store under the name some modules use (SPUtil.kt is an older copy of it). */
typealias SpUtil = KvStore
