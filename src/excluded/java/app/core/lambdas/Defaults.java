package app.core.lambdas;

import app.navigation.wiring.LambdaDispatcher;
import app.registry.FactoryRegistry;
import app.ui.compat.UiUtils;

public abstract class Defaults {
    /**
     * Created once when the class loads, and shared by every reader of this field.
     */
    public static final FactoryRegistry lazyValue = UiUtils.createModule(new LambdaDispatcher(15));
}
