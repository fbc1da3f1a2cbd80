/*
 * Immutable holder for a label and two nullable Integers. The constructor takes the label first.
 */
package app.push2;

public final class IdentifiedValues {
    public final Integer firstValue;
    public final String label;
    public final Integer secondValue;

    public IdentifiedValues(String label, Integer firstValue, Integer secondValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.label = label;
    }
}
