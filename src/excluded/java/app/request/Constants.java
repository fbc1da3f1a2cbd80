package app.request;

public abstract class Constants {

  /**
   * Always 0, assigned in the same static block that initializes RequestKind.
   */
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
    // Reading the values array makes sure the enum class is initialized
    RequestKind[] values = RequestKind.$VALUES;
  }
}
