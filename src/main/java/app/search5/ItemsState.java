/*
 * Empty abstract class that contributes no fields or methods to subtypes.
 */
package app.search5;

public abstract class ItemsState {
}
