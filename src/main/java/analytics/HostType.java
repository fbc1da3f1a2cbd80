/*
 * Three host kinds. ordinal() follows declaration order, so reordering the constants changes their
 * ordinals.
 */
package analytics;

public enum HostType {
    SDK_USER,
    HOST,
    NO_HOST_INSTALLED,
}
