/*
 * Range contract: a Comparable start and inclusive end, plus a check for emptiness.
 */
package app.range;

public interface ClosedRange {
    boolean isEmpty();

    Comparable getEndInclusive();

    Comparable getStart();
}
