/*
 * Callback with a single completion signal that carries no result or error.
 */
package app.zenleren;

public interface ActionCallback {
    void onDone();
}
