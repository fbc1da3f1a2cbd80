/*
 * One listener class serves four inputs of a RailwayCheckoutFragment, picked by mode, and acts
 * only when the watched input loses focus; gaining focus does nothing. A failed check for that
 * input sets the submit card to one color, while a passing check sets the other color only if
 * isFormValid also passes, otherwise the color is left as it was.
 */
package app.checkout2;

import android.view.View;

public final class FieldFocusListener implements View.OnFocusChangeListener {

	/**
	 * 0 checks the last name through the controller, 1 requires exactly three characters in the
	 * country input, 2 asks the form about passport expiry, and any other value requires a
	 * non-empty passport number.
	 */
	public final int mode;
	public final RailwayCheckoutFragment form;

	public FieldFocusListener(RailwayCheckoutFragment form, int i) {
		this.mode = i;
		this.form = form;
	}

	// On losing focus, a red card marks an invalid field, a blue one a complete form.
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		switch (mode) {
			case 0:
				if (!hasFocus) {
					if (!this.form.controller.isNameValid(this.form.lastNameInput.getText().toString())) {
						this.form.submitCard.setCardBackgroundColor(-830923);
						break;
					} else if (this.form.isFormValid()) {
						this.form.submitCard.setCardBackgroundColor(-16750900);
						break;
					}
				}
				break;
			case 1:
				if (!hasFocus) {
					if (this.form.countryInput.getText().length() != 3) {
						this.form.submitCard.setCardBackgroundColor(-830923);
						break;
					} else if (this.form.isFormValid()) {
						this.form.submitCard.setCardBackgroundColor(-16750900);
						break;
					}
				}
				break;
			case 2:
				if (!hasFocus) {
					if (!this.form.isPassportExpiryValid()) {
						this.form.submitCard.setCardBackgroundColor(-830923);
						break;
					} else if (this.form.isFormValid()) {
						this.form.submitCard.setCardBackgroundColor(-16750900);
						break;
					}
				}
				break;
			default:
				if (!hasFocus) {
					if (this.form.passportNumberInput.getText().length() == 0) {
						this.form.submitCard.setCardBackgroundColor(-830923);
						break;
					} else if (this.form.isFormValid()) {
						this.form.submitCard.setCardBackgroundColor(-16750900);
						break;
					}
				}
				break;
		}
	}
}
