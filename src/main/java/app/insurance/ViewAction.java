/*
 * Abstract UiAction subtype that adds no members of its own.
 */
package app.insurance;

public abstract class ViewAction extends UiAction {

}
