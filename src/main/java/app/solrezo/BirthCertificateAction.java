/*
 * Stateless ViewState subtype, referenced through its static instance field.
 */
package app.solrezo;

public final class BirthCertificateAction extends ViewState {
    public static final BirthCertificateAction instance = new BirthCertificateAction();
}
