/*
 * Abstract option exposing its offer type, enabled flag and expanded state.
 */
package ancillary;

public abstract class ExpandableOption {

    public abstract OfferType getType();

    public abstract boolean isEnabled();

    public abstract boolean isExpanded();
}
