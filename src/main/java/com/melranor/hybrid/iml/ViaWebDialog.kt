/*
 * Hosts a web page inside a centered, fade-animated dialog that acts as its own WebPageCallback
 * for both the chrome client and the web view client. initView binds the layout and attaches both
 * clients. It then creates a script service from the class registered with HybridManager, exposes
 * it to page scripts and loads the dialog URL. Almost every page request is ignored, while onClose
 * dismisses the dialog. onDestroy releases the service before destroying the web view.
 */
package com.melranor.hybrid.iml

import android.content.Intent
import android.view.Gravity
import android.view.View
import com.melranor.hybrid.entity.NavBack
import com.melranor.hybrid.entity.NavMenu
import com.melranor.hybrid.entity.StatusStyle
import com.melranor.hybrid.iml.databinding.DialogWebViewBinding
import com.melranor.hybrid.service.JsService
import com.melranor.hybrid.webview.ViaWebView
import com.melranor.viaui.dialog.ViaAbstractDialog
import config.UrlConfig
import hybrid.web.HybridManager
import hybrid.web.ViaChromeClient
import hybrid.web.ViaWebViewClient
import hybrid.web.WebPageCallback

class ViaWebDialog : ViaAbstractDialog(), WebPageCallback {

    private lateinit var binding: DialogWebViewBinding

    /**
     * Null until initView creates it, and it stays null when HybridManager has no service class or
     * newInstance throws one of the caught exceptions.
     */
    private var jsService: JsService? = null

    /**
     * Uses the !! assertion, so calling this before initView, or after service creation failed,
     * throws NullPointerException.
     */
    override fun getService(): JsService = jsService!!

    override fun getWebView(): ViaWebView = binding.webView

    override fun layoutId(): Int  = R.layout.dialog_web_view

    override fun animationRes(): Int = com.melranor.base.R.style.anim_fade

    override fun gravity(): Int = Gravity.CENTER

    override fun onSetResult(resultCode: Int, intent: Intent?) {
    }

    /**
     * The clients are attached before loadUrl so that the first page load already reports its
     * events to this dialog.
     */
    override fun initView(view: View) {
        binding = DialogWebViewBinding.bind(view)
        val chromeClient = ViaChromeClient(this)
        binding.webView.webChromeClient = chromeClient
        binding.webView.webViewClient = ViaWebViewClient(this)

        if (HybridManager.getServiceClass() != null) {
            try {
                // newInstance runs the no-arg constructor. If it throws InstantiationException or
                // IllegalAccessException, the error is only printed and the page still loads
                // without a script bridge.
                jsService = HybridManager.getServiceClass()!!.newInstance()
                jsService?.init(this)
                // Page scripts reach the service through the global name "JSMessageDispatcher", so
                // renaming it breaks any page that calls it.
                binding.webView.addJavascriptInterface(jsService!!, "JSMessageDispatcher")
            } catch (e: InstantiationException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
        }
        // Runs whether or not a service was created.
        binding.webView.loadUrl(UrlConfig.getDialogUrl())
    }

    override fun onClose() {
        dismissDialog()
    }

    /**
     * This and the following overrides drop the page's navigation, title, share, progress,
     * orientation and status requests, because the dialog has none of that chrome.
     */
    override fun onSetResult(resultCode: Int) = Unit

    override fun setNavBackGroundColor(color: Int) = Unit

    override fun setShareDescription(description: String?) = Unit

    override fun refresh() = Unit

    override fun setNavBack(back: NavBack?) = Unit

    override fun setNavTextColor(colorId: Int) = Unit

    override fun setShareImage(url: String?) = Unit

    override fun refreshCloseStatus() = Unit

    override fun setNewProgress(newProgress: Int) = Unit

    override fun setDefaultTitle(title: String?) = Unit

    override fun setNavVisibility(visible: Boolean) = Unit

    override fun setProgressVisibility(visible: Int) = Unit

    override fun setEmptyViewVisibility(visible: Int) = Unit

    override fun setNavMenu(menu: NavMenu?) = Unit

    override fun setOrientation(ori: Int?) = Unit

    override fun setNavRightButton(menu: NavMenu?) = Unit

    override fun setTitle(title: String?) = Unit

    override fun setStatusStyle(statusStyle: StatusStyle?) = Unit

    override fun onBack(): Boolean = false

    /**
     * The service is torn down before the web view it was added to. binding is lateinit, so this
     * assumes initView has already run.
     */
    override fun onDestroy() {
        super.onDestroy()
        jsService?.onDestroy()
        binding.webView.destroy()
    }
}
