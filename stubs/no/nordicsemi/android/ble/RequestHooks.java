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

    /**
     * Hooks the outcome and enqueues the request. The library posts the app's callbacks (a read's
     * value among them) through the request's handler, so the outcome goes the same way, after them.
     */
    public static void enqueue(@NonNull Request request, @NonNull Outcome outcome) {
        request.internalSuccess(device -> post(request, outcome::onSuccess));
        request.internalFail((device, status) -> post(request, () -> outcome.onFail(status)));
        InvalidRequestCallback own = request.invalidRequestCallback;
        request.invalid(() -> {
            if (own != null) own.onInvalidRequest();
            outcome.onInvalid();
        });
        request.enqueue();
    }

    private static void post(Request request, Runnable runnable) {
        if (request.handler != null) request.handler.post(runnable);
        else runnable.run();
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
