/*
 * Base activity that ties a ViewModel to a view-binding screen. onCreate resolves the ViewModel
 * from the subclass's second type argument and restores it from the launch intent's extras. It
 * then calls initView, addObserver, initData and setListener in that order. The observers turn the
 * ViewModel's loading, toast and page-state values into a loading overlay, toasts and empty-page
 * states. Lifecycle callbacks emit page trace events, onStart sends a one-shot upgrade broadcast
 * driven by a stored flag, and the companion starts any activity class with a bundle.
 */
package com.melranor.base.activity

import toast.ToastUtil
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.annotation.CallSuper
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewbinding.ViewBinding
import com.efs.sdk.launch.LaunchManager
import com.gyf.immersionbar.ImmersionBar
import com.umeng.pagesdk.PageManger
import com.melranor.base.R
import com.melranor.base.emptypages.EmptyPageState
import com.melranor.base.emptypages.Pages
import com.melranor.base.util.KeyboardUtil
import com.melranor.base.util.KvStore
import com.melranor.base.viewmodel.BaseViewModel
import java.lang.reflect.ParameterizedType

/**
 * Description: Activity继承父类
 */
abstract class BaseMvvmActivity<VB : ViewBinding,VM: BaseViewModel> : BaseActivity<VB>() {

    lateinit var mViewModel: VM

    /**
     * Each state is built on first use, so it captures whatever the matching view property returns
     * at that moment; later changes to that property are not picked up.
     */
    private val emptyState: EmptyPageState by lazy { EmptyPageState(Pages.EMPTY).apply { view = emptyStateView } }
    private val errorState: EmptyPageState by lazy { EmptyPageState(Pages.ERROR).apply { view = errorStateView } }
    private val netErrorState: EmptyPageState by lazy { EmptyPageState(Pages.NET_ERROR).apply { view = netErrorStateView } }
    private val successState: EmptyPageState by lazy { EmptyPageState(Pages.SUCCESS) }

    /**
     * Subclasses override these to supply their own state views; left null, the state is created
     * with a null view.
     */
    open val emptyStateView: View? = null
    open val errorStateView: View? = null
    open val netErrorStateView: View? = null

    /**
     * Uses self as the lifecycle owner and needs mViewModel already assigned, which onCreate does
     * first; overrides should call super to keep these three observers.
     */
    open fun addObserver() {
        mViewModel.loading.observe(self) { loading ->
            if (loading)
                showCenterLoading()
            else
                hideCenterLoading()
        }

        mViewModel.toastMessage.observe(self) { errorMsg ->
            if (errorMsg != "未知错误")
                ToastUtil.makeText(self, errorMsg).show()
        }

        mViewModel.pageState.observe(self) { pages ->
            when (pages) {
                Pages.EMPTY -> emptyPages.showState(emptyState)
                Pages.ERROR -> emptyPages.showState(errorState)
                Pages.NET_ERROR -> emptyPages.showState(netErrorState)
                // SUCCESS and CONTENT both show the success state, and any other value falls back
                // to the empty state.
                Pages.SUCCESS, Pages.CONTENT -> emptyPages.showState(successState)
                else -> emptyPages.showState(emptyState)
            }
        }
    }

    //用于软键盘显示隐藏发现此问题
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only the start of a touch clears focus and hides the keyboard; the event is still passed
        // to super, so the touched view can take focus again.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            //获得当前的焦点View,这个View是目前应用中获取焦点的view(当所有的View都没有获得焦点时,返回null)
            currentFocus?.let {
                it.clearFocus()
                //避免当前失去焦点的依旧是EditText所以在此调用KeyboardUtil隐藏键盘
                KeyboardUtil.hideKeyboard(self, it)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    @Suppress("UNCHECKED_CAST")
    protected open fun getViewModel(): VM? {
        // For LoginActivity : BaseMvvmActivity<LoginBinding, LoginViewModel>, index 1 is
        // LoginViewModel. If the direct superclass has no type arguments, this returns null.
        return (javaClass.genericSuperclass as? ParameterizedType)?.let {
            ViewModelProvider(this).get(it.actualTypeArguments[1] as Class<VM>)
        }
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this,"page_onCreate",true)
        PageManger.onTracePageBegin(this, "onCreate", true)
        super.onCreate(savedInstanceState)
        // A null result throws here, so a subclass whose direct superclass is not parameterized
        // must override getViewModel.
        mViewModel = getViewModel()!!
        mViewModel.onRestoreState(intent?.extras)
        initView()
        addObserver()
        initData()
        setListener()
        PageManger.onTracePageEnd(this, "onCreate", true)
    }

    @CallSuper
    open fun initView() {
        ImmersionBar.with(this)
            .navigationBarColor(R.color.color_white)
            .init()
    }

    open fun initData() {}

    open fun setListener() {}

    override fun onDestroy() {
        super.onDestroy()

    }

    override fun onStart() {
        LaunchManager.onTracePage(this,"page_onStart",true)
        PageManger.onTracePageBegin(this, "onStart", true)
        super.onStart()
        //发送版本更新应用内弹窗
        val shouldShowVersionDialog = KvStore.getInstance().getBoolean("upgrade_dialog_should_show")
        // The flag is cleared before broadcasting, so only the first activity that starts after
        // the flag is set sends the broadcast.
        if (shouldShowVersionDialog) {
            KvStore.getInstance().putBoolean("upgrade_dialog_should_show", false)
            LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("com.melranor.action.version"))
        }
        PageManger.onTracePageEnd(this, "onStart", true)
    }

    override fun onStop() {
        LaunchManager.onTracePage(this,"page_onStop",true)
        super.onStop()
    }

    override fun onRestart() {
        LaunchManager.onTracePage(this,"page_onReStart",true)
        super.onRestart()
    }

    override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume", true)
        super.onResume()
        PageManger.onTracePageEnd(this, "onResume", true)
        LaunchManager.onTracePage(this,"page_onResume",false)
    }

    override fun onPause() {
        PageManger.onTracePageBegin(this, "onPause", true)
        super.onPause()
        PageManger.onTracePageEnd(this, "onPause", true)
    }

    companion object ActivityLauncher {
        /**
         * With the default empty bundle, the intent carries no extras.
         */
        fun  <T : Any> start(context: Context, clazz: Class<T>, bundle: Bundle = Bundle()){
            launch(context, bundle, clazz)
        }

        private fun <T : Any> launch(context: Context, bundle: Bundle, clazz: Class<T>) {
            val intent = Intent(context, clazz)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
