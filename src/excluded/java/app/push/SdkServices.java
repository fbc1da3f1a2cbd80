package app.push;

import app.services.ServiceComponent;

import com.vk.push.common.DefaultLogger;
import com.vk.push.common.Logger;

import kc.h_2;
import kc.j_2;

import push.token.cleanup.DefaultProvider;

public abstract class SdkServices {

    public static final Logger logger;

    public static final h_2 servicesLazy;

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
        // The result is discarded, but this call always runs before servicesLazy is assigned.
        j_2.b(LazyInitializers.servicesDependencyInitializer);
        servicesLazy = j_2.b(LazyInitializers.servicesInitializer);
    }

    public static ServiceComponent getServices() {
        // Config must be set before the services value is read; otherwise this throws instead of
        // building services.
        DefaultProvider configModule1 = ConfigModuleProvider.
                configModule;
        if (configModule1 != null) {
            return (ServiceComponent) servicesLazy.getValue();
        }

        throw new IllegalStateException(
                "ConfigModule.init() must be called before accessing its members");
    }
}
