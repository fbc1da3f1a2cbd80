package app.request;

import app.registry.FactoryRegistry;
import app.ui.compat.UiUtils;
import app.ui2.MultiLambda;

public abstract class FlowHolder {

  /**
   * Created once on first access to FlowHolder and shared afterward.
   */
  public static final FactoryRegistry flow = UiUtils.createModule(new MultiLambda(26));
}
