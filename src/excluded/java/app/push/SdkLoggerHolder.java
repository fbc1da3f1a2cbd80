/*
 * Picks one logger at class load: the configured module's logger if configModule is already set,
 * otherwise a default one, never revisited later.
 */
package app.push;

import com.vk.push.common.DefaultLogger;
import com.vk.push.common.Logger;

import push.token.cleanup.DefaultProvider;

public abstract class SdkLoggerHolder {

    public static final Logger logger;

    static {
        Logger logger1;
        DefaultProvider obj = ConfigModuleProvider.
                configModule;
        if (obj != null) {
            logger1 = obj.logger;
        } else {
            logger1 = new DefaultLogger("VkpnsClientSdk");
        }

        logger = logger1;
    }
}
