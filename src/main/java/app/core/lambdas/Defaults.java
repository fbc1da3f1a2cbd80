/*
 * Builds one Koin Module from CheckoutModuleDefinitions through UiUtils.createModule when the
 * class initializes, exposed as lazyValue.
 */
package app.core.lambdas;

import app.navigation.wiring.CheckoutModuleDefinitions;
import org.koin.core.module.Module;
import app.ui.compat.UiUtils;

public abstract class Defaults {
    public static final Module lazyValue = UiUtils.createModule(new CheckoutModuleDefinitions());
}
