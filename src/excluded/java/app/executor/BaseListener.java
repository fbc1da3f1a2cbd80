/*
 * Abstract Listener base; its static block sets defaultValue to 0 and builds a Registry.
 */
package app.executor;

import common.Registry;

public abstract class BaseListener implements Listener {
    public static final int defaultValue;

    static {
        defaultValue = 0;
        new Registry<>();
    }

    public BaseListener() {
    }
}
