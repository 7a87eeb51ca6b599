/*
 * Declares a callback with a start notification and a method that receives a non-null Payload.
 */
package app.listener;

import androidx.annotation.NonNull;

public interface Callback {
    void onStart();

    void onData(@NonNull Payload payload);
}
