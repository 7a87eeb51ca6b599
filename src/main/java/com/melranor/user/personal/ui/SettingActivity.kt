/*
 * Shows a settings screen whose five rows each open another screen or the favorites service and
 * log a click event. It also shows a red dot tip while BleDeviceManager.getOtaIfNeeded() returns
 * non-null. The dot is first set in setListener and then updated by the sticky red_dot_event
 * observer registered in addObserver. Both places use the same check, so the dot can be evaluated
 * twice when the screen opens.
 */
package com.melranor.user.personal.ui

import android.view.View
import app.analytics.TrackUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melranor.base.activity.BaseMvvmActivity
import com.melranor.base.extension.onClick
import com.melranor.base.widgets.TitleBarListener
import com.melranor.bledevice.BleDeviceManager
import com.melranor.user.about.ui.AboutViaActivity
import com.melranor.user.databinding.UserActivitySettingBinding
import com.melranor.user.device.ui.DeviceActivity
import com.melranor.user.feedback.ui.FeedBackNewActivity
import com.melranor.user.personal.viewmodel.SettingViewModel
import com.melranor.user.setting.UserSettingActivity
import reddot.RedDotActionData
import route.RouteAnnotation
import favorites.FavoritesManager

@RouteAnnotation("/user/setting")
class SettingActivity : BaseMvvmActivity<UserActivitySettingBinding,SettingViewModel>(){
    /**
     * observeSticky also hands the observer the most recently posted red dot event, so an event
     * posted before this screen existed still refreshes the dot.
     */
    override fun addObserver() {
        super.addObserver()
        // The red dot is shown while a device upgrade is pending
        LiveEventBus.get("red_dot_event", RedDotActionData::class.java).observeSticky(this) {
            // The event's payload is never read. Any red dot event only triggers a re-check of
            // BleDeviceManager.getOtaIfNeeded(), and the tip is visible exactly when that is non-null.
            if (BleDeviceManager.getOtaIfNeeded() != null){
                mBinding?.tvRedDot?.visibility = View.VISIBLE
            }else{
                mBinding?.tvRedDot?.visibility = View.GONE
            }
        }

    }
    override fun getViewBinding(): UserActivitySettingBinding = UserActivitySettingBinding.inflate(layoutInflater)
    override fun setListener() {
        super.setListener()
        mBinding?.titleBar?.setListener(object : TitleBarListener {
            override fun onBackClick() {
                this@SettingActivity.self.finish()
            }
        })
        mBinding?.llSysSetting?.onClick {
            UserSettingActivity.start(self)
            // Every row sends the same event id and the same page_title, module_name and
            // module_rank. Only icon_name and icon_rank differ: favorites 1, device 2, this row 3,
            // contact 4, about 5. Keep the ranks distinct when adding a row.
            TrackUtil.trackEventMap("c_pageClick_519",
                mutableMapOf("page_title" to "健康档案_设置", "module_name" to "设置", "module_rank" to 0,
                    "icon_name" to "系统设置","icon_rank" to 3))
        }

        mBinding?.llAboutUs?.onClick {
            AboutViaActivity.start(self)
            TrackUtil.trackEventMap("c_pageClick_519",
                mutableMapOf("page_title" to "健康档案_设置", "module_name" to "设置", "module_rank" to 0,
                    "icon_name" to "关于钥健康","icon_rank" to 5))
        }

        mBinding?.llContentCollect?.onClick {
            // Favorites opens through a service call rather than an Activity start, so no context
            // is passed here.
            FavoritesManager.getInstance().getCollectionService().open()
            TrackUtil.trackEventMap("c_pageClick_519",
                mutableMapOf("page_title" to "健康档案_设置", "module_name" to "设置", "module_rank" to 0,
                    "icon_name" to "我的收藏","icon_rank" to 1))
        }

        mBinding?.llMyDevice?.onClick {
            DeviceActivity.start(self)
            TrackUtil.trackEventMap("c_pageClick_519",
                mutableMapOf("page_title" to "健康档案_设置", "module_name" to "设置", "module_rank" to 0,
                    "icon_name" to "我的设备", "icon_rank" to 2
                ))
        }

        mBinding?.llContractUs?.onClick {
            FeedBackNewActivity.start(self)
            TrackUtil.trackEventMap("c_pageClick_519",
                mutableMapOf("page_title" to "健康档案_设置", "module_name" to "设置", "module_rank" to 0,
                    "icon_name" to "联系我们","icon_rank" to 4))
        }

        // Sets the starting state of the dot without waiting for an event. This uses the same rule
        // as the observer above, so change both blocks together. Nothing is set if the binding is
        // null.
        mBinding?.let {
            if (BleDeviceManager.getOtaIfNeeded() != null){
                it.tvRedDot.visibility = View.VISIBLE
            }else{
                it.tvRedDot.visibility = View.GONE
            }
        }
    }
}
