package app.band.summary

import device.BaseDevice

/** A live heart rate from the band. */
interface ResultCallback {
    fun onResult(data: Int, device: BaseDevice?)
}
