/*
 * Base for activities whose whole screen is a Compose tree hosted in a fixed binding layout, with
 * initialize placing the subclass's getComposeContent into the layout's compose view. The view
 * model type comes from the subclass's generic argument through reflection. Each lifecycle
 * callback brackets its super call with page tracing calls.
 */
package com.melranor.base.activity

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import com.efs.sdk.launch.LaunchManager
import com.umeng.pagesdk.PageManger
import com.melranor.base.databinding.ViaLayoutBaseComposeBinding
import com.melranor.base.viewmodel.BaseViewModel
import java.lang.reflect.ParameterizedType


// The layout's views under the names this code reads them by.
private val ViaLayoutBaseComposeBinding.composeView get() = baseCompose

abstract class BaseComposeActivity<VM : BaseViewModel> : BaseMvvmActivity<ViaLayoutBaseComposeBinding, VM>() {

    override fun getViewBinding(): ViaLayoutBaseComposeBinding {
       return ViaLayoutBaseComposeBinding.inflate(layoutInflater)
    }

    @Composable
    abstract fun getComposeContent(): @Composable () -> Unit

    /**
     * Runs from BaseActivity.onCreate after the binding is set as content, so the compose view
     * already exists; content is set only after super.initialize.
     */
    override fun initialize() {
        super.initialize()

        mBinding?.composeView?.setContent {
            getComposeContent()()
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
    override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume", true)
        super.onResume()
        PageManger.onTracePageEnd(this, "onResume", true)
        LaunchManager.onTracePage(this, "page_onResume", false)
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

    /**
     * Reads the VM class from the direct superclass's type argument. For class FooActivity :
     * BaseComposeActivity<FooVM>(), argument 0 is FooVM, and ViewModelProvider returns the
     * instance scoped to this activity, which is kept across configuration changes. If the direct
     * superclass is not parameterized, as when a non-generic base sits in between, it returns
     * null.
     */
    override fun getViewModel(): VM? {
        val parameterizedType = javaClass.genericSuperclass
        if (parameterizedType is ParameterizedType) {
            //拿到VM得class类型
            val vmClass =
                parameterizedType.actualTypeArguments[0]
            //初始化VM

            val  mViewModle = ViewModelProvider(this).get(vmClass as Class<VM>)


            return mViewModle
        }
        return null
    }

}
