/*
 * Rewrites the query strings of image URLs so that listed storage hosts receive a resize-and-webp
 * directive sized to a target width. The resize methods first strip any existing x-oss-process
 * parameter by regex replacement. appendQueryParam then parses the remaining query into a map,
 * sets the new value and rebuilds the string, keeping any fragment at the end.
 */
package com.melranor.base.util

import android.net.Uri
import android.text.TextUtils
import android.view.View

object UrlUtils {

    /**
     * Joins entries as key=value pairs separated by & and drops the trailing separator. The order
     * follows HashMap iteration rather than the original URL, and values are written as stored.
     */
    private fun buildQueryString(params: HashMap<String, String>): String {
        val sb = StringBuilder()
        for (key in params.keys) {
            sb.append(key)
            sb.append("=")
            sb.append(params[key])
            sb.append("&")
        }
        if (sb.isNotEmpty()) {
            sb.deleteCharAt(sb.length - 1)
        }
        return sb.toString()
    }

    private fun parseQueryParams(url: String): HashMap<String, String> {
        val params = HashMap<String, String>()
        val uri = Uri.parse(url)
        val names = uri.queryParameterNames
        for (name in names) {
            val value = getQueryParam(url, name)
            if (value != null) {
                // getQueryParameter returns decoded values, so each one is re-encoded here; for a
                // repeated name, only its first value survives.
                params[name] = Uri.encode(value)
            }
        }
        return params
    }

    private fun getQueryParam(url: String?, paramName: String): String? {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(paramName)) return ""
        // Opaque URIs such as mailto: have no readable query, so they yield an empty string.
        if (Uri.parse(url).isOpaque) {
            return ""
        }
        return Uri.parse(url).getQueryParameter(paramName)
    }

    private fun removeQueryParams(url: String, vararg paramNames: String): String {
        val mainUrl = url.split("?").toTypedArray()
        if (mainUrl.size < 2) return url
        val params = mainUrl[1] // xx=1&key1=value1&key2=value2

        var newUrl: String = url
        if (params.contains("&")) {
            // 带&
            for (paramName in paramNames) {
                // E.g. "a?x-oss-process=v&w=1" becomes "a?w=1". The next pattern removes the
                // parameter where it follows an &.
                newUrl = newUrl.replace(("\\?" + paramName + "=[^&]*&?").toRegex(), "?")
                newUrl = newUrl.replace(("&" + paramName + "=[^&]*").toRegex(), "")
            }
        } else {
            for (paramName in paramNames) {
                newUrl =
                    url.replace(("\\?" + paramName + "=[^&]*&?").toRegex(), "")
            }
        }
        return newUrl


    }

    fun appendQueryParam(url: String, paramName: String, paramValue: String): String {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(paramName)) return url
        if (Uri.parse(url).isOpaque) {
            return url
        }
        val fragmentIndex = url.indexOf('#')
        if (fragmentIndex >= 0) {
            // The fragment is cut off, the parameter appended and the fragment re-attached, e.g.
            // "p#top" gives "p?k=v#top".
            return appendQueryParam(url.substring(0, fragmentIndex), paramName, paramValue) + url.substring(fragmentIndex)
        }
        if (url.contains("?")) {
            val urlParts = url.split("?")
            val baseUrl = urlParts[0]
            val queryParams: HashMap<String, String> =
                parseQueryParams(url)
            // An existing parameter of the same name is overwritten, so it appears only once. The
            // new value is not encoded.
            queryParams[paramName] = paramValue
            return baseUrl + "?" + buildQueryString(queryParams)
        } else {
            return "$url?$paramName=$paramValue"
        }
    }

    fun resizeImageUrl(viewWidth: Int, url: String?): String? {
        if (url == null) return null
        return if (url.containsOssDomain()) {
            appendQueryParam(
                removeQueryParams(url, "x-oss-process"),
                "x-oss-process",
                "image/resize,m_lfit,w_" + viewWidth + "/format,webp"
            )
        } else {
            url
        }
    }


    fun resizeImageUrlForView(view: View, url: String?): String? {
        if (url == null) return null
        return if (url.containsOssDomain()) {
            // An unmeasured view reports width 0, so the screen width is used instead. Otherwise
            // the width is 1.5 times the view's, e.g. 200 gives 300.
            val width = if (view.width == 0) {
                screenWidth(view.context)
            } else {
                (view.width * 1.5).toInt()
            }
            appendQueryParam(
                removeQueryParams(url, "x-oss-process"),
                "x-oss-process",
                "image/resize,m_lfit,w_${width}/format,webp"
            )
        } else {
            url
        }
    }


}
