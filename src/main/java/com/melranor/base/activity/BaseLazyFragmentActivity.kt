/*
 * Keeps a set of tab fragments and shows only one at a time inside `container`, using each tab's
 * number as the key and as the fragment tag. Subclasses register fragments with addFragment. The
 * first onResume then shows `defaultTab`, and later calls to setCurrentFragment switch tabs with a
 * hide/show (or add) transaction. `mCurrTab` is shared by the switching, lifecycle and trim-memory
 * paths: it picks which fragment gets onVisible/onInvisible and which one survives trimming.
 * `mFragmentLock` is taken with tryLock, so a switch or trim that overlaps another one is skipped
 * instead of waiting.
 */
package com.melranor.base.activity

import android.content.ComponentCallbacks2
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.efs.sdk.launch.LaunchManager
import com.umeng.pagesdk.PageManger
import com.melranor.base.fragment.BaseLazyFragment
import com.melranor.base.viewmodel.BaseViewModel
import java.util.concurrent.locks.ReentrantLock
import log2.XLogger

/**
 * @title: BaseLazyFragmentActivity
 */
abstract class BaseLazyFragmentActivity<VB : ViewBinding, VM : BaseViewModel> : BaseMvvmActivity<VB, VM>() {
    /**
     * Registered fragments keyed by `which.toString()`; the same string is the FragmentManager
     * tag, so lookups by tag and by map key agree.
     */
    private val mFragments = HashMap<String, Fragment>()

    /** 当前显示的fragment  */
    private var mCurrTab: String = INVALID
    /**
     * Guards the transactions in setCurrentFragment and removeHiddenFragment; both use tryLock and
     * give up at once if it is held.
     */
    private val mFragmentLock = ReentrantLock()
    /**
     * Tab to show on resume: before any switch `mCurrTab` is INVALID, so with defaultTab 0 this
     * yields "0"; afterwards it is the last shown tab.
     */
    private val resumeTab: String
        get() = if (mCurrTab == INVALID) defaultTab.toString() else mCurrTab


    override fun onDestroy() {
        super.onDestroy()
        mFragments.clear()
    }

    /**
     * After recreation the FragmentManager restores every tagged fragment, and `mCurrTab` is back
     * to INVALID; hiding them all here lets onResume show just one. Only tags already registered
     * in `mFragments` are hidden, so addFragment must run before this.
     */
    override fun onRestoreInstanceState(inState: Bundle) {
        val ft = supportFragmentManager.beginTransaction()
        for ((key) in mFragments) {
            val f = supportFragmentManager.findFragmentByTag(key)
            f?.let { ft.hide(it) }
        }
        ft.commitAllowingStateLoss()
        super.onRestoreInstanceState(inState)

    }


    override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume", true)
        super.onResume()
        // Returns early if the tab is already current, so repeated resumes do no transaction.
        setCurrentFragment(resumeTab)
        LaunchManager.onTracePage(
            this,
            "page_onResume",
            false
        )
        PageManger.onTracePageEnd(this, "onResume", true)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true)
        super.onCreate(savedInstanceState)
        PageManger.onTracePageEnd(this, "onCreate", true)

    }

    override fun onPause() {
        PageManger.onTracePageBegin(this, "onPause", true)   //这段代码放到super.onPause()之前
        super.onPause()
        PageManger.onTracePageEnd(this, "onPause", true)   //上面代码放到super.onPause()之后

    }

    /** 添加所有的Fragment到Activity队列中  */
    fun addFragment(which: Int, fragment: Fragment) {
        mFragments[which.toString()] = fragment
    }

    override fun onStart() {
        LaunchManager.onTracePage(
            this,
            "page_onStart",
            true
        )   //LaunchManager.onTracePage 的代码放到super.onStart()之前
        PageManger.onTracePageBegin(this, "onStart", true)   //这段代码放到super.onStart()之前
        // After super.onStart the current lazy fragment is told it is visible; while `mCurrTab` is
        // INVALID the map lookup is null and nothing is notified.
        super.onStart()


        (mFragments[mCurrTab] as? BaseLazyFragment<*, *>)?.onVisible()

        PageManger.onTracePageEnd(this, "onStart", true)   //这段代码放到super.onStart()之后

    }

    override fun onStop() {
        LaunchManager.onTracePage(
            this,
            "page_onStop",
            true
        )   //LaunchManager.onTracePage 方法的代码放到super.onStop()之前
        // Mirrors onStart: the current lazy fragment is notified invisible after super.onStop.
        super.onStop()
        (mFragments[mCurrTab] as? BaseLazyFragment<*, *>)?.onInvisible()
    }

    override fun onTrimMemory(level: Int) {
        // Only these three levels drop the hidden tabs; other levels just log.
        if (level == ComponentCallbacks2.TRIM_MEMORY_BACKGROUND || level == ComponentCallbacks2.TRIM_MEMORY_MODERATE || level == ComponentCallbacks2.TRIM_MEMORY_COMPLETE) {
            removeHiddenFragment()
        }
        super.onTrimMemory(level)
        XLogger.logWarn("HomeFragment", "flutterHomeFragment  onTrimMemory----$level")

    }


    /**
     * Removes every registered fragment except the current one from the FragmentManager but keeps
     * them in `mFragments`. A later switch then finds no tagged fragment and adds the kept
     * instance again.
     */
    private fun removeHiddenFragment() {
        try {
            if (!mFragmentLock.tryLock()) {
                return
            }
            val beginTransaction = supportFragmentManager.beginTransaction()
            for ((key) in mFragments) {
                if (key != mCurrTab) {
                    supportFragmentManager.findFragmentByTag(key)?.let {
                        beginTransaction.remove(it)
                    }
                }
            }
            // Commits only when at least one fragment was found to remove.
            if (!beginTransaction.isEmpty) {
                beginTransaction.commitAllowingStateLoss()
            }

        } finally {
            mFragmentLock.unlock()
        }
    }

    /** 设置当前显示的fragment  */
    open fun setCurrentFragment(which: Int) {
        setCurrentFragment(which.toString())
    }

    /**
     * Example: current "0", switch to "1" with no "1" tag yet, so "0" is hidden and gets
     * onInvisible, then the registered fragment is added with tag "1" and gets onVisible.
     * Unregistered ids are ignored.
     */
    private fun setCurrentFragment(fragmentID: String) {
        if (mCurrTab == fragmentID) return
        if (mFragments[fragmentID] == null) return

        try {
            if (!mFragmentLock.tryLock()) {
                return
            }
            val ft = supportFragmentManager.beginTransaction()

            supportFragmentManager.findFragmentByTag(mCurrTab)?.let {
                ft.hide(it)
                (it as? BaseLazyFragment<*, *>)?.onInvisible()
            }

            val target = supportFragmentManager.findFragmentByTag(fragmentID)
            if (target != null) {
                ft.show(target)
                (target as? BaseLazyFragment<*, *>)?.onVisible()
            } else {
                ft.add(container, mFragments[fragmentID]!!, fragmentID)
                (mFragments[fragmentID]!! as? BaseLazyFragment<*, *>)?.onVisible()
            }

            ft.commitAllowingStateLoss()
            // Set only after commit, so an early return or exception leaves the old tab current.
            mCurrTab = fragmentID
        } finally {
            mFragmentLock.unlock()
        }
    }

    /** 提供container的资源ID  */
    abstract val container: Int

    /** 提供默认显示的tab ID  */
    abstract val defaultTab: Int

    companion object {
        /**
         * Sentinel meaning no tab shown yet; no fragment is tagged with it, so the first switch
         * hides nothing.
         */
        private const val INVALID = "invalid"
    }
}
