/*
 * Holds one Koin module that is built once, when the class loads, from a SetupFunction passed to
 * UiUtils.createModule.
 */
package app.lazy;

import org.koin.core.module.Module;
import app.ui.compat.UiUtils;
import app.ui3.SetupFunction;

public abstract class LazyConstants {
    public static final Module defaults = UiUtils.createModule(new SetupFunction(14));
}
