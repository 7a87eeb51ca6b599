package com.melranor.base.util

/** The key-value store's former name; KvStore is the one store. */
typealias PreferenceHelper = KvStore
