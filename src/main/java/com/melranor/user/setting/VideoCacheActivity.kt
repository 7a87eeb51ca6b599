/*
 * Runs the video cache settings screen: it shows the options held in VideoCacheViewModel's
 * LiveData and sends user changes back through the view model's setters. The two switches cannot
 * be tapped directly. Tapping their rows either flips a switch or opens a confirmation dialog, and
 * each switch's checked-change listener is the one place that pushes its new state to the view
 * model. Clearing the cache shows a loading overlay, which the clear-success observer removes.
 * Several lifecycle callbacks are wrapped with page-tracing calls placed around the super call.
 */
package com.melranor.user.setting

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.efs.sdk.launch.LaunchManager
import com.umeng.pagesdk.PageManger
import com.melranor.base.activity.BaseMvvmActivity
import com.melranor.base.dialog.ViaDialogWithTrack
import com.melranor.base.extension.onClick
import com.melranor.base.widgets.TitleBarListener
import com.melranor.user.databinding.ActivityVideoCacheBinding
import com.melranor.user.setting.ui.VideoDefinitionDialog
import com.melranor.user.setting.viewmodel.VideoCacheViewModel
import com.melranor.viaui.dialog.ViaDialog
import com.melranor.viaui.dialog.ViaDialogListener
import toast.ToastUtil

/**
 * @description：视频缓存
 */
class VideoCacheActivity:BaseMvvmActivity<ActivityVideoCacheBinding,VideoCacheViewModel>() {



    override fun getViewBinding(): ActivityVideoCacheBinding  = ActivityVideoCacheBinding.inflate(layoutInflater)


    override fun statusBarDarkFont(): Boolean = true


    override fun initView() {
        super.initView()
        // Blocking direct clicks sends every toggle through the row handlers in setListener, so
        // turning the cache off or turning operator download on can ask for confirmation first.
        mBinding?.swCache?.isClickable = false
        mBinding?.swOperator?.isClickable = false
    }

    @SuppressLint("SetTextI18n")
    override fun addObserver() {
        super.addObserver()
        // Each emission resets both switches; if a switch's state actually changes, its
        // checked-change listener runs and writes the value back to the view model, and for the
        // cache switch it also updates row visibility.
        mViewModel.videoOptionsData.observe(this){
            options ->

            //设置开关显示状态
            mBinding?.swCache?.isChecked = options.enableCache
            mBinding?.swOperator?.isChecked = options.enableOperatorNet

            //显示清晰度设置
            mBinding?.tvDefinition?.text = VideoCacheViewModel.getQualityLabels()[options.videoDefinition]
            // Keeps the quality preselected in the definition dialog in step with the stored
            // option.
            mViewModel.setSelectedDefinition(options.videoDefinition)
        }

        //缓存空间
        mViewModel.cacheSizeData.observe(this) {
            // The value is shown as given with an M suffix, so 12.5 is displayed as 12.5M.
            mBinding?.tvCacheSize?.text = "${it}M"
        }

        //清理缓存成功
        mViewModel.clearSuccessData.observe(this){
            hideCenterLoading()
            ToastUtil.makeText(this,"缓存清理成功").show()
            // The label is reset here directly instead of waiting for a new cacheSizeData value.
            mBinding?.tvCacheSize?.text = "0.00M"
        }
    }

    override fun setListener() {
        super.setListener()
        //返回
        mBinding?.titleBar?.setListener(object : TitleBarListener {
            override fun onBackClick() {
                finish()
            }
        })

        //提前缓存
        mBinding?.rlPreCache?.onClick {
            // Turning the cache off goes through a confirmation dialog, while turning it on is
            // immediate and reaches the view model through the switch listener.
            if (mBinding?.swCache?.isChecked == true){
                onCloseCacheRequest()
            }else{
                mBinding?.swCache?.isChecked = true
            }
        }

        //默认清晰度
        mBinding?.rlDefinition?.onClick {
            onDefinitionClick()
        }
        //运营商网络下载
        mBinding?.rlOperator?.onClick {
            // Works the opposite way to the cache row: enabling operator-network download needs
            // confirmation, while disabling it is immediate.
            if (mBinding?.swOperator?.isChecked == false){
                onOperatorRequest()
            }else{
                mBinding?.swOperator?.isChecked = false
            }
        }

        // Hiding the operator and definition rows while caching is off means those options can
        // only be reached when caching is enabled.
        mBinding?.swCache?.setOnCheckedChangeListener{
            _, isChecked ->
            //选中状态变化
            setCacheOptionsVisible(isChecked)
            mViewModel.setVideoCacheEnabled(isChecked)
        }

        mBinding?.swOperator?.setOnCheckedChangeListener{
            _, isChecked ->
            //选中状态变化
           mViewModel.setOperatorNetEnabled(isChecked)
        }

        //清理缓存
        mBinding?.rlClearCache?.onClick {
            mViewModel.clearCache()
            // The overlay stays on screen until clearSuccessData emits, and nothing else in this
            // class hides it.
            showCenterLoading("正在清理缓存")
        }
    }

    /**
     * 根据是否开启缓存显示或隐藏运营商网络和清晰度设置
     */
    private fun setCacheOptionsVisible(visible: Boolean){
        mBinding?.rlOperator?.visibility = if (visible) View.VISIBLE else View.GONE
        mBinding?.rlDefinition?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * 清晰度弹窗
     */
    private fun onDefinitionClick(){
        VideoDefinitionDialog.show {
            fm = supportFragmentManager
            quality = mViewModel.selectedDefinition
            listener = object : VideoDefinitionDialog.QualityListener{
                // Saves the chosen index in the view model and updates the label from the same
                // list, so the same range rule applies to quality.
                override fun onQualitySelected(quality: Int) {
                    mViewModel.setDefinition(quality)
                    mBinding?.tvDefinition?.text = VideoCacheViewModel.getQualityLabels()[quality]
                }
            }
        }
    }

    /**
     * 停止提前缓存
     */
    private fun onCloseCacheRequest(){
        ViaDialogWithTrack.show {
            fragmentManager = this@VideoCacheActivity.self.supportFragmentManager
            title = "温馨提示"
            content = "提前缓存有助于课程跟练流畅， 是否确认关闭？"
            positiveText = "暂不关闭"
            negativeText = "确定关闭"
            cancelable = false
            listener = (object : ViaDialogListener {
                override fun onDialogCancelled(dialog: ViaDialog) {
                    dialog.dismiss()
                }
                override fun onDialogOpened(dialog: ViaDialog) {
                    // Unchecking the switch, instead of calling the view model, lets the switch
                    // listener save the change and hide the dependent rows.
                    mBinding?.swCache?.isChecked = false
                    dialog.dismiss()
                }
                override fun onDialogClosed(dialog: ViaDialog) {
                }
            })
        }
    }

    /**
     * 打开运营商
     */
    private fun onOperatorRequest(){
        ViaDialogWithTrack.show {
            fragmentManager = this@VideoCacheActivity.self.supportFragmentManager
            title = "温馨提示"
            content = "运营商网络下载可能会导致超额流量， 确认开启？"
            positiveText = "取消"
            negativeText = "开启"
            cancelable = false
            listener = (object : ViaDialogListener {
                override fun onDialogCancelled(dialog: ViaDialog) {
                    dialog.dismiss()
                }
                override fun onDialogOpened(dialog: ViaDialog) {
                    // Checking the switch fires its listener, which saves the enabled state to the
                    // view model.
                    mBinding?.swOperator?.isChecked = true
                    dialog.dismiss()
                }
                override fun onDialogClosed(dialog: ViaDialog) {
                }
            })
        }
    }

    //页面生命周期性能埋点
    override fun onCreate(savedInstanceState: Bundle?) {
        // Launch traces record page phases, and the begin and end markers wrap super, so each page
        // trace spans the framework's own handling of onCreate.
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true)
        super.onCreate(savedInstanceState)
        PageManger.onTracePageEnd(this, "onCreate", true)
    }

    override fun onPause() {
        PageManger.onTracePageBegin(this, "onPause", true)
        super.onPause()
        PageManger.onTracePageEnd(this, "onPause", true)
    }

    override fun onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true)
        super.onRestart()
    }

    override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume", true)
        super.onResume()
        PageManger.onTracePageEnd(this, "onResume", true)
        // Recorded only after resume has finished, and with false as the last argument, unlike the
        // other launch traces.
        LaunchManager.onTracePage(this, "page_onResume", false)
    }

    override fun onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true)
        PageManger.onTracePageBegin(this, "onStart", true)
        super.onStart()
        PageManger.onTracePageEnd(this, "onStart", true)
    }

    override fun onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true)
        super.onStop()
    }

    companion object {

        private fun startWithExtras(context: Context, bundle: Bundle) {
            val intent = Intent(context, VideoCacheActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        /**
         * Opens the screen with an empty extras bundle, and startWithExtras is the only place that
         * builds and fires the Intent.
         */
        fun start(context: Context) {
            startWithExtras(context, Bundle())
        }
    }
}
