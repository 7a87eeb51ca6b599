/*
 * Debug screen that searches for cast receivers, lists them, and lets the user connect to,
 * disconnect from, start mirroring to and stop mirroring on the selected one. onCreate sets the
 * layout, and initSDK then registers listeners on CastUiRegistry and ViaCastManager, binds the
 * views and registers a network broadcast receiver; onDestroy undoes each registration. Device
 * lists from the browse listener are converted to LelinkServiceInfo and pass through mUIListener
 * to updateBrowseAdapter, which diffs them into the RecyclerView on the UI thread. Button
 * enablement is shared state, written both by adapter selection and by cast callbacks.
 */
package com.melranor.train.cast.activity

import android.annotation.SuppressLint
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import castkit.HeartRateApi
import app.zenleren.Logger
import app.zenleren.SearchListener
import com.efs.sdk.launch.LaunchManager
import com.hpplay.sdk.source.api.LelinkSourceSDK
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo
import com.umeng.pagesdk.PageManger
import com.melranor.base.util.AppContext
import com.melranor.train.R
import com.melranor.train.cast.adapter.BrowseAdapter
import com.melranor.train.cast.adapter.MyDiffCallback
import com.melranor.train.cast.fragment.MirrorFragment
import com.melranor.train.cast.manager.CastDevice
import com.melranor.train.cast.manager.CastDeviceListener
import com.melranor.train.cast.manager.CastUiRegistry
import com.melranor.train.cast.manager.DeviceListListener
import com.melranor.train.cast.manager.ZenlerenCastDevice as LeCastDevice
import com.melranor.train.cast.manager.ViaCastManager
import com.melranor.train.cast.util.NetworkReceiver
import route.RouteAnnotation

/**
 * 代码方式投屏(指定的设备)
 */
@RouteAnnotation("/cast/debug")
class APICastActivity : FragmentActivity(), View.OnClickListener {

    companion object {
        private const val TAG = "MainActivity"
        private const val REQUEST_MUST_PERMISSION = 100
    }

    private var mPhoneWifi: TextView? = null

    private var mPhoneIP: TextView? = null

    /**
     * These start disabled in initView and are enabled by mOnSelectListener; the stop button is
     * also switched by cast callbacks.
     */
    private var mDisconnectBtn: Button? = null
    private var mMirrorBtn: Button? = null
    private var mStopMirrorBtn: Button? = null
    private var mConnectBtn: Button? = null

    private var mBrowseRecyclerView: RecyclerView? = null

    /**
     * Created in initView; the later !! uses assume initView has already run.
     */
    private var mBrowseAdapter: BrowseAdapter? = null

    private var mSDKVersion: TextView? = null


    private var mNetworkReceiver: NetworkReceiver? = null

    /**
     * Created lazily by showMirrorController and then reused, so its isAdded check always refers
     * to the same instance.
     */
    private var mMirrorFragment: MirrorFragment? = null

    // Kept so onDestroy can take them off the manager, which outlives this screen.
    private var mCastListener: CastDeviceListener? = null
    private var mBrowseListener: DeviceListListener? = null

    /**
     * Registers the search and cast listeners, builds the views, starts watching network changes,
     * and restores the mirror controller if mirroring is already in progress.
     */
    private fun initSDK() {
        CastUiRegistry.getInstance().addSearchListener(mUIListener)

        // Cast state drives only the stop button: connecting or an error disables it, and removal
        // of a device enables it; connected and found events are ignored.
        ViaCastManager.getInstance().addCastListener(object : CastDeviceListener {
            override fun onDeviceConnected(
                castDevice: CastDevice,
                browseDevices: List<CastDevice>
            ) {

            }

            override fun onDeviceConnecting(
                castDevice: CastDevice,
                browseDevices: List<CastDevice>
            ) {
                mStopMirrorBtn?.isEnabled = false
            }

            override fun onDeviceError(
                castDevice: CastDevice,
                errCode: Int,
                castErrMsg: String,
                browseDevices: List<CastDevice>
            ) {
                mStopMirrorBtn?.isEnabled = false
            }

            override fun onDeviceFound(
                castDevice: CastDevice,
                browseDevices: List<CastDevice>
            ) {

            }

            override fun onDeviceRemoved(
                castDevice: CastDevice,
                browseDevices: List<CastDevice>
            ) {
                mStopMirrorBtn?.isEnabled = true
            }
        }.also { mCastListener = it })

        // Each update replaces the whole list. Every CastDevice must be a ZenlerenCastDevice,
        // because the map casts it and any other type throws ClassCastException; errCode and
        // errMsg are not read.
        ViaCastManager.getInstance().addBrowseListener(object : DeviceListListener {
            override fun onDeviceListUpdated(
                errCode: Int,
                errMsg: String,
                devices: List<CastDevice>
            ) {
                mUIListener.onUpdateDevices(devices.map {
                    (it as LeCastDevice).serviceInfo
                })
            }
        }.also { mBrowseListener = it })

        initView()

        // The receiver reports network changes to mUIListener and is kept in a field so onDestroy
        // can unregister it.
        mNetworkReceiver = NetworkReceiver()?.apply {
            listener = mUIListener
        }
        val filter = IntentFilter()
        // Both hotspot state changes and general connectivity changes trigger the receiver.
        filter.addAction("android.net.wifi.WIFI_AP_STATE_CHANGED")
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(mNetworkReceiver, filter)
        //如果SDK中正在播放，则显示遥控界面
        val source = LelinkSourceSDK.getInstance()
        // Shows the controller when this screen opens while the SDK is already mirroring.
        if (source.isMirroring) {
            showMirrorController()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        mPhoneWifi = findViewById(R.id.tv_wifi)
        mPhoneIP = findViewById(R.id.tv_ip)
        // Must follow the two lookups above, because refreshWifiName dereferences both views with
        // !!.
        refreshWifiName()
        // All four action buttons start disabled until a device is selected.
        mMirrorBtn = findViewById<Button>(R.id.btn_mirror)?.apply {
            isEnabled = false
        }
        mStopMirrorBtn = findViewById<Button>(R.id.btn_stop_play)?.apply {
            isEnabled = false
        }
        mConnectBtn = findViewById<Button>(R.id.btn_connect)?.apply {
            isEnabled = false
        }
        mDisconnectBtn = findViewById<Button>(R.id.btn_disconnect)?.apply {
            isEnabled = false
        }

        //设备列表
        mBrowseAdapter = BrowseAdapter(applicationContext)
        // The selection lives in the adapter; an item click only passes the clicked item to
        // setSelected.
        mBrowseAdapter?.run {
            setOnSelectListener(mOnSelectListener)
            setOnItemClickListener { _, selected ->
                mBrowseAdapter!!.setSelected(selected)
            }
        }

        mBrowseRecyclerView = findViewById<RecyclerView>(R.id.recycler_browse)?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mBrowseAdapter
        }

        //sdk版本
        mSDKVersion = findViewById<TextView>(R.id.tv_version)?.apply {
            text = "SDK:release,4.12.01,2022-09-21-16-44"
        }
    }

    private fun toast(msg: String) {
        Toast.makeText(AppContext.getContext(), msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * Posts to the UI thread so that callers on any thread can update the list. The diff is
     * computed against the adapter's current data before setData replaces it, then dispatched
     * afterwards, so the adapter receives item-level insert, remove and change events instead of a
     * full refresh; MyDiffCallback decides which items count as the same.
     */
    private fun updateBrowseAdapter(browseResultList: List<LelinkServiceInfo?>) {
        runOnUiThread {
            val diffResult = DiffUtil.calculateDiff(
                MyDiffCallback(
                    mBrowseAdapter!!.getData(), browseResultList
                )
            )
            mBrowseAdapter!!.setData(browseResultList)
            diffResult.dispatchUpdatesTo(mBrowseAdapter!!)
        }
    }

    override fun onClick(v: View) {
        // The selection is read once for every button, including the buttons that ignore it.
        val info = mBrowseAdapter!!.getSelectedInfo()
        when (v.id) {
            R.id.btn_browse -> {
                // Clearing first removes devices from an earlier search before the new results
                // arrive.
                mBrowseAdapter!!.clearData()
                ViaCastManager.getInstance().startBrowse()
            }
            R.id.btn_stop_browse -> {
                // Stops the search through the SDK directly, although the search is started
                // through ViaCastManager.
                LelinkSourceSDK.getInstance().stopBrowse()
            }
            R.id.btn_mirror -> {
                // There is no selection check here: with nothing selected, null is passed and
                // ViaCastManager decides what happens.
                ViaCastManager.getInstance().startMirror(info?.let { LeCastDevice(it) }, 0)
            }
            R.id.btn_connect -> {
                // Connect and disconnect need a selection; without one they only show a toast.
                if (info == null) {
                    toast("请先选择接收端设备")
                    return
                } else {
                    LelinkSourceSDK.getInstance().connect(info)
                }
            }
            R.id.btn_disconnect -> {
                if (info == null) {
                    toast("请先选择接收端设备")
                    return
                } else {
                    LelinkSourceSDK.getInstance().disconnect(info)
                }
            }
            R.id.btn_stop_play -> {
                ViaCastManager.getInstance().stopMirror()
            }
        }
    }

    /**
     * setContentView must come before initSDK because initView finds its views in this layout; the
     * PageManger pair brackets the whole setup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_api_cast)

        initSDK()
        PageManger.onTracePageEnd(this, "onCreate", true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the search and drops the UI and cast listeners so no updates reach this destroyed
        // screen.
        LelinkSourceSDK.getInstance()!!.stopBrowse()
        CastUiRegistry.getInstance().removeSearchListener(mUIListener)
        mCastListener?.let { ViaCastManager.getInstance().removeCastListener(it) }
        mBrowseListener?.let { ViaCastManager.getInstance().removeBrowseListener(it) }
        // The field is set to null after unregistering, so the receiver is unregistered at most
        // once.
        if (null != mNetworkReceiver) {
            unregisterReceiver(mNetworkReceiver)
            mNetworkReceiver = null
        }
    }

    /**
     * These hooks send the same LaunchManager and PageManger traces as BaseMvvmLandscapeActivity,
     * because this screen extends FragmentActivity rather than that base class.
     */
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
     * Initialized during construction, before onCreate, so initSDK can register it. It is the
     * single path by which browse results, network events and search start reach the views;
     * selection and connect events are not acted on.
     */
    private val mUIListener: SearchListener = object : SearchListener {
        override fun onUpdateDevices(availableDeviceList: List<LelinkServiceInfo>) {
            updateBrowseAdapter(availableDeviceList)
        }

        override fun onDeviceSelected(info: LelinkServiceInfo) {

        }

        override fun onConnect(info: LelinkServiceInfo) {

        }

        // Each new search refreshes the displayed Wi-Fi name and IP, since the network may have
        // changed.
        override fun onSearchStarted() {
            refreshWifiName()
        }

        override fun onSearchStopped() {
        }
    }


    /**
     * 刷新当前的wifi信息
     */
    fun refreshWifiName() {
        // Public, but requires initView to have run, because both views are dereferenced with !!.
        mPhoneWifi!!.text = "WiFi:" + HeartRateApi.getWifiName(applicationContext)
        mPhoneIP!!.text = HeartRateApi.getIpAddress(applicationContext)
    }


    /**
     * The adapter calls this with whether a selection exists. Mirror, connect and disconnect
     * follow that value, while the stop button follows only isMirrorSupported, so it can be
     * enabled even with nothing selected.
     */
    private val mOnSelectListener =
        BrowseAdapter.OnSelectListener { isEnable ->
            mMirrorBtn!!.isEnabled = isEnable
            mConnectBtn!!.isEnabled = isEnable
            mDisconnectBtn!!.isEnabled = isEnable
            mStopMirrorBtn!!.isEnabled =
                ViaCastManager.getInstance().isMirrorSupported
        }


    /**
     * 显示投屏互动的controller
     */
    private fun showMirrorController() {
        // One fragment instance is reused, and the isAdded check stops it from being added twice.
        if (mMirrorFragment == null) {
            mMirrorFragment = MirrorFragment()
        }
        if (mMirrorFragment!!.isAdded) {
            return
        }
        try {
            // commitAllowingStateLoss lets the commit go through even after state has been saved,
            // and the back-stack entry lets Back remove the controller.
            supportFragmentManager.beginTransaction()
                .add(R.id.container, mMirrorFragment!!).addToBackStack("mirror")
                .commitAllowingStateLoss()
        } catch (e: java.lang.Exception) {
            // Any exception from the transaction is logged rather than rethrown, so the screen
            // carries on without the controller.
            Logger.warnThrowable(TAG, e)
        }
    }
}
