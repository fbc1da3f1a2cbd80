/*
 * Marks itself disposed through a volatile flag visible across threads.
 */
package app.executor;

public final class DisposableFlag implements Disposable {
    public volatile boolean disposed;

    @Override
    public final void dispose() {
        disposed = true;
    }
}
