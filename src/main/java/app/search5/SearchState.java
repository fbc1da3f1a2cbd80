/*
 * Abstract class with no declared members, adding nothing beyond Object.
 */
package app.search5;

public abstract class SearchState {
}
