package com.melranor.testing

import androidx.core.content.FileProvider
import com.melranor.base.util.AppContext

/**
 * AppContext keeps the first Application it finds in the process; each test has a new one, so a test reading through it lets it find the test's own.
 * FileProvider likewise keeps the folders of the first app that asked it for a Uri, so they are read again from this test's app.
 */
object AppContextReset {
    fun reset() {
        for (name in listOf("app", "appContext")) AppContext::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }
}
