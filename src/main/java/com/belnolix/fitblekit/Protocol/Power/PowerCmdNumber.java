package com.belnolix.fitblekit.Protocol.Power;

/**
 * Commands of a power meter, sent to its protocol as this type's ordinal.
 */
public enum PowerCmdNumber {
    GetCalibrationData
}
