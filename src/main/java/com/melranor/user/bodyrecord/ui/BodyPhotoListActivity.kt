/*
 * Shows a paged list of body photos from BodyPhotoViewModel and keeps the adapter in step with the
 * view model's LiveData. initView wires pull-to-refresh to resetPaging and load-more to
 * loadNextPage on the main list, and wires refresh alone on the empty and network-error layouts.
 * addObserver then replaces, appends or removes adapter rows as listData, addListLiveData and
 * deleteSuccess emit. The view model's hasMore flag is shared state: the add button sets it,
 * onResume reloads while it is set, and the adapter's callback clears it. The lifecycle methods
 * also report page timing to PageManger and LaunchManager.
 */
package com.melranor.user.bodyrecord.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import toast.ToastUtil
import com.efs.sdk.launch.LaunchManager
import com.umeng.pagesdk.PageManger
import com.melranor.base.activity.BaseListMvvmActivity
import com.melranor.base.databinding.ViaLayoutEmptyNetErrorBinding
import com.melranor.base.emptypages.EmptyPagesAttacher
import com.melranor.base.emptypages.EmptyPagesContainer
import com.melranor.base.emptypages.Pages
import com.melranor.base.extension.setupVertical as bindRecyclerView
import com.melranor.base.extension.setupRefresh as bindRefresh
import com.melranor.base.extension.lineDivider as createItemDecoration
import com.melranor.base.extension.onSafeClick as setOnSingleClickListener
import com.melranor.base.widgets.TitleBarListener
import com.melranor.user.bodyrecord.adapter.BodyPhotoAdapter
import com.melranor.user.bodyrecord.viewmodel.BodyPhotoViewModel
import com.melranor.user.databinding.UserActivityBodyPhotoListBinding
import com.melranor.user.databinding.UserLayoutEmptyBodyPhotoBinding

class BodyPhotoListActivity : BaseListMvvmActivity<UserActivityBodyPhotoListBinding, BodyPhotoViewModel>() {

    /**
     * Created on first use. The trailing lambda clears hasMore whenever the adapter invokes it, so
     * the next onResume does not reset paging.
     */
    private val photoAdapter: BodyPhotoAdapter by lazy {
        BodyPhotoAdapter(supportFragmentManager, mViewModel) {
            mViewModel.hasMore = false
        }
    }

    /**
     * Set in initView from the main refreshLayout. If emptyPages is read before that, or the
     * binding has no refreshLayout, this unset lateinit throws.
     */
    private lateinit var emptyBindViews: View

    /**
     * Lazy, so the wrapper is built only on first read, which must come after initView has
     * assigned emptyBindViews.
     */
    override val emptyPages: EmptyPagesContainer by lazy {
        EmptyPagesAttacher.wrapView(emptyBindViews)
    }

    /**
     * Both state layouts are inflated only when first needed; their roots back emptyStateView and
     * netErrorStateView.
     */
    private val emptyBinding: UserLayoutEmptyBodyPhotoBinding by lazy { UserLayoutEmptyBodyPhotoBinding.inflate(layoutInflater) }

    private val noNetworkBinding: ViaLayoutEmptyNetErrorBinding by lazy { ViaLayoutEmptyNetErrorBinding.inflate(layoutInflater) }

    override fun getViewBinding(): UserActivityBodyPhotoListBinding {
        val viewBinding = UserActivityBodyPhotoListBinding.inflate(layoutInflater)
        return viewBinding
    }

    override val emptyStateView: View? get() = this.emptyBinding.root

    override val netErrorStateView: View? get() = this.noNetworkBinding.root

    override fun initView() {
        super.initView()

        // Assigns emptyBindViews before anything can read emptyPages.
        mBinding?.refreshLayout?.let {
            emptyBindViews = it
            it.bindRefresh(
                refreshBlock = {
                    mViewModel.resetPaging()
                },
                loadMoreBlock = {
                    mViewModel.loadNextPage()
                }
            )
        }
        mBinding?.photoList?.let {
            it.bindRecyclerView(
                photoAdapter,
                this.createItemDecoration()
            )
        }

        // The empty and network-error layouts offer only pull-to-refresh, so load-more is off and
        // a pull restarts from the first page.
        emptyBinding.refreshLayout.bindRefresh(
            loadMoreEnabled = false,
            refreshBlock = {
                mViewModel.resetPaging()
            }
        )

        noNetworkBinding.emptyRefresh.bindRefresh(
            loadMoreEnabled = false,
            refreshBlock = {
                mViewModel.resetPaging()
            }
        )
    }

    override fun onResume() {
        // Each PageManger begin/end pair wraps the super call, so the traced span covers the base
        // class work for that lifecycle step.
        PageManger.onTracePageBegin(this, "onResume", true)
        super.onResume()
        // Reload the list when coming back from adding a photo
        if (mViewModel.hasMore) {
            mViewModel.resetPaging()
        }
        LaunchManager.onTracePage(this, "page_onResume", false)
        PageManger.onTracePageEnd(this, "onResume", true)
    }

    override fun addObserver() {
        super.addObserver()
        mViewModel.apply {
            // Handles a full result: executePage updates the refresh layout, the adapter list is
            // replaced, and after 300 ms the list scrolls to the top. The delayed block re-reads
            // mBinding, so it does nothing if the binding is null by then.
            listData.observe(this@BodyPhotoListActivity) {
                mBinding?.refreshLayout?.let { refreshLayout ->
                    executePage(refreshLayout, it)
                }
                photoAdapter.setList(it.data)
                mBinding?.let { v ->
                    v.photoList.postDelayed(
                        {
                            mBinding?.photoList?.scrollToPosition(0)
                        },
                        300
                    )
                }
            }
            // Handles a further page, passing false to executePage unlike the full-list path. Only
            // non-empty results are appended.
            addListLiveData.observe(this@BodyPhotoListActivity) {
                mBinding?.refreshLayout?.let { refreshLayout ->
                    executePage(refreshLayout, it, false)
                }
                it.data?.let { list ->
                    if (list.isNotEmpty()) {
                        // Size taken before addData(list) appends, so it is the index of the first new
                        // item: with 10 items it is 10, and 9 is the last old item.
                        val style = photoAdapter.data.size
                        photoAdapter.addData(list)
                        // A header shifts every data row down by one, so both branches refresh the
                        // row that was last before the append. With 10 old items, that is adapter
                        // position 10 with a header and 9 without.
                        if (photoAdapter.hasHeaderLayout()) {
                            photoAdapter.notifyItemChanged(style)
                        } else {
                            photoAdapter.notifyItemChanged(style - 1)
                        }
                    }
                }
            }
            // The emitted value is a data index. Indices at or beyond the current size are
            // skipped, and once the list is empty the page state is posted as EMPTY.
            deleteSuccess.observe(this@BodyPhotoListActivity) {
                ToastUtil.makeText(self, "删除成功").show()
                if (it < photoAdapter.data.size) {
                    photoAdapter.data.removeAt(it)
                    photoAdapter.notifyItemRemoved(it)
                }
                if (photoAdapter.data.isEmpty()) {
                    mViewModel.pageState.postValue(Pages.EMPTY)
                }
            }
        }
    }

    override fun setListener() {
        super.setListener()
        mBinding?.let { binding ->
            binding.titleBar.setListener(object : TitleBarListener {
                override fun onBackClick() {
                    this@BodyPhotoListActivity.finish()
                }
            })
            // Setting hasMore before opening the add screen makes the following onResume reload
            // the list.
            binding.addBodyPhotoButton.setOnSingleClickListener {
                mViewModel.hasMore = true
                AddBodyPhotoActivity.startWithTaskId(self)
            }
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

    override fun statusBarDarkFont(): Boolean {
        return true
    }

    override fun trackEventVPage(): String {
        return "recordPictures"
    }

    override fun trackEventVId(): String {
        return "v_recordPictures_184"
    }

    companion object {
        /**
         * Starts the screen with an empty Bundle of extras.
         */
        fun launch(context: Context) {
            launchWithBundle(context, Bundle())
        }

        private fun launchWithBundle(context: Context, bundle: Bundle) {
            val intent = Intent(context, BodyPhotoListActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
