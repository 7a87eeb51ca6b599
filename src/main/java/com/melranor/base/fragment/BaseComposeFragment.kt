/*
 * Fragment base that shows Compose content inside an inflated layout and builds its ViewModel by
 * reflection. The ViewModel class comes from the subclass's generic argument, and initialize hands
 * the subclass's composable to the layout's compose view.
 */
package com.melranor.base.fragment

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import com.melranor.base.databinding.ViaLayoutBaseComposeBinding
import com.melranor.base.viewmodel.BaseViewModel
import java.lang.reflect.ParameterizedType


// The layout's views under the names this code reads them by.
private val ViaLayoutBaseComposeBinding.composeView get() = baseCompose

abstract class BaseComposeFragment<VM : BaseViewModel> :
    BaseVMFragment<ViaLayoutBaseComposeBinding, VM>() {

    override fun getViewModel(): VM? {

        //获取到当前类的直接父类的类型，包含泛型的实参变量（泛型参数）
        val type = javaClass.genericSuperclass
        if (type is ParameterizedType) {
            //获取所有泛型参数
            val arguments = type.actualTypeArguments
            // The subclass must directly extend this class with a concrete ViewModel class; if the
            // first argument is a type variable, it is not a Class and this cast throws.
            val clazz = arguments[0] as Class<VM>
            return ViewModelProvider(this).get(clazz)
        }
        return null
    }

    override fun initialize() {
        super.initialize()
        mBinding.composeView.setContent {
            // composeContent returns the composable, which is then invoked inside the composition.
            composeContent().invoke()
        }
    }

    override fun getViewBinding(): ViaLayoutBaseComposeBinding {
        return ViaLayoutBaseComposeBinding.inflate(layoutInflater)
    }


    @Composable
    abstract fun composeContent(): @Composable (() -> Unit)
}
