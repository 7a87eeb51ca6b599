/*
 * Holds extension helpers for picking images, dividers, list and refresh setup, a countdown, click
 * debouncing and detecting when scrolling stops. The image helpers all build a PictureSelector
 * request and return the chosen media through the same OnResultCallbackListener. The select-image
 * dialog sends its cancel action to the gallery and its confirm action to the camera, which first
 * goes through a permission request. doOnClick keeps its state in file-level variables, so every
 * view that uses it shares that state.
 */
package com.melranor.base.extension

import android.Manifest
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.melranor.base.R
import com.melranor.base.adapter.BaseAdapter
import com.melranor.base.util.TopNotifier
import com.melranor.base.util.dpToPx
import com.melranor.base.widgets.RecyclerViewDivider
import com.melranor.viaui.dialog.ViaSelectImageDialog
import com.melranor.image.engine.CircleCropEngine
import com.melranor.image.engine.CompressEngine
import com.melranor.image.engine.CropEngine
import com.melranor.image.engine.GlideEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * Debounce window in milliseconds used by doOnClick.
 */
private var clickInterval = 800

/**
 * Shared by all views: only the last clicked id and the time of the last accepted click are kept.
 */
private var lastClickId = 0
private var lastClickTime = 0L

/**
 * @param compress 是否开启压缩，默认开启
 * @param crop 是否开启裁切，默认关闭
 */
fun ViaSelectImageDialog.setupSelectImage(
    act: FragmentActivity,
    callback: OnResultCallbackListener<LocalMedia>? = null,
    compress: Boolean = true,
    crop: Boolean = false,
    roundCrop: Boolean = false,
    showPermissionTip: Boolean = true
) = setCallback(object : ViaSelectImageDialog.Callback {
    // Opens the gallery even when storage permission is missing. In that case the tip is only
    // posted 100 ms later on the main thread and does not block the picker.
    override fun onCancel() {
        if (!XXPermissions.isGranted(act, Permission.Group.STORAGE)) {
            if (showPermissionTip) {
                Handler(Looper.getMainLooper()).postDelayed({
                    showStorageTip()
                }, 100)
            }
        }
        act.selectSingleImage(compress, crop, roundCrop, callback)
    }

    // Shows the camera tip when permission is missing, then always requests the permission.
    // CameraPermissionCallback opens the camera only once the permission is granted.
    override fun onConfirm() {
        if (!XXPermissions.isGranted(act, Manifest.permission.CAMERA)) {
            if (showPermissionTip) {
                Handler(Looper.getMainLooper()).postDelayed({
                    showCameraTip()
                }, 100)
            }
        }
        XXPermissions.with(act).permission(Manifest.permission.CAMERA)
            .request(CameraPermissionCallback(act, compress, crop, roundCrop, callback))

    }

    private fun showStorageTip() {
        TopNotifier.showTopNotification(
            "存储权限使用说明",
            "上传照片，自动进行OCR识别，记录检查数据等。"
        )
    }

    private fun showCameraTip() {
        TopNotifier.showTopNotification(
            "相机使用说明",
            "拍摄照片，自动进行OCR识别，记录检查数据等。"
        )
    }
})

fun FragmentActivity.selectSingleImage(
    compress: Boolean,
    crop: Boolean,
    roundCrop: Boolean,
    callback: OnResultCallbackListener<LocalMedia>?
) {
    val selector = PictureSelector.create(this)
        .openGallery(SelectMimeType.ofImage())
        .setSelectionMode(SelectModeConfig.SINGLE)
        .setMaxSelectNum(1)
        .setMinSelectNum(1)
        .isPreviewImage(true)
        .isDisplayCamera(true)
        .isDirectReturnSingle(true)
    // Compression runs only when compress is set. A round crop needs both crop and roundCrop;
    // roundCrop alone adds no crop engine.
    selector.setImageEngine(GlideEngine.create())
    if (compress) {
        selector.setCompressEngine(CompressEngine.engine)
    }
    if (crop && roundCrop) {
        selector.setCropEngine(CircleCropEngine.engine)
    } else if (crop) {
        selector.setCropEngine(CropEngine.engine)
    }
    selector.forResult(callback)
}

/**
 * 裁切默认开启
 * 压缩默认开启
 */
fun FragmentActivity.openCamera(
    compress: Boolean = true,
    crop: Boolean = true,
    roundCrop: Boolean = false,
    callback: OnResultCallbackListener<LocalMedia>? = null
) {
    // Unlike the gallery helpers, no image engine is set here, and crop defaults to true.
    val selector = PictureSelector.create(this)
        .openCamera(SelectMimeType.ofImage())
    if (compress) {
        selector.setCompressEngine(CompressEngine.engine)
    }
    if (crop && roundCrop) {
        selector.setCropEngine(CircleCropEngine.engine)
    } else if (crop) {
        selector.setCropEngine(CropEngine.engine)
    }
    selector.forResult(callback)
}

/**
 * The transparent colour means the divider only adds spacing, converted from dp to px.
 */
fun Context.spacingDivider(
    spacing: Float = 12f
) = RecyclerViewDivider(
    this,
    2,
    dpToPx(this, spacing),
    colorOf(this, R.color.color_transparent)
)

/**
 * With time = 60, the loop emits 60, 59, … 0, which is 61 values, each one after a one-second
 * delay. So next first runs about 1 s after start and the whole run takes about 61 s.
 */
fun AppCompatActivity.countDown(
    time: Int = 60,
    start: (scope: CoroutineScope) -> Unit,
    next: (time: String) -> Unit,
    end: () -> Unit
) {
    // Tied to the activity lifecycle, so the countdown stops when the activity is destroyed.
    lifecycleScope.launch {
        flow {
            for (i in time downTo 0) {
                delay(1000)
                emit(i)
            }
        }.onStart {
            // start runs before the first delay and receives the launching scope.
            start(this@launch)
        }.onCompletion {
            // onCompletion also runs on cancellation or error, so end is called in those cases
            // too.
            end()
        }.catch {
            // Upstream exceptions are logged here and not rethrown.
            Log.e("", it.message ?: "Unkown Error")
        }.collect {
            next(it.toString())
        }
    }
}

fun Context.lineDivider() = RecyclerViewDivider(
    this,
    0,
    dpToPx(this, 1f),
    colorOf(this, R.color.color_F0F1F2)
).apply {
    setDividerPadding(dpToPx(this@lineDivider, 15f))
}

fun Context.solidDivider(
    height: Int = dpToPx(this, 12f)
) = RecyclerViewDivider(
    this,
    0,
    height,
    colorOf(this, R.color.color_transparent)
)

/**
 * The state is global, so a click on another view is accepted right away and resets the window.
 * Two views with the same non-NO_ID id debounce each other.
 */
fun View.doOnClick(block: () -> Unit) {
    setOnClickListener {
        // Views without an id fall back to their identity hash, so they are still told apart.
        val id = if (this.id == View.NO_ID) System.identityHashCode(this) else this.id
        val now = System.currentTimeMillis()
        // Example: clicks on the same view at 1000 and 1500 ms; the second is dropped, since 500 <
        // 800. lastClickTime stays at 1000, so a click at 1800 passes, since 800 is not < 800.
        if (now - lastClickTime < clickInterval
            && lastClickId == id
        ) {
            return@setOnClickListener
        }
        lastClickTime = now
        lastClickId = id
        block()
    }
}

/**
 * 水平滑動
 */
fun RecyclerView.setupHorizontal(
    adapter: BaseAdapter<*, *>,
    divider: RecyclerViewDivider? = null,
    noVerticalScroll: Boolean = false,
) {
    // With noVerticalScroll, the manager reports that it cannot scroll vertically.
    layoutManager = when (noVerticalScroll) {
        true -> object : LinearLayoutManager(context,
            HORIZONTAL, false) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        else -> LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }

    // Each call adds another decoration, so calling setup twice on the same view stacks dividers.
    // With no divider given, a transparent 12 dp gap is used.
    if (divider != null) {
        addItemDecoration(divider)
    } else {
        addItemDecoration(defaultDivider(context))
    }
    this.adapter = adapter
}

private fun defaultDivider(context: Context) = RecyclerViewDivider(
    context,
    1,
    dpToPx(context, 12f),
    colorOf(context, R.color.color_transparent)
)

fun SmartRefreshLayout.setupRefresh(
    refreshEnabled: Boolean = true,
    loadMoreEnabled: Boolean = true,
    header: RefreshHeader? = null,
    refreshBlock: () -> Unit = {},
    loadMoreBlock: () -> Unit = {}
) {
    setEnableRefresh(refreshEnabled)
    // Load-more can fire even when the items don't fill the screen. Auto load-more is off, so it
    // runs only on an explicit pull-up.
    setEnableLoadMoreWhenContentNotFull(true)
    setEnableOverScrollBounce(true)
    setEnableAutoLoadMore(false)
    // Content touches are disabled while a refresh or load-more is in progress.
    setDisableContentWhenRefresh(true)
    setDisableContentWhenLoading(true)
    setEnableLoadMore(loadMoreEnabled)
    setOnRefreshListener { refreshBlock() }
    setOnLoadMoreListener { loadMoreBlock() }
    // With no header given, a ClassicsHeader showing the last update time is used.
    if (null == header) {
        setRefreshHeader(createTimeHeader(context))
    } else {
        setRefreshHeader(header)
    }
    setRefreshFooter(ClassicsFooter(context))
}

fun RecyclerView.setupVerticalProvider(
    adapter: BaseProviderMultiAdapter<*>,
    divider: RecyclerViewDivider? = null,
    noVerticalScroll: Boolean = false,
) {
    // noVerticalScroll stops this list from scrolling itself vertically; the adapter is still
    // fully bound.
    layoutManager = when (noVerticalScroll) {
        true -> object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        else -> LinearLayoutManager(context)
    }
    // The default is the 1 dp line divider inset by 15 dp, the same as setupVertical.
    if (divider != null) {
        addItemDecoration(divider)
    } else {
        addItemDecoration(context.lineDivider())
    }
    this.adapter = adapter
}

/**
 * 垂直布局
 */
fun RecyclerView.setupVertical(
    adapter: BaseAdapter<*, *>,
    divider: RecyclerViewDivider? = null,
    noVerticalScroll: Boolean = false,
) {
    layoutManager = when (noVerticalScroll) {
        true -> object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        else -> LinearLayoutManager(context)
    }
    // Each call adds another decoration; with no divider given, lineDivider is used.
    if (divider != null) {
        addItemDecoration(divider)
    } else {
        addItemDecoration(context.lineDivider())
    }
    this.adapter = adapter
}

/**
 * @param compress 是否开启压缩，默认开启
 */
fun FragmentActivity.selectMultipleImages(
    maxCount: Int = 9,
    compress: Boolean = true,
    selectionData: List<LocalMedia> = emptyList(),
    callback: OnResultCallbackListener<LocalMedia>? = null
) {
    // selectionData pre-marks items as selected. At least 1 and at most maxCount items can be
    // returned, and there is no crop step.
    val selector = PictureSelector.create(this)
        .openGallery(SelectMimeType.ofImage())
        .setSelectionMode(SelectModeConfig.MULTIPLE)
        .setMaxSelectNum(maxCount)
        .setMinSelectNum(1)
        .setSelectedData(selectionData)
    selector.setImageEngine(GlideEngine.create())
    if (compress) {
        selector.setCompressEngine(CompressEngine.engine)
    }
    selector.forResult(callback)
}

/**
 * 滚动空闲时获取屏幕可见范围内的item索引
 */
fun RecyclerView.onScrollIdle(
    callback: (start: Int, end: Int) -> Unit
) {
    // One runnable is reused for the whole view, so a new idle state replaces any pending report.
    val runnable = object : CallbackRunnable(callback) {
        override fun run() {
            callback(start, end)
        }
    }
    // Each call registers another listener. With more than one listener, each reports on its own.
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Every state change cancels the pending report, so the callback fires only after
            // scrolling stays idle for 500 ms.
            removeCallbacks(runnable)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Only LinearLayoutManager and its subclasses are handled; other layout managers
                // never trigger the callback.
                recyclerView.layoutManager?.let { layoutManager ->
                    if (layoutManager is LinearLayoutManager) {
                        val lastIndex = layoutManager.findLastVisibleItemPosition()
                        val firstIndex = layoutManager.findFirstVisibleItemPosition()
                        runnable.setRange(
                            lastIndex,
                            firstIndex,
                        )
                        postDelayed(runnable, 500)
                    }
                }
            }
        }
    })
}

/**
 * The pattern is shown in the header as the last-update label, using the device locale.
 */
private fun createTimeHeader(context: Context): RefreshHeader {
    val timeFormat = SimpleDateFormat("上次更新 MM-dd HH:mm", Locale.getDefault())
    val header = ClassicsHeader(context).setTimeFormat(timeFormat)
    return header
}
