/*
 * Configures a WebView for hybrid pages and clips its drawing to a rounded rectangle. Both
 * constructors call setupWebSettings, which sets the JavaScript, storage, cache and user-agent
 * options and then resets the corner radii. onMeasure records the view size. onDraw builds a
 * rounded path from that size, the scroll offset and cornerRadii, clips to it, and then lets
 * WebView draw.
 */
package com.melranor.hybrid.webview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.text.TextUtils
import android.util.AttributeSet
import android.webkit.WebSettings

import hybrid.web.HybridManager

class ViaWebView : LollipopFixedWebView {

    /**
     * These radii stay 0 in this class and only seed the setCornerRadii call at the end of setup.
     */
    private var topLeftRadius: Float = 0f
    private var topRightRadius: Float = 0f
    private var bottomLeftRadius: Float = 0f
    private var bottomRightRadius: Float = 0f
    private var viewWidth: Int = 0
    private var viewHeight: Int = 0
    /**
     * Captured at the start of each onDraw so the clip rectangle follows the visible area.
     */
    private var scrollXPos: Float = 0f
    private var scrollYPos: Float = 0f
    /**
     * Eight values as x/y pairs in the order Path.addRoundRect reads them: top-left, top-right,
     * bottom-right, bottom-left.
     */
    private val cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)

    constructor(mContext: Context) : super(mContext) {
        setupWebSettings()
    }

    constructor(mContext: Context, mAttributeSet: AttributeSet) : super(mContext, mAttributeSet) {
        setupWebSettings()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebSettings() {
        setInitialScale(0)
        isVerticalScrollBarEnabled = false
        settings.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            allowFileAccess = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS//设置适应屏幕大小
            setSupportZoom(true)        //支持内部缩放
            useWideViewPort = true//自适应屏幕大小
            setSupportMultipleWindows(true) //支持多窗口
            loadWithOverviewMode = true //手机屏幕的大小
            textZoom = 100
            saveFormData = false
            savePassword = false
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
            mediaPlaybackRequiresUserGesture = false
            // getDir creates this app-private directory if it is absent, and its path backs
            // WebView database storage.
            val databasePath = context.getDir("database", Context.MODE_PRIVATE).path

            setDatabaseEnabled(true)
            setDatabasePath(databasePath)
            setDomStorageEnabled(true)
            cacheMode = WebSettings.LOAD_NO_CACHE //设置缓存
            val geolocationDatabasePath =
                context.getDir("geolocation", Context.MODE_PRIVATE).path
            setGeolocationEnabled(true)
            setGeolocationDatabasePath(geolocationDatabasePath)

            //添加UA信息
            var ua = userAgentString.toString()
            // A non-empty service name is appended after a space, so agent "UA" and service "S"
            // become "UA S".
            if (!TextUtils.isEmpty(HybridManager.getServiceName())) {
                ua += " ${HybridManager.getServiceName()}"
            }
            userAgentString = ua
            //Https页面只加载Http的图片和音视频，不加载Http脚本
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            //默认情况下Android不允许当前文件访问其它文件
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
            pluginState = WebSettings.PluginState.ON_DEMAND

        }
        // Runs last, so every new view starts with square corners until setCornerRadii is called
        // again.
        setCornerRadii(topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius)
    }

    /**
     * 设置四个圆角
     *
     * @param topLeftDips     左上圆角的半径
     * @param topRightDips    右上圆角的半径
     * @param bottomRightDips 右下圆角的半径
     * @param bottomLeftDips  左下圆角的半径
     */
    fun setCornerRadii(
        topLeftDips: Float,
        topRightDips: Float,
        bottomRightDips: Float,
        bottomLeftDips: Float
    ) {
        // Each radius fills both slots of its corner, which gives circular corners. Only onDraw
        // reads the array, so a change shows on the next redraw.
        cornerRadii[0] = topLeftDips
        cornerRadii[1] = topLeftDips
        cornerRadii[2] = topRightDips
        cornerRadii[3] = topRightDips
        cornerRadii[4] = bottomRightDips
        cornerRadii[5] = bottomRightDips
        cornerRadii[6] = bottomLeftDips
        cornerRadii[7] = bottomLeftDips
    }

    /**
     * The canvas is in scrolled coordinates, so the rectangle is offset by the scroll position.
     * For example, scrollY 300 on a 1080×1920 view gives (0, 300, 1080, 2220). clipPath affects
     * only later drawing, so super.onDraw must come after it.
     */
    override fun onDraw(canvas: Canvas) {
        scrollXPos = scrollX.toFloat()
        scrollYPos = scrollY.toFloat()
        val path = Path()
        val rectF = RectF(scrollXPos, scrollYPos, scrollXPos + viewWidth, scrollYPos + viewHeight)
        path.addRoundRect(rectF, cornerRadii, Path.Direction.CW)
        canvas.clipPath(path)

        //注意这句一定要写在最后，否则没有圆角
        super.onDraw(canvas)
    }

    /**
     * The size is read after super.onMeasure sets it. Before the first measure both values are 0,
     * which would make the clip empty.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        viewWidth = measuredWidth
        viewHeight = measuredHeight
    }
}
