/*
 * Receives an operation's result through onSuccess, or its failure through onError.
 */
package app.network;

public interface ResultCallback<ResultType> {

    void onSuccess(ResultType result);

    void onError(Throwable e);
}
