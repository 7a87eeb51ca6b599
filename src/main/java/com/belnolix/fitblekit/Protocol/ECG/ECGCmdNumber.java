package com.belnolix.fitblekit.Protocol.ECG;

/**
 * Commands of an ECG band, sent to its protocol as this type's ordinal.
 */
public enum ECGCmdNumber {
    ECGSetColor,
    ECGSendSwitch
}
