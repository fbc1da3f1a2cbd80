/*
 * Mutable pairing of a ClientConfigurator with an int count; holds no logic.
 */
package app.coroutine2;

import app.di.ClientConfigurator;

public final class StateHolder {
    public ClientConfigurator config;
    public int count;
}
