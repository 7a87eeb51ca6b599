/*
 * A query parameter is added with UrlUtils.appendQueryParam and the result is parsed with
 * Android's Uri. The existing percent-encoded value must still decode to its original text, the
 * new parameter must be readable, and the fragment must stay after the query.
 */
package com.melranor.base.util

import android.app.Application
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Query parameters added to a page's link, as the health assessment page is opened. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UrlUtilsTest {

    @Test
    fun addedParameterKeepsTheEncodedValuesAndTheFragment() {
        // %26 and %3D are & and =; decoded before appending, they would split the query into
        // another parameter.
        val url = Uri.parse(UrlUtils.appendQueryParam("https://h5.example/apply?completeScheme=a%26b%3D1#top", "assessmentState", "0"))

        assertEquals("a&b=1", url.getQueryParameter("completeScheme"))
        assertEquals("0", url.getQueryParameter("assessmentState"))
        assertEquals("top", url.fragment)
    }
}
