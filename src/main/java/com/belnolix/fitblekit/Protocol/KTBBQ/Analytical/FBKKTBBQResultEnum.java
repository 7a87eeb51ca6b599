package com.belnolix.fitblekit.Protocol.KTBBQ.Analytical;

/**
 * What a decoded reply of a barbecue thermometer is.
 */
public enum FBKKTBBQResultEnum {
    BBQDeviceMac,
    BBQDeviceVersion,
    BBQTemAck,
    BBQTimeAck,
    BBQUnitAck,
    BBQGetUnit,
    BBQGetTem,
    BBQDeleteTem,
    BBQReadyAlarm,
    BBQDeleteAlarm,
    BBQSetAlarm,
    BBQGetAlarm,
    BBQGetChannelTime,
    BBQRealData
}
