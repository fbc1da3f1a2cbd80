package app.request;

import app.config.ConfigRegistry;
import kotlinx.serialization.json.Json;
import app.ui2.MultiLambda;

public abstract class ConfigHolder {

  /**
   * Built once during class initialization and shared by every getConfig caller.
   */
  public static final Json config = ConfigRegistry.build(new MultiLambda(25));

  public static Json getConfig() {
    return config;
  }

  /** The same shared Json, under the name the banner request reads it by. */
  public static Json json() {
    return config;
  }
}
