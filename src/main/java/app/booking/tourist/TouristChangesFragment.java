/*
 * Shows a dialog that compares, tourist by tourist, two parallel Tourist lists passed in the
 * arguments under "ORIGINAL" and "MODIFIED". onCreate reads both lists, and onCreateView walks
 * them by index. Tourists whose compared fields all match are skipped. Each remaining tourist gets
 * a card with a title by list position and one row per differing field, built by createRow with
 * the old value struck through next to the new one. The tourist's seatNumber decides which fields
 * are compared and how rows are labelled: 1 has its own set, 3 uses certificate labels, and other
 * values use passport labels.
 */
package app.booking.tourist;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import app.dispatch2.TouristChangesRequest;
import androidx.fragment.app.DialogFragment;
import strings.StringUtils;
import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.Tourist;
import ru.zalrorio.app.managers.UIManager;

public class TouristChangesFragment extends DialogFragment {

	public View rootView;
	public LinearLayout touristsContainer; 
	public View headerView;
	public View footerView;

    public TouristChangesRequest store;
    /**
     * Turns a day/month/year string with slashes into the same fields joined by dots. Null or
     * empty input gives "", and input that can't be parsed is returned unchanged after the stack
     * trace is printed. SimpleDateFormat is lenient by default, so an out-of-range day or month
     * rolls over instead of failing.
     */
    public static String formatDate(String date) {
        if (TextUtils.isEmpty(date)) return "";
        DateFormat inFormat = new SimpleDateFormat("dd/MM/yyyy");
        DateFormat outFormat = new SimpleDateFormat("dd.MM.yyyy");
        try {
            return outFormat.format(inFormat.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
            return date;
        }
    }

    /**
     * Inflates one change row with label key, old value val and new value ch. A null or empty
     * value is shown as empty text rather than the text "null".
     */
    public final View createRow(String key, String val, String ch) {
        View v = getActivity().getLayoutInflater().inflate(2131558821, null);
        ((TextView) v.findViewById(2131363850)).setText(key);
        if (TextUtils.isEmpty(val)) {
            ((TextView) v.findViewById(2131364008)).setText("");
        } else {
            ((TextView) v.findViewById(2131364008)).setText(val);
        }
        ((TextView) v.findViewById(2131364008)).setPaintFlags(((TextView) v.findViewById(2131364008)).getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        if (TextUtils.isEmpty(ch)) {
            ((TextView) v.findViewById(2131363957)).setText("");
        } else {
            ((TextView) v.findViewById(2131363957)).setText(ch);
        }
        // The row is styled on its own here because callers add it to a card.
        UIManager.applyStyle((ViewGroup)v);
        return v;
    }

    /**
     * These are filled in onCreate and read by index in onCreateView, so onCreate must run first.
     */
    public ArrayList originalTourists;
    public ArrayList modifiedTourists;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must exist and hold both keys, or the later size() and get() calls throw.
        originalTourists = getArguments().getParcelableArrayList("ORIGINAL");
        modifiedTourists = getArguments().getParcelableArrayList("MODIFIED");
    }

    @Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_booking_changes, container, false);
		
		// The dialog can be dismissed with back or an outside tap, as well as by the header and
		// footer listeners set below.
		setCancelable(true);

		headerView = rootView.findViewById(R.id.checkoutHeader);
		touristsContainer = (LinearLayout) rootView.findViewById(R.id.touristListContainer);		
		footerView = rootView.findViewById(R.id.confirmBookingButton);

		headerView.setOnClickListener(new DismissClickListener(this, 0));
		footerView.setOnClickListener(new DismissClickListener(this, 1));

        // Existing children are removed so that rebuilding the view doesn't stack duplicate cards.
        touristsContainer.removeAllViews();
        LayoutInflater ll = getActivity().getLayoutInflater();

        // Index i pairs the two lists, so modifiedTourists needs at least as many entries as
        // originalTourists or get(i) throws.
        for (int i=0; i<originalTourists.size(); i++) {

            View touristView = ll.inflate(2131558817, null);
            LinearLayout containerView = (LinearLayout)touristView.findViewById(2131362778);
            containerView.removeAllViews();
            Tourist original = (Tourist)originalTourists.get(i);
            Tourist modified = (Tourist)modifiedTourists.get(i);

            // Tourists whose data was not changed are not shown
            if (original.seatNumber == 1) {
                // Equality here ignores case. Any null field or a gender of 0 on the original
                // makes the test fail, so such a tourist is always shown.
                if (original.lastName != null  && original.lastName.equalsIgnoreCase(modified.lastName)
                        && original.firstName != null && original.firstName.equalsIgnoreCase(modified.firstName)
                        && original.getBirthDate() != null && original.getBirthDate().equalsIgnoreCase(modified.getBirthDate())
                        && original.gender != 0 && original.gender == modified.gender
                        && original.birthDate != null && original.birthDate.equalsIgnoreCase(modified.birthDate)
                        && original.citizenship != null && original.citizenship.equalsIgnoreCase(modified.citizenship)
                        && original.citizenship != null && original.citizenship.equalsIgnoreCase(modified.citizenship)) {
                    continue;
                }
            } else {
                // The two nationality clauses together count the field as unchanged only when both
                // values are empty, or both are non-empty and equal ignoring case. An empty
                // original with a filled modified value counts as changed.
                if (original.firstName != null  && original.firstName.equalsIgnoreCase(modified.firstName)
                        && original.lastName != null && original.lastName.equalsIgnoreCase(modified.lastName)
                        && (!TextUtils.isEmpty(original.nationality) || TextUtils.isEmpty(modified.nationality))
                        && (TextUtils.isEmpty(original.nationality)
                                || !TextUtils.isEmpty(modified.nationality) && original.nationality.equalsIgnoreCase(modified.nationality))
                        && original.getBirthDate() != null && original.getBirthDate().equalsIgnoreCase(modified.getBirthDate())
                        && original.gender != 0 && original.gender == modified.gender
                        && original.phone != null && original.phone.equalsIgnoreCase(modified.phone)
                        && original.email != null && original.email.equalsIgnoreCase(modified.email)) {
                    continue;
                }
            }

            // Only the card at index 0 hides its booker view. If index 0 was skipped above, no
            // card hides it.
            if (i==0) {
                touristView.findViewById(R.id.booker).setVisibility(View.GONE);
            }
            TextView tv = (TextView)touristView.findViewById(R.id.type);
            String typeString = "";
            // Title by the tourist's position in the list
            switch (i + 1) {
                case 1:
                    typeString = getString(2131952002);
                    break;
                case 2:
                    typeString = getString(2131953021);
                    break;
                case 3:
                    typeString = getString(2131953090);
                    break;
                case 4:
                    typeString = getString(2131952054);
                    break;
                case 5:
                    typeString = getString(2131952004);
                    break;
                case 6:
                    typeString = getString(2131953034);
                    break;
                case 7:
                    typeString = getString(2131953029);
                    break;
                case 8:
                    typeString = getString(2131951877);
                    break;
                case 9:
                    typeString = getString(2131952859);
                    break;
            }
            // Any relation value of 0 or more appends the child suffix to the title.
            if (original.relation >= 0) typeString = StringUtils.concat(typeString, " (Ребенок)");
            tv.setText(typeString);

            // The row checks below use case-sensitive equals, unlike the skip test. A tourist
            // shown for one change can therefore also list fields that differ only in case. A null
            // original field always gives a row, even when the modified value is null too.
            if (original.seatNumber == 1) {

                if (original.lastName == null || !original.lastName.equals(modified.lastName)) {
                    containerView.addView(createRow("Имя", original.lastName, modified.lastName));
                }

                if (original.firstName == null || !original.firstName.equals(modified.firstName)) {
                    containerView.addView(createRow("Фамилия", original.firstName, modified.firstName));
                }

                if (original.getBirthDate() == null || !original.getBirthDate().equals(modified.getBirthDate())) {
                    containerView.addView(createRow("Дата рождения", formatDate(original.getBirthDate()), formatDate(modified.getBirthDate())));
                }

                // Codes 1 and 2 map to the two gender labels, and any other code shows as empty
                // text. An original gender of 0 always produces a row, for example 0 against 0
                // gives a row with both sides empty.
                if (original.gender == 0 || original.gender != modified.gender) {
                    String o = "";
                    if (original.gender == 1) {
                        o = "Мужской";
                    } else if (original.gender == 2) {
                        o = "Женский";
                    }
                    String c = "";
                    if (modified.gender == 1) {
                        c = "Мужской";
                    } else if (modified.gender == 2) {
                        c = "Женский";
                    }
                    containerView.addView(createRow("Пол", o, c));
                }

                if (original.birthDate == null || !original.birthDate.equals(modified.birthDate)) {
                    containerView.addView(createRow("Номер загранпаспорта", original.birthDate, modified.birthDate));
                }

                if (original.citizenship == null || !original.citizenship.equals(modified.citizenship)) {
                    containerView.addView(createRow("Срок действия загранпаспорта", formatDate(original.citizenship), formatDate(modified.citizenship)));
                }

                if (original.citizenship == null || !original.citizenship.equals(modified.citizenship)) {
                    containerView.addView(createRow("Гражданство", original.citizenship, modified.citizenship));
                }

            } else {

                if (original.firstName == null || !original.firstName.equals(modified.firstName)) {
                    containerView.addView(createRow("Имя", original.firstName, modified.firstName));
                }

                if (original.lastName == null || !original.lastName.equals(modified.lastName)) {
                    containerView.addView(createRow("Фамилия", original.lastName, modified.lastName));
                }

                // A row appears when the original is empty and the modified value is not, or when
                // the original is non-null and differs. Two nulls, or an empty original with an
                // empty modified value, give no row.
                if (TextUtils.isEmpty(original.nationality) && !TextUtils.isEmpty(modified.nationality)) {
                    containerView.addView(createRow("Отчество", original.nationality, modified.nationality));
                } else {
                    if (original.nationality != null && !original.nationality.equals(modified.nationality)) {
                        containerView.addView(createRow("Отчество", original.nationality, modified.nationality));
                    }
                }

                if (original.getBirthDate() == null || !original.getBirthDate().equals(modified.getBirthDate())) {
                    containerView.addView(createRow("Дата рождения", formatDate(original.getBirthDate()), formatDate(modified.getBirthDate())));
                }

                if (original.gender == 0 || original.gender != modified.gender) {
                    String o = "";
                    if (original.gender == 1) {
                        o = "Мужской";
                    } else if (original.gender == 2) {
                        o = "Женский";
                    }
                    String c = "";
                    if (modified.gender == 1) {
                        c = "Мужской";
                    } else if (modified.gender == 2) {
                        c = "Женский";
                    }
                    containerView.addView(createRow("Пол", o, c));
                }

                // seatNumber 3 labels phone and email as birth-certificate rows, and every other
                // value uses passport labels. The second field goes through formatDate in both
                // layouts.
                if (original.seatNumber == 3) {
                    if (original.phone == null || !original.phone.equals(modified.phone)) {
                        containerView.addView(createRow("Номер св-ва о рождении", original.phone, modified.phone));
                    }
                    if (original.email == null || !original.email.equals(modified.email)) {
                        containerView.addView(createRow("Дата выдачи св-ва о рождении", formatDate(original.email), formatDate(modified.email)));
                    }
                } else {

                    if (original.phone == null || !original.phone.equals(modified.phone)) {
                        containerView.addView(createRow("Номер паспорта", original.phone, modified.phone));
                    }
                    if (original.email == null || !original.email.equals(modified.email)) {
                        containerView.addView(createRow("Дата выдачи паспорта", formatDate(original.email), formatDate(modified.email)));
                    }
                }
            }

            // Each card is styled before it is added, and its rows were already styled in
            // createRow.
            UIManager.applyStyle((ViewGroup)touristView);
            touristsContainer.addView(touristView);
        }

        // This styling pass covers the whole tree, including the header and footer.
        UIManager.applyStyle((ViewGroup)rootView);
        UIManager.applyStyle((ViewGroup)rootView);

		return rootView;
	}

}
