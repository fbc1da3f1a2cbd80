/*
 * Declares an abstract class holding no state and defining no behavior.
 */
package app.search5;

public abstract class DialogState {
}
