/*
 * Supplier that asks a wrapped provider only once. provider must be set before the first get, and
 * it is dropped after a successful call.
 */
package di;

import androidx.appcompat.widget.m1_2;

import inject.Supplier;

/** Caches the first value returned by the wrapped provider, using double-checked locking. */
public final class ScopedProvider implements Supplier {

    /**
     * Sentinel that no provider result can equal, so a null result is cached too.
     */
    public static final Object UNINITIALIZED = new Object();

    public volatile Object instance;

    public volatile m1_2 provider;

    @Override // inject.Supplier
    public final Object get() {
        Object uninitializedValue = this.instance;
        Object obj = UNINITIALIZED;
        if (uninitializedValue == obj) {
            synchronized (this) {
                uninitializedValue = this.instance;
                if (uninitializedValue == obj) {
                    uninitializedValue = this.provider.get();
                    Object previouslyInitializedValue = this.instance;
                    // If the provider called back into get on this thread, a value is already
                    // stored; a different value from this call means two results, so it throws.
                    if (previouslyInitializedValue != obj && previouslyInitializedValue != uninitializedValue) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + previouslyInitializedValue + " & " + uninitializedValue + ". This is likely due to a circular dependency.");
                    }
                    this.instance = uninitializedValue;
                    // Released once instance holds the value, since later calls never read it.
                    this.provider = null;
                }
            }
        }
        return uninitializedValue;
    }
}
