/*
 * Empty final class that declares no fields, methods or constructors of its own.
 */
package coroutines;

public final class ContinuationHolder {
}
