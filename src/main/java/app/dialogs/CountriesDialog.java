/*
 * Builds a list of countries from a Parcelable list passed under "COUNTRIES", inflating one row
 * per entry into a vertical container. Each row shows the country name and a visa label. When
 * visaFree is set, the label depends on active, and the days column shows sortIndex followed by
 * the correctly declined Russian word for working days. Otherwise the row shows the no-visa label
 * and a dash.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import app.helpers.UrlBuilder;
import androidx.fragment.app.DialogFragment;
import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.Country;
import ru.zalrorio.app.managers.UIManager;

public class CountriesDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Raw list whose elements are cast to Country per row; it must be filled in onCreate before
     * onCreateView loops over it.
     */
    public ArrayList countries;
    public LinearLayout container;

    @Override
    public final void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        countries = getArguments().getParcelableArrayList("COUNTRIES");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_countries, container, false);

        setCancelable(true);

        this.container = (LinearLayout) rootView.findViewById(R.id.countries_container);

        for(int i=0 ; i < countries.size(); i++) {
            // Inflating with a null parent drops the row root's layout params, so addView later
            // lays the row out with the container's defaults.
            View view = getActivity().getLayoutInflater().inflate(R.layout.item_countries, null);
            Country country = (Country) countries.get(i);
            TextView name = (TextView) view.findViewById(R.id.countries_name);
            TextView visa = (TextView) view.findViewById(R.id.countries_visa);
            TextView days = (TextView) view.findViewById(R.id.countries_days);
            name.setText(country.name);

            if(country.visaFree) {
                if(country.active) {
                    visa.setText("Онлайн-Виза");
                } else {
                    visa.setText("Виза");
                }

                String daysText;
                // Examples: 21 gives last two 21 and last digit 1, so "день"; 12 falls in 5..20,
                // so "дней"; 23 gives "дня"; 111 has last two 11, so "дней".
                int lastTwoDigits = country.sortIndex % 100;
                int lastDigit = country.sortIndex % 10;

                // Russian plural form of "day"
                if ((lastTwoDigits >= 5) && (lastTwoDigits <= 20)) {
                    daysText = "дней";
                } else {
                    if (lastDigit == 1) {
                        daysText = "день";
                    } else if ((lastDigit >= 2) && (lastDigit <= 4)) {
                        daysText = "дня";
                    } else {
                        daysText = "дней";
                    }
                }

                // For sortIndex 3 the builder holds "3 рабочих ", and the helper appends "дня" and
                // puts the result into the days view.
                StringBuilder builder = new StringBuilder().append(country.sortIndex).append(" рабочих ");
                UrlBuilder.appendAndSetText(builder, daysText, days);
            } else {
                visa.setText("Без визы");
                days.setText("—");
            }

            this.container.addView(view);
        }

        UIManager.applyDefaultStyle((ViewGroup) rootView);

        return rootView;
    }

    @Override
    public final void onClick(View v) {

        // Closes the dialog when the clicked view has the btn_close id; clicks from any other view
        // do nothing.
        switch(v.getId()) {
            case R.id.btn_close:
                getDialog().dismiss();
                break;
        }

    }
}
