/*
 * Lets the user pick tourists from an order in a dialog. onCreate reads the order and starts with
 * an empty selection. onCreateView binds the select-all box and the bottom action, then
 * populateTourists builds one row per order extra and syncs the check states with the selection.
 * ignoreCheckChanges is set to true around each programmatic setChecked call and reset right
 * after. isSameTourist maps selected tourists back to rows, and convertDate reformats dates for
 * display.
 */
package app.booking.tourist;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.bridge.DialogClickListener;
import app.dispatch3.DialogDismissOnResult;
import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.Order;
import ru.zalrorio.app.dataclasses.Tourist;
import ru.zalrorio.app.managers.UIManager;
import androidx.fragment.app.DialogFragment;

public class TouristListFragment extends DialogFragment {

    public View rootView;
    public Order order;
    /**
     * Holds the Tourist objects that have been chosen. When it is empty, populateTourists checks
     * select-all.
     */
    public ArrayList selectedTourists;
    /**
     * Row views in the same order as order.getExtras(), so index i in one list matches index i in
     * the other. It stays null until the first populateTourists call.
     */
    public ArrayList touristViews;
    public LinearLayout touristsContainer;
    public CheckBox selectAllBox;
    public TextView actionText;

    public boolean ignoreCheckChanges = false;
    /**
     * Compares two tourists field by field, ignoring case. Both must have the same
     * middleNameLatin. For "TouristForeignPassport" the last name, first name and passport number
     * must match; for any other value, passportExpiry, passportIssuer and the passport number must
     * match. Any exception, such as one from a null field, returns false.
     */
    public static boolean isSameTourist(Tourist tourist1, Tourist tourist2) {
        try {
            if(!tourist1.middleNameLatin.equalsIgnoreCase(tourist2.middleNameLatin)) {
                return false;
            }
            if(tourist1.middleNameLatin.equalsIgnoreCase("TouristForeignPassport")) {
                return tourist1.lastName.equalsIgnoreCase(tourist2.lastName) && tourist1.firstName.equalsIgnoreCase(tourist2.firstName) && tourist1.getPassportNumber().equalsIgnoreCase(tourist2.getPassportNumber());
            } else {
                return tourist1.passportExpiry.equalsIgnoreCase(tourist2.passportExpiry) && tourist1.passportIssuer.equalsIgnoreCase(tourist2.passportIssuer) && tourist1.getPassportNumber().equalsIgnoreCase(tourist2.getPassportNumber());
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Reformats a dd/MM/yyyy string into dd.MM.yyyy by parsing and then formatting it. Null or
     * empty input returns an empty string, and unparseable input comes back unchanged.
     */
    public static String convertDate(String oldStringDate){
        if(TextUtils.isEmpty(oldStringDate)){
            return"";
        }

        // Both formats use the default lenient parsing, so an out-of-range day rolls into the next
        // month instead of throwing.
        SimpleDateFormat oldDate = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat newDate = new SimpleDateFormat("dd.MM.yyyy");
        try {
            Date d = oldDate.parse(oldStringDate);
            return newDate.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
            return oldStringDate;
        }

    }

    /**
     * Builds the rows once. On every call it clears all checks and then re-checks the rows that
     * match selectedTourists, so calling it again after the selection changes refreshes the checks
     * without inflating rows again.
     */
    public final void populateTourists() {
        // A null touristViews marks the first call. The container is emptied first so that rows
        // are never added twice.
        if(touristViews == null) {
            touristsContainer.removeAllViews();
            touristViews = new ArrayList();
            for (int i = 0; i < order.getExtras().size(); i++) {
                Tourist tourist = (Tourist) order.getExtras().get(i);
                View touristView = getActivity().getLayoutInflater().inflate(R.layout.item_tourist, null);
                CheckBox checkBox = (CheckBox) touristView.findViewById(R.id.tourist_check);
                TextView touristText = (TextView) touristView.findViewById(R.id.tourist_text);
                // The row's click listener is given the checkbox, and the checkbox's change
                // listener gets this fragment and the tourist for that row.
                touristView.setOnClickListener(new CheckBoxToggleListener(checkBox, 0));
                checkBox.setOnCheckedChangeListener(new CheckedActionListener(1, TouristListFragment.this, tourist));
                // Foreign passports use the first and last name as the checkbox label. Other
                // documents use passportIssuer and passportExpiry, with nationality added when it
                // is set.
                if (tourist.middleNameLatin.equalsIgnoreCase("TouristForeignPassport")) {
                    checkBox.setText(tourist.firstName + " " + tourist.lastName);
                    touristText.setText("Загранпаспорт: ");
                    if(!TextUtils.isEmpty(tourist.birthDate)) {
                        touristText.append(tourist.birthDate);
                    } else {
                        touristText.append("номер не указан");
                    }
                    if(!TextUtils.isEmpty(tourist.citizenship)) {
                        touristText.append(", срок действия до " + convertDate(tourist.citizenship));
                    } else {
                        touristText.append(", срок действия не указан");
                    }
                    if(!TextUtils.isEmpty(tourist.getPassportNumber())) {
                        touristText.append(", дата рождения " + convertDate(tourist.getPassportNumber()));
                    } else {
                        touristText.append(", дата рождения не указана");
                    }
                    // A gender of 2 shows as female, any other positive value as male, and zero or
                    // a negative value as not given.
                    if(tourist.gender > 0) {
                        touristText.append(", пол ");
                        if (tourist.gender == 2) {
                            touristText.append("женский");
                        } else {
                            touristText.append("мужской");
                        }
                    } else {
                        touristText.append(", пол не указан");
                    }
                } else {
                    checkBox.setText(tourist.passportIssuer + " " + tourist.passportExpiry);
                    if(!TextUtils.isEmpty(tourist.nationality)) {
                        checkBox.append(" " + tourist.nationality);
                    }
                    // Any type other than "BirthCertificate" is labelled as a Russian internal
                    // passport.
                    if(tourist.middleNameLatin.equalsIgnoreCase("BirthCertificate")){
                        touristText.setText("Свидетельство о рождении: ");
                    } else {
                        touristText.setText("Паспорт гражданина РФ: ");
                    }
                    if(!TextUtils.isEmpty(tourist.phone)) {
                        touristText.append(tourist.phone);
                    } else {
                        touristText.append("номер не указан");
                    }
                    if(!TextUtils.isEmpty(tourist.email)) {
                        touristText.append(", дата выдачи " + convertDate(tourist.email));
                    } else {
                        touristText.append(", дата выдачи не указана");
                    }
                    if(!TextUtils.isEmpty(tourist.getPassportNumber())) {
                        touristText.append(", дата рождения " + convertDate(tourist.getPassportNumber()));
                    } else {
                        touristText.append(", дата рождения не указана");
                    }
                    if(tourist.gender > 0) {
                        touristText.append(", пол ");
                        if (tourist.gender == 2) {
                            touristText.append("женский");
                        } else {
                            touristText.append("мужской");
                        }
                    } else {
                        touristText.append(", пол не указан");
                    }
                }
                // Adding the row to both the container and touristViews at index i keeps row i
                // tied to extra i, which the matching loop below depends on.
                touristsContainer.addView(touristView);
                touristViews.add(touristView);
            }
        }

        if(selectedTourists.size() == 0) { //выбираем всех по умолчанию
            ignoreCheckChanges = true;
            selectAllBox.setChecked(true);
            ignoreCheckChanges = false;
        } else {
            ignoreCheckChanges = true;
            selectAllBox.setChecked(false);
            ignoreCheckChanges = false;
        }

        // Every row is cleared first, so rows dropped from selectedTourists do not stay checked
        // from an earlier call.
        for(int t=0; t<touristViews.size(); t++) {
            ignoreCheckChanges = true;
            CheckBox checkBox = ((View) touristViews.get(t)).findViewById(R.id.tourist_check);
            checkBox.setChecked(false);
            ignoreCheckChanges = false;
        }

        // For each selected tourist, only the first matching extra has its row checked. The break
        // stops at that match, so duplicate extras leave later copies unchecked.
        for(int t=0; t<selectedTourists.size(); t++) {
            for(int i=0; i<order.getExtras().size(); i++) {
                if (isSameTourist((Tourist) selectedTourists.get(t), (Tourist) order.getExtras().get(i))) {
                    ignoreCheckChanges = true;
                    selectAllBox.setChecked(false);
                    CheckBox checkBox = ((View) touristViews.get(i)).findViewById(R.id.tourist_check);
                    checkBox.setChecked(true);
                    ignoreCheckChanges = false;
                    break;
                }
            }
        }

        UIManager.applyStyle((ViewGroup) rootView);
    }

    public ActivityResultLauncher documentLauncher;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The launcher is registered only once, in onCreate, because registerForActivityResult
        // must be called before the fragment starts.
        if(documentLauncher == null) {
            documentLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new DialogDismissOnResult(TouristListFragment.this));
        }
        order = getArguments().getParcelable("ORDER");
        // Starts empty, so the first populateTourists checks select-all and leaves every row
        // unchecked.
        selectedTourists = new ArrayList();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_tourist, container, false);

        setCancelable(true);
        selectAllBox = (CheckBox) rootView.findViewById(R.id.select_tourist);
        touristsContainer = (LinearLayout) rootView.findViewById(R.id.tourists_container);
        actionText = (TextView) rootView.findViewById(R.id.action_bottom_text);

        // The listeners are attached before populateTourists runs, which is why its setChecked
        // calls are wrapped with ignoreCheckChanges.
        selectAllBox.setOnCheckedChangeListener(new CheckChangeListener(this, 0));

        actionText.setOnClickListener(new DialogClickListener(18, TouristListFragment.this));

        // Must run after the container and the select-all box are looked up above, because
        // populateTourists dereferences both.
        populateTourists();

        UIManager.applyStyle((ViewGroup) rootView);

        return rootView;
    }
}
