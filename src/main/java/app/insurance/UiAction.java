/*
 * Abstract root of ViewAction and ViewEvent, with no members.
 */
package app.insurance;

public abstract class UiAction {

}
