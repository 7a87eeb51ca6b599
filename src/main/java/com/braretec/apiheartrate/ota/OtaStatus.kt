/*
 * Stages that BleOtaManager reports through OtaCallback.onStatus along with a progress value.
 */
package com.braretec.apiheartrate.ota

enum class OtaStatus {
    Erazing,
    Start,
    End,
    Inprogress,
    Failed,
    Finished
}
