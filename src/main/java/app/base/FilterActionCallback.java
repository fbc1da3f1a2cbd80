package app.base;

/**
 * The list behind an order status dialog. The dialog keeps it and hands its button actions back
 * to it (the order list adapter).
 */
public interface FilterActionCallback {
}
