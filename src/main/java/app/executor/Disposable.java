/*
 * Contract for objects that can be released through one dispose call.
 */
package app.executor;

public interface Disposable {
    void dispose();
}
