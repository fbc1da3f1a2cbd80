/*
 * Abstract class without members; instances exist only through subclasses.
 */
package app.search5;

public abstract class ErrorInfo2 {
}
