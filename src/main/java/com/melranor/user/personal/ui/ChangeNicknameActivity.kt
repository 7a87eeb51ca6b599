/*
 * Edits the user's nickname. It loads the cached nickname into the view model and the input, and
 * mirrors every edit back into the view model. It sends the change when the button is tapped. The
 * view model's nickname is the single value shared by the watcher, the request, the tracking event
 * and the success broadcast. On success it shows a toast, posts the new nickname on
 * "event_edit_personal_info" for other screens and finishes.
 */
package com.melranor.user.personal.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.efs.sdk.launch.LaunchManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.umeng.pagesdk.PageManger
import com.melranor.base.activity.BaseMvvmActivity
import com.melranor.base.extension.lengthOrZero
import com.melranor.base.extension.onClick
import com.melranor.base.widgets.TitleBarListener
import com.melranor.user.databinding.UserActivityChangeNicknameBinding
import com.melranor.user.personal.viewmodel.ChangeNicknameViewModel
import toast.ToastUtil
import app.analytics.TrackUtil
import event.PageEvent
import user.cache.UserInfoCache

/**
 * Unlike the mobile screen, this one has no captcha step and no stopped flag.
 */
class ChangeNicknameActivity : BaseMvvmActivity<UserActivityChangeNicknameBinding, ChangeNicknameViewModel>() {
    companion object Launcher {
        fun start(context: Context) {
            // The screen needs no launch arguments, so an empty bundle is attached.
            startWithExtras(context, Bundle())
        }

        private fun startWithExtras(context: Context, bundle: Bundle) {
            val intent = Intent(context, ChangeNicknameActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    override fun getViewBinding() = UserActivityChangeNicknameBinding.inflate(layoutInflater)

    override fun statusBarDarkFont() = true

    override fun addObserver() {
        super.addObserver()
        mViewModel.successLiveData.observe(this) {
            ToastUtil.makeText(self, "修改成功").show()
            /** 通知修改其他页面 */
            LiveEventBus.get<String>("event_edit_personal_info").post(mViewModel.nickname)
            finish()
        }
    }

    override fun initView() {
        super.initView()
        /** 加载现有昵称 */
        mViewModel.nickname = UserInfoCache.getNickname() ?: ""
        // The cached value is set into the field here, and the watcher added in setListener keeps
        // the view model in step with later edits.
        mBinding?.etNickname?.setText(mViewModel.nickname)
    }

    override fun setListener() {
        super.setListener()
        mBinding?.titleBar?.setListener(object : TitleBarListener {
            override fun onBackClick() {
                finish()
            }
        })
        mBinding?.etNickname?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // Syncing on each edit lets changeNickname and the tracking event read the latest
                // text without touching the view.
                mViewModel.nickname = s.toString()
                // Only the length is checked, so a single space (length 1) enables the button
                // while an empty field (length 0) disables it.
                mBinding?.btnChange?.isEnabled = mViewModel.nickname.lengthOrZero() > 0
            }
        })
        mBinding?.btnChange?.onClick {
            // The tracking event is built right after this call and does not wait for
            // successLiveData, so every tap is recorded with the submitted nickname.
            mViewModel.changeNickname()
            val event = PageEvent.Builder()
                .pageName("editFormation") // 页面id
                .eventName("e_modifyName_126") // 事件id
                .addParam("context", mViewModel.nickname) // 用户编辑的名称
                .build()
            TrackUtil.trackEventData(event)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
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
        // No flag is kept here, so the success observer has no extra stopped check beyond its own
        // lifecycle owner.
        super.onStop()
    }
}
