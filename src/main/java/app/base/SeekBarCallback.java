package app.base;

/**
 * Listener that a price bar keeps for its screen (PriceFilterDialog); the bar calls nothing on it,
 * the selected range reaches the screen through the range listener.
 */
public interface SeekBarCallback {
}
