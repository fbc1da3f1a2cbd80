/*
 * Shows one tourist's details for editing. onCreateView takes the Tourist parcelable from the
 * activity intent, binds the input fields, attaches a DateInputWatcher in mode 2 to four of them
 * and a DialogClickListener to the save button, and applies typefaces. It then copies tourist
 * values into the fields and picks which document block and gender radio to show.
 */
package app.checkout2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.bridge.DialogClickListener;
import app.dialogs2.DateInputWatcher;
import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.Tourist;
import ru.zalrorio.app.managers.UIManager;

public class TouristFormFragment extends Fragment {
	public View rootView;
	public View domesticBlock;
	public View internationalBlock;
	public EditText lastNameField;
	public EditText firstNameField;
	public EditText middleNameField;
	public EditText birthDateField;
	public EditText passportIssuerField;
	public EditText passportExpiryField;
	public EditText passportSeriesField;
	public EditText passportNumberField;
	public EditText citizenshipField;
	public EditText phoneField;
	public EditText emailField;
	public EditText birthPlaceField;
	public TextView saveButton;
	public RadioButton genderRadio;

	/**
	 * Set once in onCreateView from the TOURIST extra.
	 */
	public Tourist tourist;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.tourist_form, container, false);
		// getExtras() must be non-null and hold a TOURIST parcelable, since its fields are read
		// below without a null check.
		tourist = getActivity().getIntent().getExtras().getParcelable("TOURIST");
		domesticBlock = rootView.findViewById(2131363384);
		internationalBlock = rootView.findViewById(2131363271);
		lastNameField = (EditText) rootView.findViewById(R.id.lastNameField);
		firstNameField = (EditText) rootView.findViewById(R.id.firstNameField);
		middleNameField = (EditText) rootView.findViewById(2131362222);
		birthDateField = (EditText) rootView.findViewById(R.id.birthDateField);
		passportIssuerField = (EditText) rootView.findViewById(2131362228);
		passportExpiryField = (EditText) rootView.findViewById(2131362227);
		passportSeriesField = (EditText) rootView.findViewById(2131362224);
		passportNumberField = (EditText) rootView.findViewById(2131362221);
		citizenshipField = (EditText) rootView.findViewById(R.id.citizenshipField);
		phoneField = (EditText) rootView.findViewById(R.id.phoneField);
		emailField = (EditText) rootView.findViewById(R.id.emailField);
		birthPlaceField = (EditText) rootView.findViewById(2131362218);
		saveButton = (TextView) rootView.findViewById(R.id.saveButton);
		genderRadio = (RadioButton) rootView.findViewById(2131363173);
		// The second gender radio stays local because it is only needed to set the initial check.
		RadioButton alternateGenderRadio = (RadioButton) rootView.findViewById(2131363171);
		// The listener receives this fragment, so it can reach the public field references set
		// here.
		saveButton.setOnClickListener(new DialogClickListener(25, this));
		phoneField.addTextChangedListener(new DateInputWatcher(2, phoneField));
		birthDateField.addTextChangedListener(new DateInputWatcher(2, birthDateField));
		birthPlaceField.addTextChangedListener(new DateInputWatcher(2, birthPlaceField));
		passportExpiryField.addTextChangedListener(new DateInputWatcher(2, passportExpiryField));
		// The default typeface is set on the whole tree first, then the save button and each input
		// are switched to their own typefaces.
		UIManager.applyTypeface((ViewGroup) rootView, UIManager.defaultTypeface);
		saveButton.setTypeface(UIManager.accentTypeface);
		lastNameField.setTypeface(UIManager.inputTypeface);
		firstNameField.setTypeface(UIManager.inputTypeface);
		middleNameField.setTypeface(UIManager.inputTypeface);
		birthDateField.setTypeface(UIManager.inputTypeface);
		passportIssuerField.setTypeface(UIManager.inputTypeface);
		passportExpiryField.setTypeface(UIManager.inputTypeface);
		passportSeriesField.setTypeface(UIManager.inputTypeface);
		passportNumberField.setTypeface(UIManager.inputTypeface);
		phoneField.setTypeface(UIManager.inputTypeface);
		citizenshipField.setTypeface(UIManager.inputTypeface);
		emailField.setTypeface(UIManager.inputTypeface);
		birthPlaceField.setTypeface(UIManager.inputTypeface);
		// Texts are filled after the watchers are attached, so each setText on a watched field
		// also passes through its watcher.
		lastNameField.setText(tourist.passportExpiry);
		firstNameField.setText(tourist.passportIssuer);
		middleNameField.setText(tourist.nationality);
		birthDateField.setText(tourist.getPassportNumber());
		passportIssuerField.setText(tourist.phone);
		passportExpiryField.setText(tourist.email);
		passportSeriesField.setText(tourist.lastName);
		passportNumberField.setText(tourist.firstName);
		phoneField.setText(tourist.getPassportNumber());
		citizenshipField.setText(tourist.patronymic);
		emailField.setText(tourist.birthDate);
		birthPlaceField.setText(tourist.citizenship);
		// seatNumber 1 shows the international block and hides the domestic one; any other value
		// does the reverse.
		if (tourist.seatNumber == 1) {
			internationalBlock.setVisibility(View.VISIBLE);
			domesticBlock.setVisibility(View.GONE);
		} else {
			internationalBlock.setVisibility(View.GONE);
			domesticBlock.setVisibility(View.VISIBLE);
		}
		// gender 1 checks genderRadio; every other value, including 0, checks the alternate radio,
		// so one of the two ends up checked.
		if (tourist.gender== 1) {
			genderRadio.setChecked(true);
		} else {
			alternateGenderRadio.setChecked(true);
		}
		return rootView;
	}
}
