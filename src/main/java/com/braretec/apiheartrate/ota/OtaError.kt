/*
 * Errors that BleOtaManager reports through OtaCallback.onError during an upgrade.
 */
package com.braretec.apiheartrate.ota

enum class OtaError {
    Failed,
    InvalidFile,
    ReSend,
    ErrorResp
}
