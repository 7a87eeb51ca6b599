/*
 * Callback that tells whether a header or a footer drag is starting or ending.
 */
package refresh.callback;

public interface DragStateListener {
    void onStateChanged(boolean isHeader, boolean isStart);
}
