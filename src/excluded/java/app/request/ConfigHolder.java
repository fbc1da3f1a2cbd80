package app.request;

import app.config.ConfigRegistry;
import app.format.JsonFormat;
import app.ui2.MultiLambda;

public abstract class ConfigHolder {

  /**
   * Built once during class initialization and shared by every getConfig caller.
   */
  public static final JsonFormat config = ConfigRegistry.build(new MultiLambda(25));

  public static JsonFormat getConfig() {
    return config;
  }
}
