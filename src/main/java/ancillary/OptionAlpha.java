/*
 * Stateless OptionBase subtype; equality is identity, so use INSTANCE.
 */
package ancillary;

public final class OptionAlpha extends OptionBase {

    public static final OptionAlpha INSTANCE = new OptionAlpha();
}
