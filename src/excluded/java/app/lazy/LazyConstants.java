package app.lazy;

import app.registry.FactoryRegistry;
import N2.UiUtils;
import O.SetupFunction;

public abstract class LazyConstants {
    /**
     * Built once, when this class is first loaded, and shared by every reader.
     */
    public static final FactoryRegistry defaults = UiUtils.createModule(new SetupFunction(14));
}
