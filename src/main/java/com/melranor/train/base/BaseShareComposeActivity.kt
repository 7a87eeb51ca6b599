/*
 * Hosts a subclass's Compose screen above a fixed share panel, and turns that screen into an image
 * to share or save. initialize puts getComposeContent into baseCompose and the panel into the
 * share view. Panel taps call shareScreenView or checkPermissionAndStore. Both take views from
 * createShareViews, capture each one with viewToBitmap, then merge the captures on the IO
 * dispatcher inside the view model's scope. The result goes to the share SDK or to ImageSaver, and
 * the source bitmaps are recycled after merging. The lifecycle overrides only wrap their super
 * calls with page tracing.
 */
package com.melranor.train.base

import android.Manifest
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.analytics.TrackUtil
import com.hjq.permissions.OnPermissionCallback
import com.efs.sdk.launch.LaunchManager
import com.hjq.permissions.XXPermissions
import com.umeng.pagesdk.PageManger
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.melranor.base.activity.BaseMvvmActivity
import com.melranor.base.util.AppContext
import com.melranor.base.viewmodel.BaseViewModel
import com.melranor.compose.R
import com.melranor.login.route.LoginRouter
import com.melranor.train.databinding.ViaLayoutScrollComposeBinding
import com.melranor.viaui.utils.ImageSaver
import com.melranor.viaui.utils.captureViewBitmap
import com.melranor.viaui.utils.merge
import com.melranor.viaui.utils.recycle
import toast.ToastUtil
import log2.XLogger
import router.Router
import event.PageEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.reflect.ParameterizedType

/**
 * Subclasses supply the screen content and a page label. VM must appear as a direct type argument
 * in the subclass declaration so that getViewModel can resolve it by reflection.
 */
abstract class BaseShareComposeActivity<VM : BaseViewModel> : BaseMvvmActivity<ViaLayoutScrollComposeBinding, VM>() {

    /**
     * Returns a composable rather than drawing one; initialize invokes the returned lambda inside
     * setContent of baseCompose.
     */
    @Composable
    abstract fun getComposeContent(): @Composable () -> Unit;

    /**
     * Passed to Share as the detailPageName tracking parameter. An empty value turns off every
     * panel tracking event.
     */
    abstract val sharePageProperty: String;

    override fun getViewModel(): VM? {
        // Only the direct superclass of the runtime class is inspected. For class X :
        // BaseShareComposeActivity<MyVM>, argument 0 is MyVM. When that superclass is not a
        // ParameterizedType, the method returns null.
        val type = javaClass.genericSuperclass
        if (type is ParameterizedType) {
            val vmType = type.actualTypeArguments[0]
            // ViewModelProvider(this) scopes the instance to this activity, so later lookups
            // return the same VM while the activity lives.
            val viewModel: ViewModelProvider = ViewModelProvider(this)
            val vm = viewModel.get(vmType as Class<VM>)
            return vm
        }
        return null
    }

    override fun initialize() {
        super.initialize()
        // Both ComposeViews come from the layout binding. If mBinding is null, neither the screen
        // nor the panel gets any content.
        this.mBinding?.baseCompose?.setContent {
            getComposeContent()()
        };

        this.mBinding?.share?.setContent {
            share()
        }
    }

    override fun addObserver() {
        super.addObserver()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Each traced stage marks its begin before the super call and its end after it, so the
        // span covers the framework's work for that stage.
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true)
        super.onCreate(savedInstanceState)
        PageManger.onTracePageEnd(this, "onCreate", true)
    }

    override fun onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true)
        PageManger.onTracePageBegin(this, "onStart", true)
        super.onStart()
        PageManger.onTracePageEnd(this, "onStart", true)
    }

    override fun onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true)
        super.onRestart()
    }

    override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume", true)
        super.onResume()
        PageManger.onTracePageEnd(this, "onResume", true)
        LaunchManager.onTracePage(this, "page_onResume", false)
    }

    override fun onPause() {
        PageManger.onTracePageBegin(this, "onPause", true)
        super.onPause()
        PageManger.onTracePageEnd(this, "onPause", true)
    }

    override fun onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true)
        super.onStop()
    }

    override fun getViewBinding(): ViaLayoutScrollComposeBinding {
        return ViaLayoutScrollComposeBinding.inflate(layoutInflater)
    }

    private fun share(context: Context, share_media: SHARE_MEDIA, bitmap: Bitmap?) {
        // A share needs both a captured bitmap and an Activity context, because ShareAction is
        // built from the Activity. Otherwise the user only sees the failure toast.
        if (bitmap != null && context is Activity) {
            val thumb =
                UMImage(context, bitmap).apply {
                    // The app logo becomes the thumbnail, and SCALE compression is chosen for the
                    // full image.
                    setThumb(UMImage(context, R.drawable.logo))
                    compressStyle = UMImage.CompressStyle.SCALE
                }
            ShareAction(context)
                .withMedia(thumb)
                .withText("乐活·专注血脂健康")
                .setPlatform(share_media)
                .setCallback(ShareListener())
                .share()
        } else {
            ToastUtil.error(context, "分享失败").show()
        }
    }

    private fun shareScreenView(context: Context, share_media: SHARE_MEDIA, views: List<ShareAddView>?) {
        // The service is looked up by route path. When the lookup gives null, the install check is
        // skipped and sharing goes ahead.
        val router = Router.build("/login/service").navigation() as LoginRouter?
        if (router != null && !router.isWxInstalled()) {
            ToastUtil.error(AppContext.context, "未检测到微信，请安装微信后重试").show()
            return
        }

        // Capture runs on viewModelScope's main dispatcher before the switch to IO, so views are
        // drawn from the main thread. Only merging and recycling run on IO.
        this.mViewModel.viewModelScope.launch {
            val bitmaps = viewToBitmap(views?.toTypedArray())
            val bitmap = withContext(Dispatchers.IO) {
                var bitmap: Bitmap? = null
                // With no captures the result stays null, and share then shows the failure toast.
                if (bitmaps.size > 0) {
                    // The first capture is the receiver of merge and the rest are passed in, so
                    // three captures give capture 0 merged with captures 1 and 2. Re-adding the
                    // first one lets recycleBitmaps release every source, while the merged bitmap
                    // is kept for sharing.
                    val bottomBitmap = bitmaps.removeFirst()
                    bitmap = bottomBitmap.merge(bitmaps = bitmaps)
                    bitmaps.add(bottomBitmap)
                    recycleBitmaps(bitmaps)
                }
                return@withContext bitmap
            }
            share(context, share_media, bitmap)
        }
    }

    /**
     * 保存到本地
     */
    private fun storeToLocal(context: Context, views: List<ShareAddView>?) {
        this.mViewModel.viewModelScope.launch {
            val bitmaps = viewToBitmap(views?.toTypedArray())
            var uri: Uri? = null
            var bitmap: Bitmap? = null

            // The loading indicator covers only the IO work; the capture above has already
            // finished.
            showCenterLoading()
            withContext(Dispatchers.IO) {
                if (bitmaps.size > 0) {
                    val bottomBitmap = bitmaps.removeFirst()
                    bitmap = bottomBitmap.merge(bitmaps = bitmaps)
                    bitmap?.let {
                        // The name is IMAGE_PREFIX plus the current time in milliseconds, so two
                        // saves in the same millisecond would get the same name.
                        uri = ImageSaver.saveBitmap(
                            it,
                            context,
                            "$IMAGE_PREFIX${System.currentTimeMillis()}.png",
                            IMAGE_ROOT,
                            90
                        )
                    }
                    bitmaps.add(bottomBitmap)
                    recycleBitmaps(bitmaps)
                }
            }
            hideCenterLoading()

            // uri stays null when there were no captures, when merge returned null, or when
            // saveBitmap returned null. All three cases show the same failure toast.
            if (uri == null) {
                ToastUtil.error(context, "保存失败").show()
            } else {
                ToastUtil.success(context, "保存成功").show()
            }
        }
    }

    /**
     * 通过View 生成一个Bitmap;
     * */
    private fun viewToBitmap(views: Array<ShareAddView>?): java.util.ArrayList<Bitmap> {
        // A null array gives an empty list. Views whose capture returns null are dropped without
        // notice, so the list can be shorter than the input.
        val bitmaps = arrayListOf<Bitmap>()
        views?.forEach {
            val bitmapView = it.addView.captureViewBitmap(it.width, it.height)
            bitmapView?.let {
                bitmaps.add(it)
            }
        }

        return bitmaps;
    }

    /**
     * Protected, so subclasses can release their own capture lists the same way.
     */
    protected fun recycleBitmaps(list: java.util.ArrayList<Bitmap>) {
        list.forEach {
            recycle(it)
        }
    }

    /**
     * Wraps Share in a card with a small top gap; initialize mounts it into the binding's share
     * view.
     */
    @Composable
    private fun share() {
        Card(modifier = Modifier
            .fillMaxWidth()
            .padding(top = 2.dp),
            elevation = 2.dp,
            content = {
                Share(sharePageProperty)
            })
    }

    @Composable
    fun Share(pageProperty: String = "") {
        val paddingAdjustSource = remember { MutableInteractionSource() }
        val context = LocalContext.current

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(178.dp)
                .background(Color.White),

            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = {
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 23.dp),
                    content = {
                        Column(
                            modifier = Modifier.clickable(interactionSource = paddingAdjustSource,
                                indication = null) {
                                // createShareViews is called at tap time, so the capture uses the
                                // sizes the views have at that moment.
                                shareScreenView(context, SHARE_MEDIA.WEIXIN, createShareViews())

                                if (pageProperty.isNotEmpty()) {
                                    TrackUtil.trackEventData(
                                        PageEvent.Builder().pageName("publicSharePage")
                                            .eventId("c_wechatShare_203")
                                            .addParam("detailPageName", pageProperty)
                                            .build()
                                    )
                                }
                            },
                            horizontalAlignment = Alignment.CenterHorizontally,
                            content = {
                                Image(painterResource(R.drawable.share_wechat_list),
                                    contentDescription = "wechat share")
                                Text(text = "微信好友",
                                    modifier = Modifier.padding(top = 5.dp),
                                    color = Color(0xFF747A86),
                                    fontSize = 13.sp,
                                    fontWeight = FontWeight.Normal)
                            })
                        Column(
                            modifier = Modifier.clickable(interactionSource = paddingAdjustSource,
                                indication = null) {
                                shareScreenView(context, SHARE_MEDIA.WEIXIN_CIRCLE, createShareViews())

                                if (pageProperty.isNotEmpty()) {
                                    TrackUtil.trackEventData(
                                        PageEvent.Builder().pageName("publicSharePage")
                                            .eventId("c_wechatCircleShare_204")
                                            .addParam("detailPageName", pageProperty)
                                            .build()
                                    )
                                }
                            },
                            horizontalAlignment = Alignment.CenterHorizontally,
                            content = {
                                Image(painterResource(R.drawable.share_wechat_line),
                                    contentDescription = "line share")
                                Text(text = "朋友圈",
                                    modifier = Modifier.padding(top = 5.dp),
                                    color = Color(0xFF747A86),
                                    fontSize = 13.sp,
                                    fontWeight = FontWeight.Normal)
                            })
                        Column(
                            modifier = Modifier.clickable(interactionSource = paddingAdjustSource,
                                indication = null) {
                                // On older systems this may first ask for storage permission, so
                                // the save can happen later in the callback.
                                checkPermissionAndStore(context)

                                if (pageProperty.isNotEmpty()) {
                                    TrackUtil.trackEventData(
                                        PageEvent.Builder().pageName("publicSharePage")
                                            .eventId("c_savePhoto_205")
                                            .addParam("detailPageName", pageProperty)
                                            .build()
                                    )
                                }
                            },
                            horizontalAlignment = Alignment.CenterHorizontally,
                            content = {
                                Image(painterResource(R.drawable.share_store_pic),
                                    contentDescription = "save image")
                                Text(text = "保存分享图",
                                    modifier = Modifier.padding(top = 5.dp),
                                    color = Color(0xFF747A86),
                                    fontSize = 13.sp,
                                    fontWeight = FontWeight.Normal)
                            })
                    })
                Divider(
                    modifier = Modifier.padding(top = 17.dp),
                    color = Color(0xFFEBECED),
                    thickness = 0.5.dp,
                )
                Text(text = "取消",
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight.Normal,
                    color = Color(0xFF909399),
                    fontSize = 15.sp,
                    modifier = Modifier
                        .clickable(interactionSource = paddingAdjustSource,
                            indication = null) {
                            // Cancel finishes the whole activity, not just the panel.
                            finish()

                            if (pageProperty.isNotEmpty()) {
                                TrackUtil.trackEventData(
                                    PageEvent.Builder().pageName("publicSharePage")
                                        .eventId("c_cancel_206")
                                        .addParam("detailPageName", pageProperty)
                                        .build()
                                )
                            }
                        }
                        .fillMaxWidth()
                        .padding(top = 19.dp))
            })

        // This view event sits in the composable body, so it is sent each time Share composes with
        // a non-empty pageProperty.
        if (pageProperty.isNotEmpty()) {
            TrackUtil.trackEventData(
                PageEvent.Builder().pageName("publicSharePage")
                    .eventId("v_publicSharePage_202")
                    .addParam("detailPageName", pageProperty)
                    .build()
            )
        }
    }

    private fun checkPermissionAndStore(context: Context) {
        // Below Q, storage read and write must be granted before saving. From Q onward the save
        // starts at once, with no runtime request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            XXPermissions.with(this)
                .permission(
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                )
                .request(object : OnPermissionCallback {
                    override fun onDenied(permissions: List<String>, allGranted: Boolean) {
                        // On denial the user is sent to the permission settings screen and nothing
                        // is saved. A failure auth event is also tracked.
                        XXPermissions.startPermissionActivity(this@BaseShareComposeActivity, permissions)

                        TrackUtil.trackEventMap("c_authOperation_521",
                            mutableMapOf<String, Any>(Pair("auth_content", "访问文件系统"),
                                Pair("is_success", false),
                                Pair("fail_reason", "用户拒绝")))
                    }

                    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                        // Saving starts only after the grant, and the views are measured at that
                        // point.
                        storeToLocal(context, createShareViews())

                        TrackUtil.trackEventMap("c_authOperation_521",
                            mutableMapOf<String, Any>(Pair("auth_content", "访问文件系统"),
                                Pair("is_success", true)))
                    }
                })
        } else {
            storeToLocal(context, createShareViews())
        }
    }

    /**
     * By default this returns one entry for composeScroll, with its own width and the summed
     * height of its direct children, so content beyond the visible area is captured. For example,
     * children of 400 and 900 px give a capture 1300 px tall. A null binding gives an empty list.
     * Overrides may return several views, and the first one becomes the merge base.
     */
    open fun createShareViews(): MutableList<ShareAddView> {
        val list = java.util.ArrayList<ShareAddView>()
        val binding = this@BaseShareComposeActivity.mBinding
        binding?.composeScroll?.let {
            var height = 0
            val count = it.childCount
            for (index in 0 until count) {
                val child = it.getChildAt(index)
                height += child.height
            }

            list.add(ShareAddView(it, it.width, height))
        }

        return list
    }

    /**
     * Every callback only logs at warn level, so the share result gives the user no feedback.
     */
    private class ShareListener : UMShareListener {
        override fun onStart(share_media: SHARE_MEDIA?) {
            XLogger.logWarn("ShareCompose", "onStart")
        }

        override fun onResult(share_media: SHARE_MEDIA?) {
            XLogger.logWarn("ShareCompose", "onResult")
        }

        override fun onError(share_media: SHARE_MEDIA?, throwable: Throwable?) {
            XLogger.logWarn("ShareCompose", "onError, error = ${throwable?.message}")
        }

        override fun onCancel(share_media: SHARE_MEDIA?) {
            XLogger.logWarn("ShareCompose", "onCancel")
        }
    }

    companion object {
        /**
         * IMAGE_ROOT is passed to ImageSaver as the directory argument, and IMAGE_PREFIX starts
         * each saved file name.
         */
        private const val IMAGE_ROOT = "/patient"
        private const val IMAGE_PREFIX = "contoso_"
    }
}
