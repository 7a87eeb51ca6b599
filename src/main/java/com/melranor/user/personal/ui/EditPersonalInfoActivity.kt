/*
 * Personal-info editing screen: initData asks the view model to load the profile, and the
 * infoLiveData observer copies it into the avatar, name, sex, birthday, phone and WeChat views.
 * Row clicks open the avatar picker, the name or phone screens, the account cancellation screen,
 * WeChat authorisation or a logout confirmation, and each also sends the shared click-tracking
 * event. Changes made elsewhere come back through LiveEventBus keys: a generic change reloads the
 * profile, while name edits and WeChat binding update the views directly. The lifecycle overrides
 * wrap each super call in page tracing.
 */
package com.melranor.user.personal.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import app.analytics.TrackUtil
import com.efs.sdk.launch.LaunchManager
import com.hjq.permissions.XXPermissions
import com.jeremyliao.liveeventbus.LiveEventBus
import com.umeng.pagesdk.PageManger
import com.melranor.base.activity.BaseMvvmActivity
import com.melranor.base.dialog.ViaDialogWithTrack
import com.melranor.base.extension.setupSelectImage as initImageSelector
import com.melranor.base.extension.onClick
import com.melranor.base.extension.trimOrDefault
import com.melranor.base.util.TopNotifier
import com.melranor.base.widgets.TitleBarListener
import com.melranor.login.route.LoginRouter
import com.melranor.user.databinding.UserActivityEditPersonalInfoBinding
import com.melranor.user.personal.viewmodel.EditPersonalInfoViewModel
import com.melranor.viaui.dialog.ViaDialog
import com.melranor.viaui.dialog.ViaDialogListener
import com.melranor.viaui.dialog.ViaSelectImageDialog
import com.luck.picture.lib.entity.LocalMedia
import com.hjq.permissions.Permission
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import route.RouteAnnotation
import router.Router
import toast.ToastUtil

/**
 * 编辑个人信息页
 */
@RouteAnnotation("/user/userInfo")
class EditPersonalInfoActivity :
    BaseMvvmActivity<UserActivityEditPersonalInfoBinding, EditPersonalInfoViewModel>() {

    companion object {
        /**
         * Opens the screen with an empty Bundle through startWithExtras, so no extras reach it.
         */
        fun start(context: Context) {
            startWithExtras(context, Bundle())
        }

        private fun startWithExtras(context: Context, bundle: Bundle) {
            Intent(context, EditPersonalInfoActivity::class.java).also {
                it.putExtras(bundle)
                context.startActivity(it)
            }
        }
    }

    /**
     * Built lazily on the first avatar tap and reused afterwards, so the image selector is
     * configured only once per activity instance.
     */
    private var selectPhotoDialog: ViaSelectImageDialog? = null
    override fun getViewBinding(): UserActivityEditPersonalInfoBinding {
        return UserActivityEditPersonalInfoBinding.inflate(layoutInflater)
    }

    override fun initData() {
        super.initData()
        // The result arrives through infoLiveData, whose observer in addObserver fills the views;
        // the same load runs again whenever "user_event_change_info" is posted.
        mViewModel.loadPersonalInfo()
    }

    override fun setListener() {
        super.setListener()
        mBinding?.titleBar?.setListener(object : TitleBarListener {
            override fun onBackClick() {
                finish()
            }
        })
        // Every row click sends "c_pageClick_519" with the same page_title, module_name and
        // module_rank 0. Only icon_name and icon_rank differ, and the ranks run from 0 for the
        // avatar to 7 for logout in the order the rows are wired here.
        mBinding?.rlUserAvatar?.onClick {
            //修改头像点击
            choosePhoto()
            mutableMapOf(
                "page_title" to "健康档案_个人信息",
                "module_name" to "个人信息",
                "module_rank" to 0,
                "icon_name" to "头像",
                "icon_rank" to 0,
            ).also {
                TrackUtil.trackEventWithParams("c_pageClick_519", it)
            }
        }
        mBinding?.rlUserNickname?.onClick {
            //修改姓名
            ChangeNicknameActivity.start(self)
            mutableMapOf(
                "page_title" to "健康档案_个人信息",
                "module_name" to "个人信息",
                "module_rank" to 0,
                "icon_name" to "姓名",
                "icon_rank" to 1,
            ).also {
                TrackUtil.trackEventWithParams("c_pageClick_519", it)
            }
        }
        mBinding?.rlUserSex?.onClick {
            //性别
            mutableMapOf(
                "page_title" to "健康档案_个人信息",
                "module_name" to "个人信息",
                "module_rank" to 0,
                "icon_name" to "性别",
                "icon_rank" to 2,
            ).also {
                TrackUtil.trackEventWithParams("c_pageClick_519", it)
            }
        }
        mBinding?.rlUserBirthday?.onClick {
            //生日
            mutableMapOf(
                "page_title" to "健康档案_个人信息",
                "module_name" to "个人信息",
                "module_rank" to 0,
                "icon_name" to "生日",
                "icon_rank" to 3,
            ).also {
                TrackUtil.trackEventWithParams("c_pageClick_519", it)
            }
        }
        mBinding?.btnBindWechat?.onClick {
            //绑定微信
            val pLoginRouter = Router.build("/login/service").navigation() as LoginRouter?
            pLoginRouter?.weChatAuth("auth_state_from_personal")
            mutableMapOf(
                "page_title" to "健康档案_个人信息",
                "module_name" to "个人信息",
                "module_rank" to 0,
                "icon_name" to "微信号",
                "icon_rank" to 4,
            ).also {
                TrackUtil.trackEventWithParams("c_pageClick_519", it)
            }
        }
        mBinding?.rlUserMobile?.onClick {
            //修改手机号
            TrackUtil.trackEvent("c_modifyPhone_129", "editFormation")
            ChangeMobileActivity.start(self, mViewModel.nickname)
            mutableMapOf(
                "page_title" to "健康档案_个人信息",
                "module_name" to "个人信息",
                "module_rank" to 0,
                "icon_name" to "手机号",
                "icon_rank" to 5,
            ).also {
                TrackUtil.trackEventWithParams("c_pageClick_519", it)
            }
        }

        mBinding?.rlWriteOff?.onClick {
            //注销账号
            WriteOffNoticeActivity.launch(self)
            TrackUtil.trackEvent("c_cancelAccount_127", "editFormation")
            mutableMapOf(
                "page_title" to "健康档案_个人信息",
                "module_name" to "个人信息",
                "module_rank" to 0,
                "icon_name" to "注销账号",
                "icon_rank" to 6,
            ).also {
                TrackUtil.trackEventWithParams("c_pageClick_519", it)
            }
        }

        mBinding?.btnLogout?.onClick {
            //退出登录
            TrackUtil.trackEvent("c_exitLogin_128", "editFormation")
            // This only shows the confirmation dialog; the view model's logout runs from inside
            // the dialog listener.
            logout()
            mutableMapOf(
                "page_title" to "健康档案_个人信息",
                "module_name" to "个人信息",
                "module_rank" to 0,
                "icon_name" to "退出登录",
                "icon_rank" to 7,
            ).also {
                TrackUtil.trackEventWithParams("c_pageClick_519", it)
            }
        }
    }

    //选择头像
    private val imageResultCallback = object : OnResultCallbackListener<LocalMedia> {
        override fun onResult(list: ArrayList<LocalMedia>?) {
            // Null and empty results are handled the same way. postValue lets the message be
            // raised from whatever thread the picker calls back on.
            if (list.isNullOrEmpty()) {
                mViewModel.toastMessage.postValue("选择图片失败~")
            } else {
                // Only the first selected item is used. Its compressed path is uploaded and also
                // shown in the avatar view straight away, before the upload finishes;
                // successLiveData later raises the confirmation toast.
                mViewModel.uploadAvatar(self, list[0].compressPath)
                mBinding?.ivUserAvatar?.setUrl(list[0].compressPath)
            }
        }

        // Cancelling the picker leaves the current avatar and the view model unchanged.
        override fun onCancel() {}

    }


    //选择照片
    private fun choosePhoto() {
        // The dialog and its selector setup, including the result callback, are created together
        // once, so later taps reuse the same callback.
        if (selectPhotoDialog == null) {
            selectPhotoDialog = ViaSelectImageDialog.create()
            selectPhotoDialog?.initImageSelector(
                self,
                imageResultCallback,
                true,
                true,
                false
            )
        }

        // The notice appears when either the storage group or the camera permission is missing. It
        // does not block anything, because the dialog below is shown in every case.
        if (!(XXPermissions.isGranted(
                this,
                Permission.Group.STORAGE
            ) && XXPermissions.isGranted(
                this,
                Manifest.permission.CAMERA
            ))
        ) {
            TopNotifier.showTopNotification(
                "相机/存储权限使用说明",
                "拍摄照片，更新用户头像。"
            )
        }
        selectPhotoDialog?.showDialog(supportFragmentManager)
    }

    //退出登录弹框
    private fun logout() {
        // The builder block sets the dialog's fragment manager, texts and listener before it is
        // shown.
        ViaDialogWithTrack.show {
            this.fragmentManager = supportFragmentManager
            this.title = "确认退出登录？"
            this.content = "退出登录后将不能继续进行心血管改善训练计划"
            this.negativeText = "取消"
            this.positiveText = "退出"
            this.listener = object : ViaDialogListener {
                override fun onDialogOpened(dialog: ViaDialog) {
                    dialog.dismissDialog()
                }

                // Only this callback calls mViewModel.logout(). onDialogOpened just dismisses the
                // dialog, and onDialogClosed does nothing.
                override fun onDialogCancelled(dialog: ViaDialog) {
                    dialog.dismissDialog()
                    mViewModel.logout()
                }

                override fun onDialogClosed(dialog: ViaDialog) {
                }
            }
        }
    }

    /**
     * 刷新微信绑定状态显示
     */
    private fun refreshWeChatBind(isBound: Boolean) {
        // Exactly one of the bind button and the WeChat nickname text is visible: the nickname
        // when bound, the button when not.
        if (isBound) {
            mBinding?.btnBindWechat?.visibility = View.GONE
            mBinding?.tvWechatNickname?.visibility = View.VISIBLE
        } else {
            mBinding?.btnBindWechat?.visibility = View.VISIBLE
            mBinding?.tvWechatNickname?.visibility = View.GONE
        }
    }

    override fun addObserver() {
        super.addObserver()
        //个人信息
        mViewModel.infoLiveData.observe(this) {
            // When the binding is null, the update is skipped entirely, including the nickname
            // field on the view model.
            mBinding?.let { binding ->
                mViewModel.nickname = it.phone.trimOrDefault("")
                binding.ivUserAvatar.setUrl(it.avatar)
                binding.tvUserNickname.text = it.nickname.trimOrDefault("--")
                binding.tvUserSex.text = it.sex.trimOrDefault("男")
                binding.tvUserBirthday.text = it.birthday
                binding.tvUserMobile.text = it.phone.trimOrDefault("--")
                binding.tvWechatNickname.text = it.weChatNickname.trimOrDefault("")
                // The bound flag from the loaded profile decides which WeChat view shows, so a
                // reload can switch back to the bind button.
                refreshWeChatBind(it.isWechatBound)
            }
        }
        //个人信息变更后重新加载
        LiveEventBus.get<Any?>("user_event_change_info")
            .observe(this, object : Observer<Any?> {
                // Any payload, including null, triggers a full reload; the value itself is
                // ignored.
                override fun onChanged(t: Any?) {
                    mViewModel.loadPersonalInfo()
                }
            })
        //编辑个人信息（姓名）
        LiveEventBus.get("event_edit_personal_info", String::class.java).observe(this,
            Observer {
                // The new name is shown at once, before saveNickname runs, so the screen does not
                // wait for a reload.
                mBinding?.tvUserNickname?.text = it
                mViewModel.saveNickname(it)
            })
        //绑定微信成功
        LiveEventBus.get("phone_bind_wechat_success", String::class.java).observe(this, {
            // The posted string becomes the WeChat nickname text, and the screen switches to the
            // bound state without reloading the profile.
            mBinding?.let { binding ->
                binding.tvWechatNickname.text = it.trimOrDefault("--")
                refreshWeChatBind(true)
            }
        })
        //成功修改头像
        mViewModel.successLiveData.observe(this) {
            // A toast is shown for every emission of successLiveData.
            ToastUtil.makeText(self, "修改头像成功").show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Launch tracing is recorded before the base onCreate. The page trace begin and end
        // bracket super, so the measured span covers the base activity's creation work; the other
        // lifecycle overrides follow the same pattern.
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
        // The resume launch trace runs after super and passes false, unlike the other
        // LaunchManager calls, which run before super and pass true.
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

    override fun statusBarDarkFont(): Boolean = true

    /**
     * The page view event id and page name that this activity returns to its base class.
     */
    override fun trackEventVId(): String = "v_editFormation_182"

    override fun trackEventVPage(): String = "editFormation"

}
