package com.melranor.base.util

/** The application context holder under its other name. */
typealias ContextUtil = AppContext
