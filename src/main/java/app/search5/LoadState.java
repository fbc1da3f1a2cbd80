/*
 * Abstract class with an empty body; it cannot be instantiated directly.
 */
package app.search5;

public abstract class LoadState {
}
