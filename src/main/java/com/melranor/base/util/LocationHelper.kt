package com.melranor.base.util

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager

/**
 * The device's last known position for the web bridge (wkLocation). The caller holds the location
 * permission; without it, or without any fix, lastLocation is null.
 */
class LocationHelper private constructor(context: Context) {

    private val locationManager = context.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager?

    /** The newest fix of all providers. */
    val lastLocation: Location?
        @SuppressLint("MissingPermission")
        get() {
            val manager = locationManager ?: return null
            return try {
                manager.getProviders(true)
                    .mapNotNull { manager.getLastKnownLocation(it) }
                    .maxByOrNull { it.time }
            } catch (e: SecurityException) {
                null
            }
        }

    /** Drops the shared helper; the next getInstance makes a new one. */
    fun release() {
        synchronized(LocationHelper::class.java) {
            if (instance === this) instance = null
        }
    }

    companion object {
        private var instance: LocationHelper? = null

        @JvmStatic
        fun getInstance(context: Context): LocationHelper = synchronized(LocationHelper::class.java) {
            instance ?: LocationHelper(context).also { instance = it }
        }
    }
}
