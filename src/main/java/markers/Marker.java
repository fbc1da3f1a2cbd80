package markers;

/**
 * An item that lists sort by their order (the comparator's kind 3).
 */
public abstract class Marker {
    public int order;
}
