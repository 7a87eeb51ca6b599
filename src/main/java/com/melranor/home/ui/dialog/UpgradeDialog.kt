/*
 * Shows an app-upgrade prompt created through newInstance. initData reads the Bundle arguments
 * back into the apk URL, version name, md5 and ignorable flag before initView uses them. The
 * update button closes the prompt and starts an UpgradeManager download that installs when it
 * finishes and reports errors through UpgradeDownloadListener. The later button is visible only
 * for an ignorable upgrade. Every dismissal notifies the registered DismissListener and writes the
 * version name to KvStore.
 */
package com.melranor.home.ui.dialog

import app.analytics.TrackUtil
import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import com.melranor.base.R
import com.melranor.base.util.dp2px
import com.melranor.base.util.KvStore
import com.melranor.common.upgrade.UpgradeManager
import com.melranor.home.R.layout
import com.melranor.home.databinding.HomeDialogUpgradeBinding
import com.melranor.viaui.dialog.ViaAbstractDialog
import dialog.DialogController
import dismiss.DismissListener
import log2.XLogger

class UpgradeDialog : ViaAbstractDialog(), DialogController {

    private lateinit var binding: HomeDialogUpgradeBinding

    private var apkUrl = ""

    private var versionName = ""

    private var md5 = ""

    private var listener: DismissListener? = null

    private var ignorable = true

    override fun initData() {
        super.initData()
        arguments?.let {
            // A missing key leaves an empty string, and the empty URL or md5 is passed to download
            // as is.
            apkUrl = it.getString("arg_url") ?: ""
            versionName = it.getString("arg_version_name") ?: ""
            // getBoolean returns false for a missing key, so arguments without this key make the
            // upgrade non-ignorable, while null arguments leave it ignorable.
            ignorable = it.getBoolean("arg_is_ignore")
            md5 = it.getString("arg_md5") ?: ""
        }
    }

    companion object {
        /**
         * md5 defaults to empty, and in that case the download receives an empty checksum.
         */
        fun newInstance(apkUrl:String,versionName:String,isIgnore:Boolean,md5:String = ""): UpgradeDialog {
            val args = Bundle()
            val fragment = UpgradeDialog().apply {
                args.putString("arg_url",apkUrl)
                args.putString("arg_version_name",versionName)
                args.putBoolean("arg_is_ignore",isIgnore)
                args.putString("arg_md5",md5)
                arguments = args
            }
            return fragment
        }
    }

    override fun initView(view: View) {
        binding = HomeDialogUpgradeBinding.bind(view)
        // A non-ignorable upgrade hides the later button, and isCancelableDialog returns false, so
        // the update button remains the visible way to close the prompt.
        if (ignorable) {
            binding?.tvSub?.visibility = View.VISIBLE
        } else {
            binding?.tvSub?.visibility = View.GONE
        }
        binding?.tvSub?.setOnClickListener { onLaterClick() }
        binding?.btnPositive?.setOnClickListener { onUpdateClick() }
        TrackUtil.trackEventMap("",mutableMapOf("title" to "")
        )
    }

    override fun layoutId(): Int {
        return layout.home_dialog_upgrade
    }

    override fun isShowing(): Boolean {
        return isVisible
    }

    override fun setCallback(callback: DismissListener?) {
        listener = callback
    }

    override fun show(activity: Activity, manager: FragmentManager) {
        showDialog(manager)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismiss()
        // This runs on every dismissal, whichever button was pressed, so the version is stored
        // even when the user chose later.
        KvStore.create().putString("upgrade_version_name", versionName)
    }

    override fun dismissAllowingStateLoss() {
        // with a dialog, DialogFragment calls onDismiss, which tells the listener
        val created = dialog != null
        super.dismissAllowingStateLoss()
        // When no dialog was ever created, onDismiss never fires, so the listener is told here
        // instead and a waiting queue does not stall.
        if (!created) listener?.onDismiss()
    }

    override fun horizontalPadding(): Int {
        return requireContext().dp2px(32f)
    }

    override fun animationRes(): Int {
        return R.style.anim_fade
    }

    override fun gravity(): Int {
        return Gravity.CENTER
    }

    override fun isCancelableDialog(): Boolean {
        return false
    }


    private fun onLaterClick() {
        dismissDialog()
        TrackUtil.trackEventMap(""  , mutableMapOf("title" to "","icon_name" to ""))
    }

    private fun onUpdateClick() {
        TrackUtil.trackEventMap(""  , mutableMapOf("title" to "","icon_name" to ""))
        dismissDialog()

        XLogger.logWarn("UpgradeDialog","apkUrl == $apkUrl")
        // context is null once the fragment is detached, and then no download starts.
        context?.let {
            val lifecycleOwner = parentFragmentManager
            // Force update stays off even for a non-ignorable upgrade, the package installs right
            // after it downloads, and failures show an error toast through the listener.
            val upgradeManager = UpgradeManager.Builder(it, lifecycleOwner)
                .setForceUpdate(false)
                .setInstallAfterDownload(true)
                .setListener(UpgradeDownloadListener(context = it))
                .build()

            upgradeManager.download(apkUrl, md5)
        }

    }

}
