/*
 * Empty abstract base type that declares no fields, constructors or methods.
 */
package app.search5;

public abstract class ActionState {
}
