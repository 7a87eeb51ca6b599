/*
 * Open WebView subclass that passes the context and the context-plus-attributes constructors
 * straight to WebView and adds no behaviour.
 */
package com.melranor.hybrid.webview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

open class LollipopFixedWebView : WebView {
    constructor(mContext: Context) : super(mContext)

    constructor(mContext: Context, mAttributeSet: AttributeSet) : super(mContext, mAttributeSet)
}
