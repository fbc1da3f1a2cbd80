/*
 * Stateless TouristInfoBase subtype shared through the static field instance7.
 */
package app.solrezo;

public final class PaylateLinkContinuation extends TouristInfoBase {
    public static final PaylateLinkContinuation instance7 = new PaylateLinkContinuation();
}
