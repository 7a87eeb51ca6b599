/*
 * Publishes connectivity changes as integer codes through the shared instance from obtain: 1
 * available, 0 lost, 2 Wi-Fi, 3 cellular. The system callback is registered while the LiveData has
 * active observers and unregistered when the last one leaves. The callback posts to obtain()
 * rather than to an enclosing instance.
 */
package com.melranor.base.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.LiveData

class NetworkLiveData : LiveData<Int>() {
    private var networkCallback: ConnectivityManager.NetworkCallback? = NetworkStateCallback()
    private var networkRequest: NetworkRequest? = NetworkRequest.Builder().build()
    private var connectivityManager: ConnectivityManager? = null

    init {
        connectivityManager =
            AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    }

    class NetworkStateCallback : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            Log.d(TAG, "onAvailable:  网络已连接")
            // postValue is used because the platform runs these callbacks off the main thread; the
            // value is delivered on the main thread later.
            obtain().postValue(1)
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            Log.d(TAG, "onLost: 网络断开")
            obtain().postValue(0)
        }

        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
        ) {
            super.onCapabilitiesChanged(network, networkCapabilities)
            // Wi-Fi is checked first, so a network with both transports reports 2; a network with
            // neither posts nothing.
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                Log.d(TAG, "WIFI已连接")
                obtain().postValue(2)
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                Log.d(TAG, "移动网络已连接")
                obtain().postValue(3)
            }
        }
    }

    companion object {
        private var instance: NetworkLiveData? = null
        private val TAG = NetworkLiveData::class.java.simpleName
        @JvmStatic
        @MainThread
        fun obtain(): NetworkLiveData {
            // Lazily creates the single shared instance on first call; no lock guards this check,
            // hence the main-thread annotation.
            if (null == instance) {
                instance = NetworkLiveData()
            }
            return instance ?: NetworkLiveData()
        }

        fun getTag() = TAG
    }

    override fun onActive() {
        super.onActive()
        Log.d(TAG, "onActive")
        // Skips registration when the lookup in init found no ConnectivityManager.
        if (null == networkRequest || null == networkCallback || null == connectivityManager) {
            return
        }
        connectivityManager?.registerNetworkCallback(networkRequest!!, networkCallback!!)
    }

    override fun onInactive() {
        super.onInactive()
        Log.d(TAG, "onInactive")
        if (null == networkCallback || null == connectivityManager) {
            return
        }
        connectivityManager?.unregisterNetworkCallback(networkCallback!!)
    }
}
