/*
 * Provides a base DialogFragment that sizes, places and animates its window, while subclasses
 * supply the layout and fill in its views. showDialog applies the theme, sets three private
 * DialogFragment fields by reflection and adds the fragment in a transaction. In the lifecycle,
 * onCreate calls initData, onCreateView applies the window parameters before inflating layoutId,
 * and onViewCreated passes the inflated view to initView. The open hooks all feed
 * applyWindowParams, so overriding one changes the animation, padding, width, height, gravity or
 * cancelability.
 */
package com.melranor.viaui.dialog

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.melranor.viaui.R
import com.melranor.viaui.utils.dpFloatToPxByDensity

abstract class ViaAbstractDialog : DialogFragment() {
    /**
     * Lazy, so the class name is read once; the fragment is added under this tag, so two dialogs
     * of the same class share one tag.
     */
    protected open val dialogTag: String by lazy { javaClass.simpleName }

    @LayoutRes
    abstract fun layoutId(): Int

    open fun themeResId(): Int {
        return R.style.ViaUIDialog
    }

    open fun animationRes(): Int {
        return R.style.via_anim_bottom_to_bottom
    }

    open fun windowHeight(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    /**
     * 水平方向的左右内边距（px），子类可重写；默认 0 表示不额外添加内边距。
     */
    open fun horizontalPadding(): Int {
        return 0
    }

    /**
     * 垂直方向的内边距（px），子类可重写；默认 0 表示不额外添加内边距。
     */
    open fun verticalPadding(): Int {
        return 0
    }

    /**
     * 当设备为竖屏（手机默认）时期望的窗口宽度（px）。默认以屏宽为基础。
     */
    open fun matchParentWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    /**
     * 非竖屏模式下的宽度（dp）。
     */
    open fun maxWidthDp(): Float {
        return 420f
    }

    /**
     * 是否可取消
     */
    open fun isCancelableDialog(): Boolean {
        return true
    }

    /**
     * 对话框方向，子类可重写；
     * 返回值不大于 0 时跟随窗口当前方向
     */
    open fun dialogOrientation(): Int {
        // Reads the orientation from the dialog window's resources first, then from the
        // activity's, and falls back to portrait when neither is reachable yet.
        return dialog?.window?.decorView?.resources?.configuration?.orientation
            ?: activity?.resources?.configuration?.orientation ?: Configuration.ORIENTATION_PORTRAIT
    }

    open fun gravity(): Int {
        return Gravity.BOTTOM
    }

    /**
     * 初始化数据
     */
    open fun initData() {}

    /**
     * 初始化控件
     */
    abstract fun initView(view: View)

    /**
     * 关闭对话框
     */
    open fun dismissDialog() {
        dismissAllowingStateLoss()
    }

    open fun applyWindowParams() {
        // Returns at once when there is no dialog or window, and then no hook is applied,
        // cancelability included.
        val window: Window = this.dialog?.window ?: return
        window.setWindowAnimations(animationRes())
        // The decor view gets the horizontal value on both left and right and the vertical value
        // on both top and bottom, which shrinks the space left for the content.
        window.decorView.setPadding(
            horizontalPadding(),
            verticalPadding(),
            horizontalPadding(),
            verticalPadding()
        )

        window.attributes.let { params ->
            val currentOrientation = if (dialogOrientation() > Configuration.ORIENTATION_UNDEFINED)
                dialogOrientation() else dialog?.window?.decorView?.resources?.configuration?.orientation
                ?: Configuration.ORIENTATION_PORTRAIT

            // Only portrait uses matchParentWidth; landscape and any other value get maxWidthDp
            // converted to pixels by the density helper.
            params.width = when (currentOrientation) {
                Configuration.ORIENTATION_PORTRAIT -> {
                    // 竖屏时使用 child 提供的宽度（默认 MATCH_PARENT）
                    matchParentWidth()
                }

                else -> {
                    // 非竖屏时按 dp 设置宽度
                    maxWidthDp().dpFloatToPxByDensity()
                }
            }
            params.height = windowHeight()
            params.gravity = gravity()
            // The flag is OR-ed in so that flags already set on the window are kept.
            params.flags = params.flags or  WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
            // Assigning the attributes back is the step that hands the changed params to the
            // window.
            window.attributes = params
        }

        this.isCancelable = isCancelableDialog()
    }

    open fun showDialog(fm: FragmentManager) {
        // The style is set before the fragment is added, so it is already in place when the dialog
        // is created.
        setStyle(STYLE_NORMAL, themeResId())
        try {
            // An instance that is already added is not added again, so repeated calls on the same
            // object do nothing.
            if (isAdded) return
            // 通过反射重置 DialogFragment 的显示状态，再以允许状态丢失的方式提交
            val mDismissedField = DialogFragment::class.java.getDeclaredField("mDismissed")
            mDismissedField.isAccessible = true
            mDismissedField.set(this, false)
            val mShownByMeField = DialogFragment::class.java.getDeclaredField("mShownByMe")
            mShownByMeField.isAccessible = true
            mShownByMeField.set(this, true)
            val mViewDestroyedField =
                DialogFragment::class.java.getDeclaredField("mViewDestroyed")
            mViewDestroyedField.isAccessible = true
            mViewDestroyedField.set(this, false)
            fm.beginTransaction().run {
                add(this@ViaAbstractDialog, dialogTag)
                // commitAllowingStateLoss does not throw when the host has already saved its
                // state.
                commitAllowingStateLoss()
            }

        }catch (e: Exception){
            // Reflective and transaction failures are only printed, so callers get no sign that
            // the dialog did not appear.
            e.printStackTrace()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Window parameters are applied on every view creation, before the layout is inflated.
        applyWindowParams()
        // attachToRoot is false, so the view is returned for the fragment to attach rather than
        // added to container here.
        val contentView = inflater.inflate(layoutId(), container, false)
        return contentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
