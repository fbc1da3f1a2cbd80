/*
 * Marker interface with no members.
 */
package image;

public interface Marker {
}
