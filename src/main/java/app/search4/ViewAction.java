/*
 * Abstract base type for view actions; it declares no members of its own.
 */
package app.search4;

public abstract class ViewAction {
}
