package app.base;

/**
 * Listener that a price bar keeps for its screen (PriceFilterDialog); the bar calls nothing on it,
 * the selected range reaches the screen through the range listener. PriceRangeSeekBarNew takes it
 * as its GlobalLayoutListener.
 */
public interface SeekBarCallback extends listeners.GlobalLayoutListener {
}
