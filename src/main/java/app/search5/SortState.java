/*
 * Abstract type holding no fields and defining no methods of its own.
 */
package app.search5;

public abstract class SortState {
}
