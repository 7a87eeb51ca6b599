/*
 * Builds the personal-center screen: a user header, a health board for weight, heart-lung and
 * blood-fat records, a fixed tools menu, a horizontal health menu and the version label, and sends
 * tracking events as the user views and taps. Cached user info and menu lists are filled in
 * initView, and the view model's infoEvent and bodyQuotaEvent streams then overwrite the header
 * and board. onResume asks for locally stored body data first and then for fresh personal info and
 * body data. Both routes lead to the same observers, which decide whether a local result may
 * replace what is already shown.
 */
package com.melranor.user.personal.ui

import app.analytics.TrackUtil
import android.graphics.Color
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melranor.base.adapter.BaseAdapter
import com.melranor.base.util.dpToPx
import com.melranor.base.extension.colorOf as getColorRes
import com.melranor.base.extension.drawableOf as getDrawable
import com.melranor.base.extension.lengthOrZero
import com.melranor.base.extension.trimOrDefault
import com.melranor.base.extension.applyBackground
import com.melranor.base.extension.onSafeClick as setClickListener
import com.melranor.base.extension.setupVertical as setupRecyclerView
import com.melranor.base.extension.setupRefresh
import com.melranor.base.fragment.BaseLazyFragment
import com.melranor.base.util.AppInfoUtils
import com.melranor.user.R
import com.melranor.user.about.ui.AboutViaActivity
import com.melranor.user.databinding.UserFragmentPersonalBinding
import com.melranor.user.databinding.UserRecyclerItemPersonalMenuBinding
import com.melranor.user.device.ui.DeviceActivity
import com.melranor.user.feedback.ui.FeedBackNewActivity
import com.melranor.user.heartlung.ui.HeartLungListActivity
import com.melranor.user.personal.adapter.HealthMenuAdapter
import com.melranor.user.personal.repo.PersonalRepository
import com.melranor.user.personal.viewmodel.PersonalViewModel
import com.melranor.user.setting.UserSettingActivity
import com.melranor.user.weight.ui.WeightActivity
import config.UrlConfig
import favorites.FavoritesManager
import com.melranor.user.data.PersonalMenuData as MenuItem
import router.Router
import route.RouteAnnotation
import user.cache.UserInfoCache

@RouteAnnotation("/user/personal")
class PersonalFragment : BaseLazyFragment<UserFragmentPersonalBinding, PersonalViewModel>() {
    /**
     * Assigned in initView before its list is set. Any use before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var personalMenuAdapter: BaseAdapter<MenuItem, BaseViewHolder>
    /**
     * Created on first access, which is the setList call in initView.
     */
    private val healthMenuAdapter: HealthMenuAdapter by lazy { HealthMenuAdapter() }

    /**
     * Builds the adapter for the tools menu. Binding reads icon, text and red-dot flag from each
     * item. Clicks are dispatched by adapter position, not by item content.
     */
    private fun personalMenuAdapter(): BaseAdapter<MenuItem, BaseViewHolder> =
        BaseAdapter<MenuItem, BaseViewHolder>(R.layout.user_recycler_item_personal_menu).apply {

            callback = object : BaseAdapter.ItemBinder<MenuItem> {
                override fun bind(holder: BaseViewHolder, item: MenuItem) {
                    // A new view binding is made on each bind from the holder's recycled view.
                    UserRecyclerItemPersonalMenuBinding.bind(holder.itemView).apply {
                        ivMenuIcon.setImageDrawable(getDrawable(selfContext, item.menuIcon))
                        tvMenuText.setText(item.menuText)
                        tvRedDot.isVisible = item.showRedDot
                    }
                }
            }
            // Each branch assumes getMenuItems returns the items in this exact order. Positions
            // above 4 fall through the when and do nothing.
            setOnItemClickListener { _, _, position ->
                when (position) {
                    // Every branch opens its target first, then sends c_pageClick_519 with
                    // module_rank 3 and an icon_rank equal to the clicked position.
                    0 -> {
                        FavoritesManager.getInstance().favorites.open()
                        TrackUtil.trackEventMap(
                            "c_pageClick_519",
                            mutableMapOf(
                                "page_title" to "个人中心",
                                "module_name" to "常用工具",
                                "module_rank" to 3,
                                "icon_name" to "我的收藏",
                                "icon_rank" to 0
                            )
                        )
                    }
                    1 -> {
                        DeviceActivity.start(selfContext)
                        TrackUtil.trackEventMap(
                            "c_pageClick_519",
                            mutableMapOf(
                                "page_title" to "个人中心",
                                "module_name" to "常用工具",
                                "module_rank" to 3,
                                "icon_name" to "我的设备",
                                "icon_rank" to 1
                            )
                        )
                    }
                    2 -> {
                        UserSettingActivity.start(selfContext)
                        TrackUtil.trackEventMap(
                            "c_pageClick_519",
                            mutableMapOf(
                                "page_title" to "个人中心",
                                "module_name" to "常用工具",
                                "module_rank" to 3,
                                "icon_name" to "系统设置",
                                "icon_rank" to 2
                            )
                        )
                    }
                    3 -> {
                        FeedBackNewActivity.start(selfContext)
                        TrackUtil.trackEventMap(
                            "c_pageClick_519",
                            mutableMapOf(
                                "page_title" to "个人中心",
                                "module_name" to "常用工具",
                                "module_rank" to 3,
                                "icon_name" to "联系我们",
                                "icon_rank" to 3
                            )
                        )
                    }
                    4 -> {
                        AboutViaActivity.start(selfContext)
                        TrackUtil.trackEventMap(
                            "c_pageClick_519",
                            mutableMapOf(
                                "page_title" to "个人中心",
                                "module_name" to "常用工具",
                                "module_rank" to 3,
                                "icon_name" to "关于钥健康",
                                "icon_rank" to 4
                            )
                        )
                    }
                }
            }
        }

    /**
     * Turns a record label into a highlighted pill. It applies the framed oval background, sets
     * 8dp horizontal and 1dp vertical padding, and uses the given text color. This is the style
     * for entries that need attention.
     */
    private fun setRecordTimeColor(view: AppCompatTextView, color: Int) {
        view.applyBackground(getDrawable(selfContext, R.drawable.via_bg_ovl_white_frame)!!)
        view.setPadding(
            dpToPx(selfContext, 8f),
            dpToPx(selfContext, 1f),
            dpToPx(selfContext, 8f),
            dpToPx(selfContext, 1f)
        )
        view.setTextColor(color)
    }

    /**
     * Chooses text and style from the days until the next record. For example, day = 3 gives the
     * countdown text on no background in white. Day = 0 gives the due text and day = -2 the
     * overdue text, both drawn as a pill in the given color.
     */
    private fun setRecordTimeView(view: AppCompatTextView, day: Int, color: Int) {
        view.text = if (day > 0) {
            "下次采集: ${day}天后"
        } else if (day == 0) {
            "已到再次采集时间"
        } else {
            "已超时"
        }

        // Only due or overdue entries get the pill. The else branch clears any pill left from an
        // earlier update, because the same view is reused on each refresh.
        if (day <= 0) {
            setRecordTimeColor(view, color)
        } else {
            view.background = null
            view.setTextColor(Color.WHITE)
        }
    }

    override fun addObserver() {
        super.addObserver()
        // Fills the header from fresh personal info. Blank nickname or level parts show "--", so
        // the level reads like 等级--/-- when both are missing.
        mViewModel.infoEvent.observe(this) {
            mBinding.ivUserAvatar.loadImage(it.avatar, R.drawable.image_placeholder)
            mBinding.tvUserNickname.text = it.nickname.trimOrDefault("--")
            mBinding.tvExerciseLevel.text = "等级${it.aerobicLevel.trimOrDefault("--")}/${it.totalLevel.trimOrDefault("--")}"
        }
        mViewModel.bodyQuotaEvent.observe(this) {
            // Locally cached data does not overwrite values already shown
            if (it.fromLocal && !mBinding.healthBillboard.heartLungText.text.isNullOrEmpty()) {
                return@observe
            }
            // Runs before any view is touched, for network results and for local results that got
            // past the check.
            mViewModel.saveBodyQuota(it)
            mBinding.healthBillboard.healthWeightText.text = it.weight.trimOrDefault("--")
            // A null or empty weight counts as no record. It gets the placeholder text in a purple
            // pill instead of a relative date.
            if (it.weight.lengthOrZero() == 0) {
                mBinding.healthBillboard.lastRecordWeightText.text = "暂无体重记录"
                setRecordTimeColor(
                    mBinding.healthBillboard.lastRecordWeightText,
                    getColorRes(selfContext, R.color.color_9A6EFF)
                )
            } else {
                mBinding.healthBillboard.lastRecordWeightText.text =
                    "上次记录: ${mViewModel.formatRelativeDate(it.weightRecordTime)}"
                // Clears the pill that an earlier empty-weight update may have set.
                mBinding.healthBillboard.lastRecordWeightText.background = null
                mBinding.healthBillboard.lastRecordWeightText.setTextColor(Color.WHITE)
            }
            mBinding.healthBillboard.heartLungText.text = it.cardioPulmanory
            // The heart-lung countdown always updates. Its color is passed but is only used when
            // the day count is zero or negative.
            setRecordTimeView(
                mBinding.healthBillboard.recordHealthHeartText, it.cardioPulmanoryDay,
                getColorRes(selfContext, R.color.color_36BCE1)
            )

            // When hdlcJson is null the blood-fat views are not touched and keep their previous
            // values.
            it.hdlcJson?.run {
                setRecordTimeView(
                    mBinding.healthBillboard.recordBloodFatText, day,
                    getColorRes(selfContext, R.color.color_316CF5)
                )
                // Each missing lipid value is shown as "0" rather than left empty.
                mBinding.healthBillboard.totalCholesterolQuota.setQuotaValue(tc ?: "0")
                mBinding.healthBillboard.triglycerideQuota.setQuotaValue(tg ?: "0")
                mBinding.healthBillboard.hdlcQuota.setQuotaValue(hdlc ?: "0")
                mBinding.healthBillboard.ldlcQuota.setQuotaValue(ldlc ?: "0")
            }
        }
    }

    override fun getViewBinding() = UserFragmentPersonalBinding.inflate(layoutInflater)

    override fun initView(view: View) {
        super.initView(view)
        // A pull starts both fetches and then ends the spinner right away. Results arrive later
        // through the observers.
        mBinding.refreshLayout.setupRefresh(true, false, refreshBlock = {
            mViewModel.fetchPersonalInfo()
            mViewModel.fetchBodyQuota()
            mBinding.refreshLayout.finishRefresh()
        })

        // Shows the cached avatar and nickname at once, so the header is not blank while infoEvent
        // is pending.
        UserInfoCache.getUserInfo()?.run {
            mBinding.ivUserAvatar.loadImage(avatar, R.drawable.image_placeholder)
            mBinding.tvUserNickname.text = nickname.trimOrDefault("--")
        }
        // Must run before setList below, because that call reads the lateinit field.
        personalMenuAdapter = personalMenuAdapter()
        personalMenuAdapter.setList(PersonalRepository.instance.getMenuItems())
        mBinding.recyclerPersonalMenu.setupRecyclerView(personalMenuAdapter)

        healthMenuAdapter.setList(PersonalRepository.instance.getHealthMenuItems())
        // Unlike the tools menu, the health menu scrolls horizontally.
        mBinding.recyclerHealthMenu.setLayoutManager(LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false))
        mBinding.recyclerHealthMenu.setAdapter(healthMenuAdapter)

        mBinding.tvViaAppVersion.text = "版本号：V${AppInfoUtils.getVersionName(selfContext)}"
    }

    /**
     * Pairs with trackEnter in onVisible under the same key. The base class supplies leaveTime and
     * duration for the leave event.
     */
    override fun onInvisible() {
        super.onInvisible()
        TrackUtil.trackLeave("v_personalHome_181", "personalHome", leaveTime, duration)
    }

    override fun onResume() {
        super.onResume()
        // The local lookup is requested before the network fetches. The bodyQuotaEvent check then
        // keeps a late local result from overwriting fresher data.
        mViewModel.searchLocalBodyQuota()
        mViewModel.fetchPersonalInfo()
        mViewModel.fetchBodyQuota()
    }

    /**
     * Sends a page view and marks the enter time on each time the fragment becomes visible.
     */
    override fun onVisible() {
        super.onVisible()
        TrackUtil.trackEventMap(
            "v_pageView_537",
            mutableMapOf(
                "page_title" to "个人中心"
            )
        )
        TrackUtil.trackEnter("v_personalHome_181", "personalHome", enterTime)
    }

    override fun setListener() {
        super.setListener()
        // The avatar tap only records a tracking event and opens nothing.
        mBinding.ivUserAvatar.setClickListener {
            TrackUtil.trackEvent("c_avatar_124", "personalHome")
        }
        // Opens profile editing and tracks it as module_rank 0, with no icon fields.
        mBinding.ivUserInfo.setClickListener {
            EditPersonalInfoActivity.start(selfContext)
            TrackUtil.trackEventMap(
                "c_pageClick_519",
                mutableMapOf(
                    "page_title" to "个人中心",
                    "module_name" to "个人信息",
                    "module_rank" to 0
                )
            )
        }
        // The three board tiles share module_rank 1. Each sends its own fixed icon_rank: weight 0,
        // heart-lung 2, blood fat 1.
        mBinding.healthBillboard.healthWeightLayout.setClickListener {
            WeightActivity.launch(selfContext)
            TrackUtil.trackEventMap(
                "c_pageClick_519",
                mutableMapOf(
                    "page_title" to "个人中心",
                    "module_name" to "信息记录",
                    "module_rank" to 1,
                    "icon_name" to "体重",
                    "icon_rank" to 0
                )
            )
        }
        mBinding.healthBillboard.heartLungLayout.setClickListener {
            HeartLungListActivity.start(selfContext)
            TrackUtil.trackEventMap(
                "c_pageClick_519",
                mutableMapOf(
                    "page_title" to "个人中心",
                    "module_name" to "信息记录",
                    "module_rank" to 1,
                    "icon_name" to "心肺",
                    "icon_rank" to 2
                )
            )
        }
        // Blood-fat details open in the hybrid web route, with the address passed as the "url"
        // extra.
        mBinding.healthBillboard.bloodFatLayout.setClickListener {
            Router.route("/hybrid/web")
                .withExtra("url", UrlConfig.bloodFatUrl)
                .buildAndExecute()
            TrackUtil.trackEventMap(
                "c_pageClick_519",
                mutableMapOf(
                    "page_title" to "个人中心",
                    "module_name" to "信息记录",
                    "module_rank" to 1,
                    "icon_name" to "血脂",
                    "icon_rank" to 1
                )
            )
        }
        // Opens the exercise-level page through the same web route. Unlike the other taps, it
        // sends no tracking event.
        mBinding.tvExerciseLevel.setClickListener {
            Router.route("/hybrid/web")
                .withExtra("url", UrlConfig.exerciseLevelUrl)
                .buildAndExecute()
        }
    }
}
