/*
 * Callback interface with one method each for a subscription, a success value and an error.
 */
package app.callback;

import app.executor.Disposable;

public interface SingleObserver {
    void onError(Throwable throwable);

    void onSubscribe(Disposable disposable);

    void onSuccess(Object value);
}
