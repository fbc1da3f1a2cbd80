package app.schedule;

/**
 * Joins the value-listener and range-handler callbacks into one interface.
 */
public interface CombinedHandler extends ValueListener, RangeHandler{}
