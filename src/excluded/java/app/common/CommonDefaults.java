/*
 * Builds one Koin module at class load from ClientConfigurator(14) and shares it.
 */
package app.common;

import app.di.ClientConfigurator;

import org.koin.core.module.Module;

import app.ui.compat.UiUtils;

public abstract class CommonDefaults {
  public static final Module lazyValue =
      UiUtils.createModule(new ClientConfigurator(14));
}
