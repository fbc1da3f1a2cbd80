/*
 * Stateless OptionBase subtype exposed as the shared INSTANCE singleton.
 */
package ancillary;

public final class OptionB extends OptionBase {

    public static final OptionB INSTANCE = new OptionB();
}
