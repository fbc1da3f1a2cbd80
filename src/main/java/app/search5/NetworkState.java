/*
 * Empty abstract base; TimeoutState extends it to carry a timeout value.
 */
package app.search5;

public abstract class NetworkState {
}
