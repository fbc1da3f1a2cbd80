/*
 * Callback for a closed dialog; SbpErrorDialog stores one in its listener field.
 */
package app.payment.sbp;

public interface SbpDialogListener {
    void onDialogClosed();
}
