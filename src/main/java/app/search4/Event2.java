/*
 * Abstract base type for events; it declares no members of its own.
 */
package app.search4;

public abstract class Event2 {
}
