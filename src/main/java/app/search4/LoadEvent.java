/*
 * Abstract Event2 subtype that adds no members of its own.
 */
package app.search4;

public abstract class LoadEvent extends Event2 {
}
