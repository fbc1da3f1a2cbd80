/*
 * Abstract class declaring nothing; it adds no state to subclasses.
 */
package app.search5;

public abstract class FilterState {
}
