package bridge;

/**
 * The answer of a bridge handler, sent back to the page as the response to its callbackId.
 */
public interface JsCallback {
    void onSuccess();

    void onData(String data);

    void onError(int code, String message);
}
