/*
 * Gives the body text of a request that has finished.
 */
package app.network;

public interface HttpResponse {

    String readBody();
}
