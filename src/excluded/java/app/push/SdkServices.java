/*
 * Chooses a logger at class load the same way as the other holders and keeps a lazily built
 * ServiceComponent. getServices checks that configModule is set before forcing servicesLazy, so
 * through this method the initializer cannot run before configuration. Once built, the component
 * stays cached.
 */
package app.push;

import app.services.ServiceComponent;

import com.vk.push.common.DefaultLogger;
import com.vk.push.common.Logger;

import kotlin.Lazy;
import kotlin.LazyKt;

import push.token.cleanup.DefaultProvider;

public abstract class SdkServices {

    public static final Logger logger;

    public static final Lazy servicesLazy;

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
        LazyKt.lazy(LazyInitializers.servicesDependencyInitializer);
        servicesLazy = LazyKt.lazy(LazyInitializers.servicesInitializer);
    }

    public static ServiceComponent getServices() {
        DefaultProvider configModule1 = ConfigModuleProvider.
                configModule;
        if (configModule1 != null) {
            // The first call runs servicesInitializer, and later calls return the same cached
            // component.
            return (ServiceComponent) servicesLazy.getValue();
        }

        throw new IllegalStateException(
                "ConfigModule.init() must be called before accessing its members");
    }
}
