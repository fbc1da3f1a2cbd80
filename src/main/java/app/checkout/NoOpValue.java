package app.checkout;

/**
 * Marker object returned by {@link ScrollableNode#j()}.
 */
public final class NoOpValue {
}
