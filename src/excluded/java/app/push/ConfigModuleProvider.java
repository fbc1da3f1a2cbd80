/*
 * Gives logger and config access through the shared configModule, which stays null until assigned
 * elsewhere. provideLogger falls back to a default tagged logger, while requireConfig refuses to
 * continue.
 */
package app.push;

import com.vk.push.common.DefaultLogger;
import com.vk.push.common.Logger;
import com.vk.push.common.logger.LoggerProvider;

import push.token.cleanup.DefaultProvider;

public final class ConfigModuleProvider implements LoggerProvider {
    public static final ConfigModuleProvider INSTANCE = new ConfigModuleProvider();
    public static volatile DefaultProvider configModule;

    public Logger provideLogger() {
        DefaultProvider configModule1 = configModule;
        if (configModule1 != null) {
            return configModule1.logger;
        }

        return new DefaultLogger("VkpnsClientSdk");
    }

    /**
     * Throws IllegalStateException while configModule is still null, so the module must be
     * assigned first.
     */
    public static DefaultProvider requireConfig() {
        DefaultProvider configModule1 = configModule;
        if (configModule1 != null) {
            return configModule1;
        }

        throw new IllegalStateException(
                "ConfigModule.init() must be called before accessing its members");
    }

}
