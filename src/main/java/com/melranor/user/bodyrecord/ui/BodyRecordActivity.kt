/*
 * Shows a user's body record: weight, height, blood fat, waist, a heart-lung summary and a small
 * strip of body photos. Each row opens its own screen, and most rows also log a click event. On
 * every resume the view model is asked for the locally stored record and then for a fresh one. The
 * bodyInfo observer fills the text views, and the listData observer fills the photo strip. The
 * empty-page and network-error views are built lazily, and the error view's refresh reloads the
 * record.
 */
package com.melranor.user.bodyrecord.ui

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.analytics.TrackUtil
import com.melranor.base.activity.BaseMvvmActivity
import com.melranor.base.databinding.ViaLayoutEmptyNetErrorBinding
import com.melranor.base.emptypages.EmptyPagesAttacher
import com.melranor.base.emptypages.EmptyPagesContainer
import com.melranor.base.extension.setupVertical as bindAdapter
import com.melranor.base.util.dp2px
import com.melranor.base.extension.onSafeClick
import com.melranor.base.extension.setupRefresh as setRefreshAction
import com.melranor.base.extension.trimOrDefault
import com.melranor.base.widgets.TitleBarListener
import com.melranor.user.R
import com.melranor.user.bodyrecord.adapter.BodyPhotoSmallAdapter
import com.melranor.user.bodyrecord.viewmodel.BodyRecordViewModel
import com.melranor.user.databinding.UserActivityBodyRecordBinding
import com.melranor.user.heartlung.ui.HeartLungListActivity
import com.melranor.user.beldavo.ui.BeldavoActivity
import com.melranor.user.weight.ui.WeightActivity
import config.UrlConfig
import router.Router

class BodyRecordActivity : BaseMvvmActivity<UserActivityBodyRecordBinding, BodyRecordViewModel>() {
    /**
     * Assigned only in initView, and only when the binding has llBodyRecord, so emptyPages must
     * not be read before that or it throws UninitializedPropertyAccessException.
     */
    private lateinit var emptyBindViews: View

    /**
     * The wrapper is created once, on first access, around whatever view emptyBindViews holds at
     * that moment.
     */
    private val emptyPagesLazy by lazy {
        EmptyPagesAttacher.wrapView(emptyBindViews)
    }

    private val noNetworkBindingLazy by lazy { ViaLayoutEmptyNetErrorBinding.inflate(layoutInflater) }

    override fun getViewBinding(): UserActivityBodyRecordBinding = UserActivityBodyRecordBinding.inflate(layoutInflater)

    override val emptyPages: EmptyPagesContainer get() = emptyPagesLazy

    override val netErrorStateView: View get() = getNoNetworkBinding().root

    private val bodyPhotoAdapter: BodyPhotoSmallAdapter by lazy { BodyPhotoSmallAdapter() }

    /**
     * Inflated once and reused, so the later add and remove calls always refer to the same footer
     * instance.
     */
    private val footerViewLazy by lazy { View.inflate(self, R.layout.user_recycler_footer_body_photo, null) }

    override fun initView() {
        super.initView()
        mBinding?.llBodyRecord?.let { emptyBindViews = it }
        mBinding?.recyclerBodyPhoto?.bindAdapter(bodyPhotoAdapter)
        // Pull-to-refresh on the network-error page only reloads the record; load-more is turned
        // off there.
        getNoNetworkBinding().emptyRefresh.setRefreshAction(loadMoreEnabled = false, refreshBlock = {
            mViewModel.loadBodyInfo()
        })
    }

    override fun setListener() {
        super.setListener()
        mBinding?.titleBar?.setListener(object : TitleBarListener {
            override fun onBackClick() {
                finish()
            }

        })
        mBinding?.apply {
            // The height row opens the full photo list, the same screen the strip's footer opens.
            rlBodyHeight.onSafeClick {
                TrackUtil.trackEvent("c_viewAllPictures_131", "recordPhysical")
                BodyPhotoListActivity.launch(self)
            }
            llAddBodyPhoto.onSafeClick{
                TrackUtil.trackEvent("c_addPicture_130", "recordPhysical")
                AddBodyPhotoActivity.startWithTaskId(self)
            }
            rlBodyWaist.onSafeClick {
                TrackUtil.trackEvent("c_weight_132", "recordPhysical")
                WeightActivity.launch(self)
            }
            rlBodyPhoto.onSafeClick {
                BeldavoActivity.start(self)
            }
            rlBodyBloodFat.onSafeClick {
                TrackUtil.trackEvent("c_BL_133", "recordPhysical")
                // The blood fat row opens a hybrid web page through the router, with its address
                // taken from UrlConfig.
                Router.create("/hybrid/web")
                    .withParam("url", UrlConfig.url()).buildAndExecute()
            }
            rlBodyHeartLung.onSafeClick {
                TrackUtil.trackEvent("c_heartLung_134", "recordPhysical")
                HeartLungListActivity.start(self)
            }
        }
    }

    override fun addObserver() {
        super.addObserver()
        mViewModel.bodyInfo.observe(this) {
            mBinding?.apply {
                // Locally cached data does not overwrite values already on screen
                if (!(it.fromLocal && !tvBodyWeight.text.isNullOrEmpty())){
                    // Every record that passes the check is saved, including a local one shown on
                    // an empty screen.
                    mViewModel.saveBodyRecordData(it)
                    // Empty values clear the field rather than show a bare unit such as "kg".
                    tvBodyWeight.text = if (it.weight.isNotEmpty()) "${it.weight}kg" else ""
                    tvBodyHeight.text = if (it.height.isNotEmpty()) "${it.height}cm" else ""
                    tvBodyBloodFat.text = if (it.hdlc.isNotEmpty()) "HDLC:${it.hdlc}mmol" else ""
                    tvBodyHeartLung.text = it.cardioPulmanoryDescritption.trimOrDefault("")
                    tvBodyWaist.text = if (it.lumbar.isNullOrEmpty()) "" else "${it.lumbar}cm"
                }
            }
        }
        mViewModel.listData.observe(this) {
            val retList = mViewModel.extractItems(it)
            if (retList.isNotEmpty()) {
                mBinding?.recyclerBodyPhoto?.visibility = View.VISIBLE
                // With more than three items only the first three are shown, plus a footer; for
                // five photos, items 0 to 2 appear and then the footer.
                if (retList.size > 3) {
                    bodyPhotoAdapter.setList(retList.subList(0, 3))
                    // The check keeps the footer from being added again on each new list.
                    if (!bodyPhotoAdapter.hasFooterLayout()) {
                        // The footer is 58dp wide, as tall as its parent and centred.
                        footerViewLazy.layoutParams =
                            LinearLayout.LayoutParams(dp2px(58f), ViewGroup.LayoutParams.MATCH_PARENT)
                                .apply { gravity = Gravity.CENTER }
                        footerViewLazy.onSafeClick { BodyPhotoListActivity.launch(self) }
                        bodyPhotoAdapter.addFooterView(footerViewLazy, orientation = LinearLayout.HORIZONTAL)
                    }
                } else {
                    // With three or fewer items all of them are shown and the footer is taken
                    // away.
                    bodyPhotoAdapter.setList(retList)
                    bodyPhotoAdapter.removeFooterView(footerViewLazy)
                }
            } else {
                mBinding?.recyclerBodyPhoto?.visibility = View.GONE
                // The list is cleared in place rather than through setList, so a full data-set
                // refresh is needed to redraw the now empty adapter.
                bodyPhotoAdapter.data.clear()
                bodyPhotoAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The local lookup is requested before the network load on each resume.
        mViewModel.searchLocalBodyRecordData()
        mViewModel.loadBodyInfo()
    }

    override fun statusBarDarkFont(): Boolean = true

    /**
     * Page id sent with the view-tracking event, paired with the page name below.
     */
    override fun trackEventVId(): String = "v_recordPhysical_183"

    override fun trackEventVPage(): String = "recordPhysical"

    private fun getNoNetworkBinding(): ViaLayoutEmptyNetErrorBinding = noNetworkBindingLazy

    companion object
}
