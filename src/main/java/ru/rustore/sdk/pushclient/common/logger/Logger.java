/*
 * Adds nothing to the inherited logger interface; it only gives that interface this package's
 * name.
 */
package ru.rustore.sdk.pushclient.common.logger;

public interface Logger extends com.vk.push.common.Logger {
}
