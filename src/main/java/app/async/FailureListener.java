package app.async;

/**
 * Single-method callback for failures that is handed the failing Throwable.
 */
public interface FailureListener {

    void onFailure(Throwable error);
}
