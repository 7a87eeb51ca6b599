// Stand-in for Nordic's ble-ktx (no.nordicsemi.android:ble-ktx, not served; ble 2.7.5 is): suspending forms
// of the served library's requests. Each enqueues the request and resumes when it is done, or throws as
// the blocking await() does: DeviceDisconnectedException, BluetoothDisabledException,
// RequestFailedException(status) or InvalidRequestException.
@file:JvmName("SuspendKt")

package no.nordicsemi.android.ble.ktx

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import no.nordicsemi.android.ble.ConnectRequest
import no.nordicsemi.android.ble.DisconnectRequest
import no.nordicsemi.android.ble.ReadRequest
import no.nordicsemi.android.ble.Request
import no.nordicsemi.android.ble.RequestHooks
import no.nordicsemi.android.ble.WriteRequest
import no.nordicsemi.android.ble.callback.FailCallback
import no.nordicsemi.android.ble.data.Data
import no.nordicsemi.android.ble.exception.BluetoothDisabledException
import no.nordicsemi.android.ble.exception.DeviceDisconnectedException
import no.nordicsemi.android.ble.exception.InvalidRequestException
import no.nordicsemi.android.ble.exception.RequestFailedException

private suspend fun <T> Request.await(result: () -> T): T = suspendCancellableCoroutine { continuation ->
    RequestHooks.enqueue(this, object : RequestHooks.Outcome {
        override fun onSuccess() {
            if (continuation.isActive) continuation.resume(result())
        }

        override fun onFail(status: Int) {
            if (!continuation.isActive) return
            continuation.resumeWithException(
                when (status) {
                    FailCallback.REASON_DEVICE_DISCONNECTED -> DeviceDisconnectedException()
                    FailCallback.REASON_BLUETOOTH_DISABLED -> BluetoothDisabledException()
                    else -> RequestFailedException(this@await, status)
                }
            )
        }

        override fun onInvalid() {
            if (continuation.isActive) continuation.resumeWithException(InvalidRequestException(this@await))
        }
    })
}

suspend fun ConnectRequest.suspend() {
    await { }
}

suspend fun DisconnectRequest.suspend() {
    await { }
}

/** The value read. */
suspend fun ReadRequest.suspend(): Data {
    var value = Data()
    RequestHooks.onValue(this) { _, data -> value = data }
    return await { value }
}

/** The data written. */
suspend fun WriteRequest.suspend(): Data {
    var value = Data()
    RequestHooks.onValue(this) { _, data -> value = data }
    return await { value }
}
