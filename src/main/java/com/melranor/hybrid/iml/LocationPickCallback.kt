package com.melranor.hybrid.iml

import bridge.JsCallback
import app.callback.ResultCallback

class LocationPickCallback(val callback: JsCallback) :
    ResultCallback {
    /**
     * Joins the parts with colons. A null part appears as "null", e.g. "P:C:null".
     */
    override fun onResult(province: String?, city: String?, district: String?) {
        callback.onSuccess(
            "${province}:${city}:${district}",
        )
    }
}
