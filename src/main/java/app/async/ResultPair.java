package app.async;

/**
 * Pairs a success listener with a failure listener, and the success listener is stored in the
 * field named owner.
 */
public final class ResultPair {

    public final SuccessListener owner;
    public final FailureListener failureListener;

    public ResultPair(SuccessListener success, FailureListener failure) {

        owner = success;
        failureListener = failure;
    }
}
