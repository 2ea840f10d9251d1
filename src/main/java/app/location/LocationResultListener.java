/*
 * Receives the outcome of a location request: a wrapped result on success, or the exception on
 * failure.
 */
package app.location;

public interface LocationResultListener {
    void onFailure(Exception exception);
    void onSuccess(Object result);
}
