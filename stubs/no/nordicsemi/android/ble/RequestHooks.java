// Part of the stand-in for Nordic's ble-ktx (no.nordicsemi.android:ble-ktx, not served; ble 2.7.5 is): the
// request's outcome, taken through the library's own internal hooks (as its blocking await() does), so
// the app's done/fail/invalid/with callbacks still run.
package no.nordicsemi.android.ble;

import androidx.annotation.NonNull;

import no.nordicsemi.android.ble.callback.DataReceivedCallback;
import no.nordicsemi.android.ble.callback.DataSentCallback;
import no.nordicsemi.android.ble.callback.InvalidRequestCallback;

public final class RequestHooks {
    private RequestHooks() {
    }

    public interface Outcome {
        void onSuccess();

        void onFail(int status);

        void onInvalid();
    }

    /** Hooks the outcome and enqueues the request. */
    public static void enqueue(@NonNull Request request, @NonNull Outcome outcome) {
        request.internalSuccess(device -> outcome.onSuccess());
        request.internalFail((device, status) -> outcome.onFail(status));
        InvalidRequestCallback own = request.invalidRequestCallback;
        request.invalid(() -> {
            if (own != null) own.onInvalidRequest();
            outcome.onInvalid();
        });
        request.enqueue();
    }

    /** Adds a value callback after the app's own one. */
    public static void onValue(@NonNull ReadRequest request, @NonNull DataReceivedCallback callback) {
        DataReceivedCallback own = request.valueCallback;
        request.with((device, data) -> {
            if (own != null) own.onDataReceived(device, data);
            callback.onDataReceived(device, data);
        });
    }

    /** Adds a sent-data callback after the app's own one. */
    public static void onValue(@NonNull WriteRequest request, @NonNull DataSentCallback callback) {
        DataSentCallback own = request.valueCallback;
        request.with((device, data) -> {
            if (own != null) own.onDataSent(device, data);
            callback.onDataSent(device, data);
        });
    }
}
