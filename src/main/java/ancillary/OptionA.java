/*
 * Stateless OptionBase subtype shared through its single INSTANCE value.
 */
package ancillary;

public final class OptionA extends OptionBase {

    public static final OptionA INSTANCE = new OptionA();
}
