/*
 * NetworkState subtype storing timeoutMillis, an int fixed when it is constructed.
 */
package app.search5;

public final class TimeoutState extends NetworkState {
    public final int timeoutMillis;

    public TimeoutState(int i) {
        this.timeoutMillis = i;
    }
}
