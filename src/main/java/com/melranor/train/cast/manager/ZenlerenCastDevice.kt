/*
 * Wraps a Lelink service record as a CastDevice, taking the uid as id and the name, ip and port
 * from that record. Equality and hash depend only on the wrapped record, so two wrappers around
 * equal records count as one device.
 */
package com.melranor.train.cast.manager

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo

class ZenlerenCastDevice(val serviceInfo: LelinkServiceInfo) :
    CastDevice(
        serviceInfo.uid,
        serviceInfo.name,
        serviceInfo.ip,
        serviceInfo.port
    ) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ZenlerenCastDevice

        if (serviceInfo != other.serviceInfo) return false

        return true
    }

    override fun hashCode(): Int {
        return serviceInfo.hashCode()
    }

}
