package app.async;

/**
 * Single-method callback for completion that is handed a Throwable as its argument.
 */
public interface CompleteListener {

    void onComplete(Throwable error);
}
