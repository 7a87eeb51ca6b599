/*
 * Base activity for list screens backed by a ViewModel. onCreate builds the ViewModel from the
 * subclass's second generic argument and passes it the intent extras. It then runs the hooks
 * initView, addObserver, initData and setListener in that order. addObserver maps the ViewModel's
 * toast and page-state LiveData onto toasts and `emptyPages` states, and executePage ends a
 * SmartRefreshLayout refresh or load-more according to a paged Resource. Every lifecycle override
 * brackets its super call with LaunchManager/PageManger trace calls, and a touch-down anywhere
 * clears focus and hides the keyboard.
 */
package com.melranor.base.activity

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.efs.sdk.launch.LaunchManager
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.umeng.pagesdk.PageManger
import com.melranor.base.R
import com.melranor.base.emptypages.EmptyPageState
import com.melranor.base.emptypages.Pages
import com.melranor.base.util.KeyboardUtil
import com.melranor.base.viewmodel.BaseViewModel
import java.lang.reflect.ParameterizedType
import app.network.result.Resource
import toast.ToastUtil

/**
 * @title: BaseListMvvmActivity
 */
abstract class BaseListMvvmActivity<VB : ViewBinding,VM: BaseViewModel> : BaseActivity<VB>() {
    /**
     * Views for the empty, network-error and error states; they are read once, the first time the
     * matching lazy state below is built.
     */
    open val emptyStateView: View? = null
    open val netErrorStateView: View? = null
    open val errorStateView: View? = null



    /**
     * Built lazily on first use, so each page state object and its view are created once and
     * reused on every later switch.
     */
    private val emptyState by lazy {
        EmptyPageState(Pages.EMPTY).apply {
            view = emptyStateView
        }
    }

    private val errorState by lazy {
        EmptyPageState(Pages.ERROR).apply {
            view = errorStateView
        }
    }

    private val netErrorState by lazy {
        EmptyPageState(Pages.NET_ERROR).apply {
            view = netErrorStateView
        }
    }

    private val successState by lazy {
        EmptyPageState(Pages.SUCCESS)
    }


    /**
     * 刷新或者加载更多结束
     */
    fun executePage(
        smartRefreshLayout: SmartRefreshLayout,
        it: Resource<*>?,
        isRefresh: Boolean = true,
        enabled: Boolean = true
    ) {
        // A refresh reloads from the start, so the no-more-data flag is cleared. A load-more sets
        // it when the page came back empty or is the last one.
        if (isRefresh) {
            smartRefreshLayout.finishRefresh(enabled)
            smartRefreshLayout.resetNoMoreData()
        } else {
            smartRefreshLayout.finishLoadMore(enabled)
            // Example: currentPage 3 and totalPage 3 gives 3 >= 3, so no more data. A null
            // Resource leaves the flag unchanged.
            if (it != null && (it.items().isNullOrEmpty() || it.currentPage() >= it.totalPage())) {
                smartRefreshLayout.setNoMoreData(true)
            }
        }
    }

    /**
     * Assigned in onCreate right after super.onCreate, so it must not be read before that.
     */
    protected open lateinit var mViewModel: VM

    open fun addObserver() {
        mViewModel.loading.observe(self, Observer {
        })
        mViewModel.toastMessage.observe(self, Observer {
            // One fixed message text is never shown as a toast; every other message is.
            if(it != "未知错误"){
                ToastUtil.makeText(self, it).show()
            }
        })


        mViewModel.pageState.observe(self, Observer{
            // CONTENT and SUCCESS both show the content state, and any value not listed falls back
            // to the empty state.
            when (it) {
                Pages.EMPTY -> {
                    emptyPages.showState(emptyState)
                }

                Pages.ERROR -> {
                    emptyPages.showState(errorState)
                }

                Pages.NET_ERROR -> {
                    emptyPages.showState(netErrorState)
                }

                Pages.CONTENT,Pages.SUCCESS -> {
                    emptyPages.showState(successState)
                }
                else -> {
                    emptyPages.showState(emptyState)
                }

            }



        })

    }


    open fun initData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this, "page_onCreate", true)   //LaunchManager.onTracePage 方法代码放到super.onCreate()之前
        PageManger.onTracePageBegin(this, "onCreate", true)   //这段代码放到super.onCreate()之前
        super.onCreate(savedInstanceState)
        // Runs before the hooks below, since addObserver reads `mViewModel`.
        mViewModel = getViewModel()!!
        mViewModel.onRestoreState(intent?.extras)
        initView()
        addObserver()
        initData()
        setListener()
        PageManger.onTracePageEnd(this, "onCreate", true)   //这段代码放到super.onCreate()之后
    }

    open fun setListener() {
    }

    open fun initView() {
        ImmersionBar.with(this).navigationBarColor(R.color.color_white).init()

    }

    override fun onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true)   //LaunchManager.onTracePage 方法代码放到super.onStart()之前
        PageManger.onTracePageBegin(this, "onStart", true)   //这段代码放到super.onStart()之前
        super.onStart()
        PageManger.onTracePageEnd(this, "onStart", true)   //这段代码放到super.onStart()之后

    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only ACTION_DOWN clears focus; the event is always passed on to super, so touch handling
        // itself is unchanged.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            currentFocus?.apply {
                clearFocus()
                KeyboardUtil.hideKeyboard(self, this)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true)   //LaunchManager.onTracePage 方法代码放到super.onStop()之前
        super.onStop()


    }


    override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume", true)   //这段代码放到super.onResume()之前
        super.onResume()
        PageManger.onTracePageEnd(this, "onResume", true)
        LaunchManager.onTracePage(this, "page_onResume", false)

    }

    override fun onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true)   //LaunchManager.onTracePage 方法代码放到super.onRestart()之前
        super.onRestart()

    }

    override fun onPause() {
        PageManger.onTracePageBegin(this, "onPause", true)   //这段代码放到super.onPause()之前
        super.onPause()

        PageManger.onTracePageEnd(this, "onPause", true)   //上面代码放到super.onPause()之后

    }

    /**
     * 获取VieModel
     */
    @Suppress("UNCHECKED_CAST")
    protected open fun getViewModel(): VM? {
        // Reads the type arguments of the runtime class's direct superclass, so a subclass must
        // extend this class directly with a concrete VM class as the second argument. Otherwise
        // this returns null and the `!!` in onCreate throws.
        val type = this::class.java.genericSuperclass
        if (type is ParameterizedType) {
            val tp = type.actualTypeArguments[1]
            // ViewModelProvider scoped to this activity returns the same instance across
            // configuration changes.
            return ViewModelProvider(this).get(tp as Class<VM>)
        }
        return null
    }

}
