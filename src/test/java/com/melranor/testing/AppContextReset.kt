package com.melranor.testing

import com.melranor.base.util.AppContext

/** AppContext keeps the first Application it finds in the process; each test has a new one, so a test reading through it lets it find the test's own. */
object AppContextReset {
    fun reset() {
        for (name in listOf("app", "appContext")) AppContext::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
    }
}
