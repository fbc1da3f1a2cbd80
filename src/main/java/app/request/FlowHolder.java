/*
 * Holds a single Koin Module, built once at class load by UiUtils.createModule from a MultiLambda.
 */
package app.request;

import org.koin.core.module.Module;
import app.ui.compat.UiUtils;
import app.ui2.MultiLambda;

public abstract class FlowHolder {

  public static final Module flow = UiUtils.createModule(new MultiLambda(26));
}
