/*
 * Empty abstract base for subtypes such as Navigator and EmailChanged, declaring no members.
 */
package app.solrezo;

public abstract class ViewState {
}
