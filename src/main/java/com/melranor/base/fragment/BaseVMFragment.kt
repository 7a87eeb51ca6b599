/*
 * Base fragment that builds its view model from the subclass's second type argument, then runs
 * initView, initData, setListener and addObserver in that order. Its observers pass the loading
 * flag to the host activity, show toast messages and switch emptyPages between lazily built
 * states. lazyLoadData runs at the first onResume.
 */
package com.melranor.base.fragment

import toast.ToastUtil
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.melranor.base.activity.BaseActivity
import com.melranor.base.emptypages.EmptyPageState
import com.melranor.base.emptypages.Pages
import com.melranor.base.viewmodel.BaseViewModel
import java.lang.reflect.ParameterizedType

abstract class BaseVMFragment<VB : ViewBinding, VM : BaseViewModel> : BaseFragment<VB>() {

    protected lateinit var mViewModel: VM
    /**
     * Set after the first onResume, so lazyLoadData runs once per fragment instance rather than on
     * every return to the foreground.
     */
    private var lazyLoaded = false

    /**
     * Each state reads its override view only on first use, so a subclass's view must be ready
     * before the first matching page state arrives.
     */
    private val emptyState by lazy { EmptyPageState(Pages.EMPTY).apply { this.view = emptyStateView } }
    private val errorState by lazy { EmptyPageState(Pages.ERROR).apply { this.view = errorStateView } }
    private val netErrorState by lazy { EmptyPageState(Pages.NET_ERROR).apply { this.view = netErrorStateView } }
    private val successState by lazy { EmptyPageState(Pages.SUCCESS) }
    protected lateinit var selfContext:Context
    open val emptyStateView:View? by lazy { null }
    open val errorStateView:View? by lazy { null }
    open val netErrorStateView:View? by lazy { null }


    open fun initData() {}
    open fun initView(view: View) {}
    open fun setListener() {}
    open fun lazyLoadData() {}


    open fun addObserver() {

        mViewModel.loading.observe(viewLifecycleOwner, Observer {
            // Has no effect when the host activity is not a BaseActivity.
            if (it)(activity as? BaseActivity<*>)?.showCenterLoading()
            else (activity as? BaseActivity<*>)?.hideCenterLoading()
        })

        mViewModel.toastMessage.observe(viewLifecycleOwner, Observer {
            // Messages equal to this fixed string are dropped, and every other message becomes a
            // toast.
            if (it != "未知错误")
            selfContext?.let { it1 -> ToastUtil.makeText(it1, it).show() }
        })

        // CONTENT and SUCCESS both show the success state, and any value not listed falls back to
        // the empty page.
        mViewModel.pageState.observe(viewLifecycleOwner) { pageState ->
            when (pageState) {
                Pages.ERROR -> emptyPages.showState(errorState)
                Pages.EMPTY -> emptyPages.showState(emptyState)
                Pages.CONTENT -> emptyPages.showState(successState)
                Pages.NET_ERROR -> emptyPages.showState(netErrorState)
                Pages.SUCCESS -> emptyPages.showState(successState)
                else -> {emptyPages.showState(emptyState)}
            }
        }
    }


    override fun onResume() {
        super.onResume()
        if (!lazyLoaded) {
            lazyLoadData()
            lazyLoaded = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model must exist before addObserver runs, and a null from getViewModel throws
        // here.
        mViewModel = getViewModel()!!
        mViewModel?.onRestoreState(arguments)
        selfContext = requireContext()
        initView(view)
        initData()
        setListener()
        addObserver()
    }

    @Suppress("UNCHECKED_CAST")
    protected open fun getViewModel(): VM? {
        // Only the direct superclass's type arguments are read, so a class must extend
        // BaseVMFragment<Binding, Model> directly; otherwise the result is null.
        val type = javaClass.genericSuperclass
        if (type != null && type is ParameterizedType) {
            val modelClass = type.actualTypeArguments[1]
            return ViewModelProvider(this).get(modelClass as Class<VM>)
        }
        return null
    }


}
