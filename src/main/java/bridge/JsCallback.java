package bridge;

/**
 * The answer of a bridge handler, sent back to the page as the response to its callbackId.
 */
public interface JsCallback {
    void onSuccess();

    /** A handler's answer with data: the same as onData. */
    default void onSuccess(String data) {
        onData(data);
    }

    void onData(String data);

    void onError(int code, String message);
}
