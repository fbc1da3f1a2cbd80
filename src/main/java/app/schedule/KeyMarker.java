package app.schedule;

/**
 * Marker interface for keys.
 */
public interface KeyMarker {}
