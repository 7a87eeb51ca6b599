package com.belnolix.fitblekit.Protocol.ECG.Command;

/**
 * Whether an ECG band shows its colour light; the band answers with 1 for shown.
 */
public enum ECGShowColor {
    Hide,
    Show
}
