/*
 * A BaseResult with one shared instance, EMPTY, built with an empty message and marker 0.
 */
package app.request;

public final class EmptyResult extends BaseResult {
  public EmptyResult(String message, int marker) {
    super(message, marker);
  }

  public static final EmptyResult EMPTY = new EmptyResult("", 0);
}
