/*
 * Declares an abstract class with an empty body and no state.
 */
package app.search5;

public abstract class SelectionState {
}
