package app.schedule;

/**
 * Combines the action, secondary and combined handler callbacks into one interface.
 */
public interface FullActionHandler extends ActionHandler, SecondaryHandler, CombinedHandler {}
