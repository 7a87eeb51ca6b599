/*
 * Holds popup settings with their defaults and copies them onto a DimPopupWindow in apply. The
 * Builder sets the public fields; the dim, transition and input-mode fields are private and have
 * no setters here, so their defaults are what get copied. With backgroundEnabled false, the popup
 * is forced to be focusable, is not outside-touchable and has no background, and it then relies on
 * a back-key listener and a touch interceptor tied to the content view's size. Transitions and the
 * window layout type are applied only on API 23 and above.
 */
package app.popup

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.transition.Transition
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.annotation.ColorInt
import androidx.annotation.StyleRes
import kotlin.jvm.internal.Ref

class PopupConfig {
    var contentView: View? = null
    var width: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    var height: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    var focusable: Boolean = true
    var outsideTouchable: Boolean = true
    var backgroundEnabled: Boolean = true

    /**
     * 窗口出入场动画
     */
    @StyleRes
    var animationStyle: Int = -1

    /**
     * 是否全局变暗
     */
    private var dimEnabled = false
    @ColorInt
    private var dimColor: Int = Color.BLACK
    private var dimAmount: Float = 0.7f
    private var dimTarget: ViewGroup? = null

    private var enterTransition: Transition? = null
    private var exitTransition: Transition? = null

    /**
     * Defaults that let the popup's focusability decide the input method, and that leave the soft
     * keyboard state unchanged.
     */
    private var inputMethodMode: Int = PopupWindow.INPUT_METHOD_FROM_FOCUSABLE
    private var softInputMode: Int = WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED
    var dismissListener: PopupWindow.OnDismissListener? = null
    var windowLayoutType: Int = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL
    var clippingEnabled: Boolean = true

    fun apply(popupWindow: DimPopupWindow) {
        popupWindow.contentView = contentView
        popupWindow.width = width
        popupWindow.height = height
        if (backgroundEnabled) {
            popupWindow.isFocusable = focusable
            popupWindow.isOutsideTouchable = outsideTouchable
            // 设置透明背景
            popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        } else {
            // 不设置背景时的通用处理
            // 强制获取焦点
            popupWindow.isFocusable = true
            // 禁止外部点击
            popupWindow.isOutsideTouchable = false
            // 背景Drawable置空
            popupWindow.setBackgroundDrawable(null)

            // 设置内容区域可获取焦点,按返回键关闭
            popupWindow.contentView.apply {
                isFocusable = true
                isFocusableInTouchMode = true
                // Back dismisses the popup, but the listener returns false, so the key event still
                // goes on to other handlers.
                setOnKeyListener { _, keyCode, _ ->
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        popupWindow.dismiss()
                    }
                    false
                }
            }

            // 计算内容区域尺寸
            val contentWidth = Ref.IntRef()
            contentWidth.element = popupWindow.contentView.width
            val contentHeight = Ref.IntRef()
            contentHeight.element = popupWindow.contentView.height
            // Before the first layout the view reports 0, so it is measured unconstrained to get
            // its natural size, and only the missing dimension is filled in.
            if (popupWindow.contentView.width <= 0 || popupWindow.contentView.height <= 0) {
                // 此时还没有进行第一次Measure,需要手动计算一次
                popupWindow.contentView.measure(
                    View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED
                )
                if (contentWidth.element <= 0) {
                    contentWidth.element = popupWindow.contentView.measuredWidth
                }

                if (contentHeight.element <= 0) {
                    contentHeight.element = popupWindow.contentView.measuredHeight
                }
            }

            // 拦截内容区域外的触摸事件,getX() getY() 是相对于当前Popup的
            popupWindow.setTouchInterceptor { _: View?, event: MotionEvent ->
                when (event.action) {
                    MotionEvent.ACTION_OUTSIDE -> {
                        true
                    }

                    MotionEvent.ACTION_DOWN -> {
                        // 超出View范围
                        event.x < 0 || event.x >= contentWidth.element || event.y < 0 || event.y >= contentHeight.element
                    }

                    else -> {
                        false
                    }
                }
            }
        }
        // Set in every case, so -1 asks the PopupWindow for its default animation.
        popupWindow.animationStyle = animationStyle
        if (enterTransition != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            popupWindow.enterTransition = enterTransition
        }
        if (exitTransition != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            popupWindow.exitTransition = exitTransition
        }

        popupWindow.inputMethodMode = inputMethodMode
        popupWindow.softInputMode = softInputMode

        popupWindow.dimEnabled = dimEnabled
        popupWindow.dimColor = dimColor
        popupWindow.dimAmount = dimAmount
        popupWindow.dimTarget = dimTarget

        popupWindow.userDismissListener = dismissListener

        // Like the transitions above, this is skipped below API 23, so the framework's own default
        // applies there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            popupWindow.windowLayoutType = windowLayoutType
        }
        popupWindow.isClippingEnabled = clippingEnabled
    }
}
