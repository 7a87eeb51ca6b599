package com.belnolix.fitblekit.Protocol.OldTracker;

/**
 * Commands of the older tracker, sent to its protocol as this type's ordinal.
 */
public enum FBKOldTrackerCmd {
    OldTrackerCmdSetUserInfo,
    OldTrackerCmdSetSleepInfo,
    OldTrackerCmdSetBikeInfo,
    OldTrackerCmdGetTotalRecord,
    OldTrackerCmdResetName,
    OTrackerCmdSetShock,
    OTrackerCmdGetShock,
    OTrackerCmdCloseShock,
    OTrackerCmdMaxInterval,
    OTrackerCmdLightSwitch,
    OTrackerCmdColorShock,
    OTrackerCmdColorInterval,
    OTrackerCmdClearRecord
}
