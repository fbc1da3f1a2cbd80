package app.async;

/**
 * Single-method callback for success that is handed the produced value as an untyped Object.
 */
public interface SuccessListener {

    void onSuccess(Object value);
}
