/*
 * Adapts the location picker's ResultCallback to a JsCallback, sending the chosen province, city
 * and district back to the page as one string.
 */
package com.melranor.hybrid.iml

import bridge.JsCallback
import app.callback.ResultCallback

class LocationPickCallback(val callback: JsCallback) :
    ResultCallback {
    /**
     * Joins the parts with colons, e.g. "P:C:D".
     */
    override fun onResult(province: String, city: String, district: String) {
        callback.onSuccess(
            "${province}:${city}:${district}",
        )
    }
}
