/*
 * Detects screenshots by watching the MediaStore image tables and shows a popup over the activity
 * when a new screenshot appears. startListen records the start time and registers a MediaObserver
 * on both the external and internal image URIs. Each change callback requests read-media
 * permission and, once it is granted, queries the newest image row. handleNewMedia then applies
 * isScreenshot (age, size and path-keyword checks) and isDuplicatePath before posting the popup on
 * the main thread. startListenTime doubles as the listening flag, so startListen and stopListen do
 * nothing when it is already set or cleared.
 */
package com.melranor.common.screenshot

import android.Manifest
import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.database.ContentObserver
import android.database.Cursor
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore.Images
import android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI
import android.provider.MediaStore.Images.Media.INTERNAL_CONTENT_URI
import android.text.TextUtils
import android.util.Log
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import app.analytics.TrackUtil
import com.hjq.permissions.XXPermissions
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * 通过监听媒体库图片变化来检测截屏
 */
class ScreenShotHelper(activityContext: FragmentActivity) {

    /**
     * Held weakly so the registered observers and queued handler callbacks do not keep the
     * activity alive.
     */
    private val activityRef = WeakReference(activityContext)

    /**
     * The real display size is captured once at construction. Rotation is handled in isScreenshot
     * by comparing against both orientations.
     */
    private val screenSize = getScreenSize(activityContext)

    /**
     * Zero means not listening. Otherwise it holds the epoch millis when listening began, and
     * images dated earlier are rejected.
     */
    @Volatile
    private var startListenTime: Long = 0

    private var internalObserver: MediaObserver? = null
    private var externalObserver: MediaObserver? = null

    /**
     * Observer callbacks and popup posts both run on this main-thread handler. Calling
     * removeCallbacksAndMessages(null) on it clears any pending popup.
     */
    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    private val popupUi: ScreenShotPopup by lazy {
        // requireNotNull throws if the activity is already gone on first access, so callers check
        // activityRef before touching this.
        ScreenShotPopup(requireNotNull(activityRef.get()), mainHandler)
    }

    companion object {
        /**
         * Only these four columns are read, and queryLatestMedia looks each one up by name.
         */
        private val mediaProjection: Array<String> = arrayOf(
            Images.ImageColumns.DATA,
            Images.ImageColumns.DATE_TAKEN,
            Images.ImageColumns.WIDTH,
            Images.ImageColumns.HEIGHT
        )

        /**
         * Each keyword is matched as a substring of the lower-cased image path, so entries must
         * stay lower case.
         */
        private val screenshotKeywords = arrayOf(
            "screenshot",
            "screen_shot",
            "screen-shot",
            "screen shot",
            "screencapture",
            "screen_capture",
            "screen-capture",
            "screen capture",
            "screencap",
            "screen_cap",
            "screen-cap",
            "screen cap",
            "截屏"
        )

        @JvmStatic
        private fun getScreenSize(context: Context): Point? {
            // getRealSize includes the system bars, giving the full pixel size of the display.
            var size: Point? = null
            try {
                size = Point()
                val d = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                d.defaultDisplay.getRealSize(size)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return size
        }
    }


    /**
     * 已处理的路径,防重复
     */
    private val handledPaths: ArrayList<String?> = ArrayList()

    //校验是否已经处理
    private fun isDuplicatePath(path: String?): Boolean {

        //判断是否已经处理过这个路径
        if (handledPaths.contains(path)) {
            return true
        }
        //如果处理过的图片路径过多，就移除前面几个
        if (handledPaths.size == 20) {
            // When the list reaches 20, the five oldest entries are dropped so it never exceeds
            // 20. For example, 20 entries become 15, and adding the new path makes 16.
            for (i in 0..4) {
                handledPaths.removeAt(0)
            }
        }
        //添加本次的图片路径
        handledPaths.add(path)
        return false
    }

    @SuppressLint("Range")
    private fun queryLatestMedia(context: Context, uri: Uri) {
        var cursor: Cursor? = null
        try {
            val contentResolver: ContentResolver? = context.contentResolver
            if (contentResolver != null) {
                // On Q and later, the limit and sort are passed as query-arg Bundle keys.
                // Direction 1 sorts _id descending, so the single row returned is the newest image
                // with a non-zero size.
                cursor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val bundle = Bundle().apply {
                        putString("android:query-arg-sql-selection", "_size > ?")
                        putStringArray("android:query-arg-sql-selection-args", arrayOf("0"))
                        putStringArray("android:query-arg-sort-columns", arrayOf("_id"))
                        putInt("android:query-arg-sort-direction", 1)
                        putInt("android:query-arg-limit", 1)
                        putInt("android:query-arg-offset", 0)
                    }
                    contentResolver.query(
                        uri,
                        mediaProjection,
                        bundle,
                        null
                    )
                } else {
                    // Older releases take the limit appended to the sort-order string, which
                    // returns the most recently added image.
                    contentResolver.query(
                        uri,
                        mediaProjection,
                        null,
                        null,
                        "date_added desc limit 1"
                    )
                }
            }

            if (cursor == null) {
                log("Cursor is null $uri")
                return
            }

            if (!cursor.moveToFirst()) {
                log("Cursor no data $uri")
                return
            }

            val dataIndex: Int =
                cursor.getColumnIndex(Images.ImageColumns.DATA)
            val dateTakenIndex: Int =
                cursor.getColumnIndex(Images.ImageColumns.DATE_TAKEN)
            val widthIndex: Int =
                cursor.getColumnIndex(Images.ImageColumns.WIDTH)
            val heightIndex: Int =
                cursor.getColumnIndex(Images.ImageColumns.HEIGHT)
            val data = cursor.getString(dataIndex)
            val dateTaken: Long = cursor.getLong(dateTakenIndex)
            var width = 0
            var height = 0
            // Width and height stay 0 when the columns are missing, and a 0 by 0 image always
            // passes the size check in isScreenshot.
            if (widthIndex > 0 && heightIndex > 0) {
                width = cursor.getInt(widthIndex)
                height = cursor.getInt(heightIndex)
            }
            handleNewMedia(data, dateTaken, width, height)
        } catch (exp: Exception) {
            log("handleMediaContentChange $uri ${Log.getStackTraceString(exp)}")
        } finally {
            // This runs on every path, including the early returns above, so the cursor is always
            // released.
            if (cursor != null && !cursor.isClosed) {
                cursor.close()
            }
        }
    }

    private inner class MediaObserver(
        private val contentUri: Uri,
        handler: Handler?
    ) :
        ContentObserver(handler) {
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            // The query uses the registered root URI rather than the changed item, and the
            // newest-row query picks out what was added.
            checkPermissionAndQuery(contentUri)
        }
    }

    /**
     * An image is accepted only if it passes three checks in order. It must be dated within 10 s
     * of now and not before listening started, fit the screen in either orientation, and contain a
     * screenshot keyword in its path.
     */
    private fun isScreenshot(
        path: String,
        dateTaken: Long,
        width: Int,
        height: Int
    ): Boolean {
        //图片创建的时间是否晚于开始监听的时间
        if (dateTaken < startListenTime || System.currentTimeMillis() - dateTaken > 10 * 1000L) {
            log("dateTaken is not invalid")
            return false
        }
        //图片的宽高
        screenSize?.let {
            // An image is rejected only when it is too large in both orientations. With a
            // 1080x2400 screen, a 2400x1080 image passes through the landscape comparison, while a
            // 3000x4000 image fails both.
            if ((width > it.x || height > it.y)
                && (height > it.x || width > it.y)
            ) {
                log("(width:$width,height:$height) is not invalid")
                return false
            }
        }
        if (TextUtils.isEmpty(path)) {
            return false
        }
        //路径带有截图名词的肯定是截屏
        val lowerCaseMightPath = path.lowercase(Locale.getDefault())
        // Any single keyword hit counts. Paths with no keyword are rejected even when the time and
        // size checks passed.
        for (screenshotKeyword in screenshotKeywords) {
            if (lowerCaseMightPath.contains(screenshotKeyword)) {
                return true
            }
        }
        return false
    }

    //处理媒体变化后的数据
    private fun handleNewMedia(path: String, dateTaken: Long, width: Int, height: Int) {
        if (isScreenshot(path, dateTaken, width, height)) {
            if (isDuplicatePath(path)) {
                log("checkDuplicates##$path has done,return")
                return
            }
            log("onShot###path:$path,dateTaken:$dateTaken,startListenTime:$startListenTime")
            // Cancels any popup still queued, so a burst of screenshots shows only the latest one.
            mainHandler.removeCallbacksAndMessages(null)
            // The activity is re-checked before the lazy popup is touched, because its first
            // access throws without a live activity.
            mainHandler.post { activityRef.get()?.let { popupUi.showMiniPopup(path) } }
        } else {
            log("Media content changed, but not screenshot: path = $path; size = $width * $height;date = $dateTaken,startListenTime:$startListenTime")
        }
    }

    /**
     * 获取权限后查询最后的媒体
     */
    @SuppressLint("CheckResult")
    private fun checkPermissionAndQuery(uri: Uri) {
        // Returns quietly once the activity is collected or finishing, since the permission
        // request needs a live activity.
        val activity: FragmentActivity = activityRef.get() ?: return
        if (activity.isFinishing) {
            log("performMediaContentChange activity is finishing")
            return
        }
        // API 33+ replaced storage access with media permissions, so images and video are both
        // requested there. All requested permissions must be granted before the query runs.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            listOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO
            )
        } else {
            listOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
            )
        }
        // Each request outcome is also reported to TrackUtil as a success event or a denial event.
        XXPermissions.with(activity)
            .permission(permissions)
            .request { permissions, allPermissionsGranted ->
                if (allPermissionsGranted) {
                    queryLatestMedia(activity, uri)
                    TrackUtil.trackEventMap(
                        "c_authOperation_521",
                        mutableMapOf("auth_content" to "访问文件系统", "is_success" to true)
                    )
                } else {
                    log("performMediaContentChange $uri $permissions denied ")
                    TrackUtil.trackEventMap(
                        "c_authOperation_521",
                        mutableMapOf("auth_content" to "访问文件系统", "is_success" to false, "fail_reason" to "用户拒绝")
                    )
                }
            }
    }

    /**
     * 开始截屏监听
     */
    fun startListen() {
        //已经开始监听
        if (startListenTime > 0L) {
            log("startListen---> has listen")
            return
        }
        // Set first, so media dated before this moment is ignored by isScreenshot.
        startListenTime = System.currentTimeMillis()
        log("startListen---> $startListenTime")

        activityRef.get()?.contentResolver.run {
            if (this == null) {
                return
            }
            //外部存储变化
            val externalContentUri = EXTERNAL_CONTENT_URI
            // With notifyForDescendants set to true, changes to individual image rows under the
            // table URI also reach the observer.
            registerContentObserver(
                externalContentUri,
                true,
                MediaObserver(
                    EXTERNAL_CONTENT_URI,
                    mainHandler
                ).also {
                    externalObserver = it
                }
            )

            //内部存储变化
            val internalContentUri = INTERNAL_CONTENT_URI
            registerContentObserver(
                internalContentUri,
                true,
                MediaObserver(
                    INTERNAL_CONTENT_URI,
                    mainHandler
                ).also {
                    internalObserver = it
                }
            )
        }
    }

    /**
     * 结束截屏监听
     */
    fun stopListen() {
        //已经停止监听
        if (startListenTime <= 0L) {
            log("stopListen---> has stop")
            return
        }
        activityRef.get()?.contentResolver.run {
            if (this == null) {
                return
            }
            internalObserver?.let { unregisterContentObserver(it) }
            externalObserver?.let { unregisterContentObserver(it) }
            // Clearing the time lets a later startListen register fresh observers.
            startListenTime = 0L
            // Drops any queued popup, so nothing appears after listening stops.
            mainHandler.removeCallbacksAndMessages(null)
            log("stopListen--->")
        }
    }

    private fun log(message: String) {
        // The tag carries the helper's hash code and the activity class name, so logs from several
        // helpers can be told apart.
        Log.i("screenshot-helper@${hashCode()}@${activityRef.get()?.javaClass?.simpleName}", message)
    }

}
