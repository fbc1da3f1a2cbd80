package app.push;

import com.vk.push.common.DefaultLogger;
import com.vk.push.common.Logger;

import kc.h_2;
import kc.j_2;

import push.token.cleanup.DefaultProvider;

public abstract class SdkLogging {

    public static final Logger logger;

    public static final h_2 sdkLazy;

    static {
        // The logger is fixed once at class load; setting configModule afterwards does not replace
        // it here.
        Logger logger1;
        DefaultProvider obj = ConfigModuleProvider.configModule;
        if (obj != null) {
            logger1 = obj.logger;
        } else {
            logger1 = new DefaultLogger("VkpnsClientSdk");
        }

        logger = logger1;
        sdkLazy = j_2.b(LazyInitializers.sdkLoggingInitializer);
    }

}
