/*
 * Fixes a logger once at class load, taken from configModule when set or a default otherwise, and
 * creates sdkLazy, whose initializer runs only on first getValue.
 */
package app.push;

import com.vk.push.common.DefaultLogger;
import com.vk.push.common.Logger;

import kotlin.Lazy;
import kotlin.LazyKt;

import push.token.cleanup.DefaultProvider;

public abstract class SdkLogging {

    public static final Logger logger;

    public static final Lazy sdkLazy;

    static {
        Logger logger1;
        DefaultProvider obj = ConfigModuleProvider.configModule;
        if (obj != null) {
            logger1 = obj.logger;
        } else {
            logger1 = new DefaultLogger("VkpnsClientSdk");
        }

        logger = logger1;
        sdkLazy = LazyKt.lazy(LazyInitializers.sdkLoggingInitializer);
    }

}
