/*
 * Abstract class with no members; it serves as a supertype.
 */
package app.search5;

public abstract class CacheState {
}
