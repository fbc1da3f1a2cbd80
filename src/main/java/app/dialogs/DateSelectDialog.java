/*
 * A date-picking dialog for a form field. newInstance stores a field kind and a tourist index in
 * the arguments, onCreate reads them back, and onCreateView shows a hint chosen by the kind.
 * setDates can run before or after the view exists: it always keeps the bounds and the selection
 * in fields, and it applies them to the picker at once only if the picker is already inflated.
 * onCreateView replays any values stored earlier.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;
import java.util.Date;

import ru.zalrorio.app.R;
import ru.zalrorio.app.managers.UIManager;

import app.base.DateCallback;
import app.bridge.DialogClickListener;

public class DateSelectDialog extends DialogFragment {

	public DateCallback callback;

	public TextView titleView;
	public TextView hintView;
	public int type;
	public int touristNumber;
	public DatePicker datePicker;
	public Date minDate;
	public Date maxDate;
	public Date selectedDate;
	
	/**
	 * Keeping the values in the arguments Bundle lets onCreate recover them when the system
	 * recreates the fragment.
	 */
	public static DateSelectDialog newInstance(int type, int touristNumber) {
    DateSelectDialog f = new DateSelectDialog();
    Bundle args = new Bundle();
    args.putInt("TYPE", type);
    args.putInt("TOURIST_NUMBER", touristNumber);
    f.setArguments(args);
    return f;
}
	/**
	 * All three dates must be non-null once the picker exists, because each is read through
	 * getTime or setTime. Before the view exists they are only stored.
	 */
	public final void setDates(Date min, Date max, Date current) {
		if (this.datePicker != null){
			datePicker.setMaxDate(max.getTime());
			datePicker.setMinDate(min.getTime());
			Calendar calendarSelected = Calendar.getInstance();
			calendarSelected.setTime(current);
			int year = calendarSelected.get(Calendar.YEAR);
			// Calendar.MONTH is zero-based, which is the form DatePicker.init expects, so no
			// adjustment is needed.
			int month = calendarSelected.get(Calendar.MONTH);
			int day = calendarSelected.get(Calendar.DAY_OF_MONTH);
			// A null listener means the picker reports no changes, so the chosen date has to be
			// read from datePicker itself.
			datePicker.init(year, month, day, null);
		}
		minDate = min;
		maxDate = max;
		selectedDate = current;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		type = getArguments().getInt("TYPE");
		touristNumber = getArguments().getInt("TOURIST_NUMBER");
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Window.requestFeature must run before the window gets its content, so the title is
		// removed here, before the view is returned.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		View rootView = inflater.inflate(R.layout.dialog_datepicker, container, false);
		titleView = (TextView) rootView.findViewById(2131363994);
		hintView = (TextView) rootView.findViewById(2131364209);
		datePicker = (DatePicker) rootView.findViewById(R.id.dialog_datepicker);
		// Type 0 shows the birth-date hint, 1 the passport-expiry hint and 2 the issue-date hint.
		// Any other value keeps the layout's own hint text.
		switch (type) {
			case 0:
				hintView.setText("Дата рождения");
				break;
			case 1:
				hintView.setText("Срок действия паспорта");
				break;
			case 2:
				hintView.setText("Дата выдачи");
				break;
		}
		UIManager.setupViews((ViewGroup) rootView);
		titleView.setOnClickListener(new DialogClickListener(8, this));
		// maxDate is non-null only after setDates has run, so this replays dates stored before the
		// view existed. minDate and selectedDate come from the same call.
		if (datePicker != null && maxDate != null) {
			Calendar calendarSelected = Calendar.getInstance();
			calendarSelected.setTime(selectedDate);
			int year = calendarSelected.get(Calendar.YEAR);
			int month = calendarSelected.get(Calendar.MONTH);
			int day = calendarSelected.get(Calendar.DAY_OF_MONTH);
			datePicker.init(year, month, day, null);
			datePicker.setMaxDate(maxDate.getTime());
			datePicker.setMinDate(minDate.getTime());
		}
		return rootView;
	}
}
