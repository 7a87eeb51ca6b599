/*
 * Rewrites image URLs on recognised hosts so the server returns a WebP resized to the target view.
 * convertImageUrl first strips any existing x-oss-process parameter with removeParam, then adds a
 * new one through addQueryParameterValue. That method rebuilds the whole query from
 * getParameterMap and appendMapParameter, keeping any fragment at the end.
 */
package com.melranor.image.util

import android.net.Uri
import android.text.TextUtils
import android.view.View
import com.melranor.base.util.ScreenUtils

object OssImageUtils {
    /**
     * OSS图片压缩
     */
    fun convertImageUrl(target: View, url: String?): String? {
        if (url == null) return null

        if (url.isOssImage()) {
            removeParam(url, "x-oss-process")
                .let {
                    // An unmeasured view (width 0) falls back to the screen width; otherwise 1.5
                    // times the view width is requested, so 400 px gives w_600.
                    val width: Int = if (target.width == 0) {
                        ScreenUtils.getScreenWidth(target.context)
                    } else {
                        (target.width * 1.5).toInt()
                    }
                    return addQueryParameterValue(
                        it,
                        "x-oss-process",
                        "image/resize,m_lfit,w_$width/format,webp"
                    )
                }
        }
        return url
    }

    private fun removeParam(url: String, vararg keys: String): String {
        val url2 = url.split("?").toTypedArray()
        if (url2.size < 2) {
            return url
        }
        var res = url
        // With several parameters, a leading match is replaced by "?" so the next parameter keeps
        // its separator, and a later match is dropped along with its "&"; for example "a?x=1&y=2"
        // becomes "a?y=2".
        if (url2[1].contains("&")) {
            for (key in keys) {
                res = res.replace(Regex("\\?$key=[^&]*&?"), "?")
                res = res.replace(Regex("&$key=[^&]*"), "")
            }
        } else {
            // A lone matching parameter is removed together with its "?", so "a?x=1" becomes "a".
            for (key in keys) {
                res = url.replace(Regex("\\?$key=[^&]*&?"), "")
            }
        }
        return res
    }


    /**
     * 对 url 增加参数
     *
     * @param url   链接，可以带参数，也可以不带参数
     * @param key   参数键
     * @param value 参数值
     * @return 增加好参数的 url
     */
    fun addQueryParameterValue(url: String, key: String, value: String): String {
        var mUrl = url
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            return mUrl
        }
        // Opaque URIs such as mailto: have no query to edit, so they are returned unchanged.
        if (Uri.parse(url).isOpaque) return url
        // The fragment stays after the new query, so the query still reaches the server.
        val fragmentIndex = mUrl.indexOf('#')
        if (fragmentIndex >= 0) {
            return addQueryParameterValue(mUrl.substring(0, fragmentIndex), key, value) + mUrl.substring(fragmentIndex)
        }
        if (!mUrl.contains("?")) {
            mUrl += "?"
        }
        val baseUrl = mUrl.split("?")[0]
        // Existing values are decoded and re-encoded here, and HashMap does not keep
        // the original parameter order.
        val parameterMap = getParameterMap(mUrl)
        // Assigning the key replaces any value already present, so the parameter appears only
        // once.
        parameterMap[key] = value

        return baseUrl + "?" + appendMapParameter(parameterMap)
    }

    private fun appendMapParameter(parameterMap: HashMap<String, String>): String {
        val stringBuilder = StringBuilder()
        for (key in parameterMap.keys) {
            stringBuilder.append(key)
            stringBuilder.append("=")
            stringBuilder.append(parameterMap[key])
            stringBuilder.append("&")
        }
        // Drops the trailing "&"; an empty map yields an empty string.
        if (stringBuilder.isNotEmpty()) {
            stringBuilder.deleteCharAt(stringBuilder.length - 1)
        }
        return stringBuilder.toString()
    }

    private fun getParameterMap(url: String): HashMap<String, String> {
        val map = HashMap<String, String>()
        for (key in Uri.parse(url).queryParameterNames) {
            // Uri returns decoded values, and only the first value of a repeated key; each is
            // encoded again before it is stored.
            if (getQueryParameterDecodeValue(url, key) != null) {
                map[key] = Uri.encode(getQueryParameterDecodeValue(url, key)!!)
            }
        }
        return map
    }

    private fun getQueryParameterDecodeValue(url: String, key: String): String? {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            // Empty input or an opaque URI gives an empty value rather than null.
            return ""
        }
        return if (Uri.parse(url).isOpaque) {
            ""
        } else Uri.parse(url).getQueryParameter(key)
    }
}
