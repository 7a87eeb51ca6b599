/*
 * Fragment base that owns a view binding only between onCreateView and onDestroyView. It wraps the
 * binding's root in an empty-pages container, which becomes the fragment's view. It calls
 * initialize once the view exists, and it times each start-to-stop visit for enter/leave tracking
 * events.
 */
package com.melranor.base.fragment

import app.analytics.TrackUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.melranor.base.emptypages.EmptyPagesAttacher
import com.melranor.base.emptypages.EmptyPagesContainer
import java.util.Objects

/**
 * 描述  BaseFragment基类
 */
abstract class BaseFragment<VB : ViewBinding> : Fragment() {

    /**
     * Throws NullPointerException before onCreateView and after onDestroyView.
     */
    protected open val mBinding: VB get() = Objects.requireNonNull(binding, "binding can not be null")!!
    /**
     * Non-null only while the view exists; mBinding reads it and throws outside that window.
     */
    private var binding: VB? = null

    open lateinit var rootView: View
    open lateinit var emptyPages: EmptyPagesContainer


    protected var duration: Long = 0
    /**
     * A value of -1 means no start or stop has been recorded yet.
     */
    protected var enterTime: Long = -1
    protected var leaveTime: Long = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = getViewBinding()
        // The container, not the binding root, is returned as the fragment's view, so rootView is
        // not assigned here.
        emptyPages = EmptyPagesAttacher.wrapView(mBinding.root)
        return emptyPages
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        this.binding = null
    }

    override fun onStart() {
        super.onStart()
        enterTime = System.currentTimeMillis()
        trackEnter()
    }

    override fun onStop() {
        super.onStop()
        leaveTime = System.currentTimeMillis()
        // For example, entering at 1000 ms and stopping at 4000 ms gives a duration of 3000 ms.
        duration = leaveTime - enterTime


        trackLeave()
    }

    /**
     * View对象创建完成后调用 initialize()
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initialize runs after onCreateView has set the binding, so subclasses can use mBinding
        // in it.
        initialize()
    }

    open fun trackEnter() {
        // Both ids default to empty, so no tracking event is sent unless a subclass overrides both
        // of them.
        if (trackEventVPage().isNotEmpty() && trackEventVId().isNotEmpty()) {
            TrackUtil.trackEnter(trackEventVId(), trackEventVPage(), enterTime)
        }
    }

    open fun trackLeave() {
        if (trackEventVPage().isNotEmpty() && trackEventVId().isNotEmpty()) {
            TrackUtil.trackLeave(trackEventVId(), trackEventVPage(), leaveTime, duration)
        }
    }


    open fun initialize() {

    }

    abstract fun getViewBinding(): VB

    open fun trackEventVId() = ""
    open fun trackEventVPage() = ""
}
