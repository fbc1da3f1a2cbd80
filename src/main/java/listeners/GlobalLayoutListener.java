package listeners;

/** The screen a price bar reports to (PriceFilterDialog); the bar writes the range into its criteria. */
public interface GlobalLayoutListener {
}
