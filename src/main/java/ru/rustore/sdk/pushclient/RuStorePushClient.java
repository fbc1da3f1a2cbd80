/*
 * Holds one shared instance and a volatile flag whose writes are seen by every thread without
 * locking.
 */
package ru.rustore.sdk.pushclient;

public final class RuStorePushClient {
    public static final RuStorePushClient INSTANCE = new RuStorePushClient();

    public static volatile boolean enabled;
}
