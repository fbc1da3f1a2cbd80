/*
 * Shows a full-screen dialog that lists, as pre-checked checkboxes with HTML-styled labels, each
 * criterion in which a proposed TourCriteria (newCriteria) adds to or differs from the current
 * one. onCreate reads both criteria from the arguments and builds a working copy. onCreateView
 * decides which rows to show by comparing newCriteria with that copy. When apply is clicked,
 * onClick merges the criterion of each still-checked row into the copy and passes the result and a
 * changed flag to the SearchPresenter held in criteriaListener.
 */
package app.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.logging2.AppHelpers;
import app.messaging.DeliveryMode;
import app.parsing.PromotionCache;
import app.search3.SearchPresenter;
import app.url.UrlBuilder;
import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.Promotion;
import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.managers.UIManager;

/**
 * Callers must supply parcelable TourCriteria under both "CRITERIA" and "NEW_CRITERIA". They must
 * also set criteriaListener before apply is clicked, because apply only closes the dialog once the
 * listener has the result.
 */
public class CriteriaFilterFragment extends DialogFragment
        implements View.OnClickListener
{
    /**
     * Reset to false on each apply and set true only when the hotels, cities or direct-flights
     * rows are applied; it is passed as the second argument to applyCriteria.
     */
    public boolean criteriaChanged = false;
    /**
     * Working copy built in onCreate; it is the only criteria object that onClick writes to.
     */
    public TourCriteria criteria;
    /**
     * Criteria as read from the "CRITERIA" argument, used here only as the source for the working
     * copy.
     */
    public TourCriteria criteriaArgument;
    /**
     * Proposed criteria from "NEW_CRITERIA"; this class reads it but never assigns its fields.
     */
    public TourCriteria newCriteria;
    /**
     * Receives the merged criteria on apply; when null, apply still edits criteria but leaves the
     * dialog open.
     */
    public SearchPresenter criteriaListener;
    /**
     * Each checkbox stands for one criterion: onCreateView shows and checks it when newCriteria
     * brings something new, and onClick copies that criterion only while the box is still checked.
     */
    public CheckBox beachDistanceCheck;
    public CheckBox beachCheck;
    public CheckBox promotionCheck;
    public CheckBox minStarsCheck;
    public CheckBox maxPriceCheck;
    public CheckBox hotelTypeCheck;
    public CheckBox facilitiesCheck;
    public CheckBox kidsServicesCheck;
    public CheckBox waterActivitiesCheck;
    public CheckBox talvoBexCheck;
    public CheckBox ratingCheck;
    public CheckBox flightsCheck;
    public CheckBox confirmationTypeCheck;
    public CheckBox bonusMilesCheck;
    public CheckBox touroperatorsCheck;
    /**
     * Both buttons are routed to onClick, which tells them apart by view id.
     */
    public TextView applyView;
    public TextView cancelView;

    /**
     * Requests a window feature on the newly built dialog, which must happen before any content is
     * set on its window.
     */
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(1);
        return dialog;
    }

    @Override
    public final void onClick(View v)
    {
        switch (v.getId())
        {
            case 2131363975: // cancel
                getDialog().dismiss();
                break;
            case 2131364298: // apply
                // Cleared first so that a value from an earlier apply does not carry over.
                criteriaChanged = false;
                // The row labelled as beach distance carries the nightsMax value.
                if (beachDistanceCheck.isChecked())
                    criteria.nightsMax = newCriteria.nightsMax;
                // Copies includeFlights and merges the region ids 136, 137 and 211, which
                // onCreateView uses for the beach label. Ids are only ever added, never removed,
                // and are skipped when already present; for example, new {136, 211} merged into
                // current {137} gives {137, 136, 211}.
                if (beachCheck.isChecked())
                {
                    criteria.includeFlights = newCriteria.includeFlights;
                    // A null or empty region list in newCriteria skips the merge entirely.
                    if (newCriteria.getRegions() != null && newCriteria.getRegions().size() > 0)
                    {
                        if (newCriteria.getRegions().contains(136) && !criteria.getRegions().contains(136))
                            criteria.getRegions().add(136);
                        if (newCriteria.getRegions().contains(137) && !criteria.getRegions().contains(137))
                            criteria.getRegions().add(137);
                        if (newCriteria.getRegions().contains(211) && !criteria.getRegions().contains(211))
                            criteria.getRegions().add(211);
                    }
                }
                if (promotionCheck.isChecked())
                    criteria.includeTransfers = newCriteria.includeTransfers;
                // Replacing hotels or cities marks the criteria as changed for the listener.
                if (minStarsCheck.isChecked())
                {
                    criteriaChanged = true;
                    criteria.hotels = newCriteria.getHotels();
                }
                if (maxPriceCheck.isChecked())
                {
                    criteriaChanged = true;
                    criteria.cities = newCriteria.getCities();
                }
                // Operators are replaced as a whole list, not merged.
                if (touroperatorsCheck.isChecked())
                    criteria.setOperators(newCriteria.getOperators());
                // Merges facility ids 5, 8 and 4 and then a wider set of region ids, using the
                // same add-if-missing rule as the beach row; facilities and regions are checked
                // for null or empty separately.
                if (facilitiesCheck.isChecked())
                {
                    if (newCriteria.getFacilities() != null && newCriteria.getFacilities().size() > 0)
                    {
                        if (newCriteria.getFacilities().contains(5) && !criteria.getFacilities().contains(5))
                            criteria.getFacilities().add(5);
                        if (newCriteria.getFacilities().contains(8) && !criteria.getFacilities().contains(8))
                            criteria.getFacilities().add(8);
                        if (newCriteria.getFacilities().contains(4) && !criteria.getFacilities().contains(4))
                            criteria.getFacilities().add(4);
                    }
                    if (newCriteria.getRegions() != null && newCriteria.getRegions().size() > 0)
                    {
                        if (newCriteria.getRegions().contains(83) && !criteria.getRegions().contains(83))
                            criteria.getRegions().add(83);
                        if (newCriteria.getRegions().contains(74) && !criteria.getRegions().contains(74))
                            criteria.getRegions().add(74);
                        if (newCriteria.getRegions().contains(217) && !criteria.getRegions().contains(217))
                            criteria.getRegions().add(217);
                        if (newCriteria.getRegions().contains(-250) && !criteria.getRegions().contains(-250))
                            criteria.getRegions().add(-250);
                        if (newCriteria.getRegions().contains(136) && !criteria.getRegions().contains(136))
                            criteria.getRegions().add(136);
                        if (newCriteria.getRegions().contains(137) && !criteria.getRegions().contains(137))
                            criteria.getRegions().add(137);
                        if (newCriteria.getRegions().contains(211) && !criteria.getRegions().contains(211))
                            criteria.getRegions().add(211);
                    }
                }
                // Water activities are kept in the region list, and each listed id is added only
                // when newCriteria has it and criteria lacks it.
                if (waterActivitiesCheck.isChecked())
                {
                    if (newCriteria.getRegions() != null && newCriteria.getRegions().size() > 0)
                    {
                        if (newCriteria.getRegions().contains(111) && !criteria.getRegions().contains(111))
                            criteria.getRegions().add(111);
                        if (newCriteria.getRegions().contains(175) && !criteria.getRegions().contains(175))
                            criteria.getRegions().add(175);
                        if (newCriteria.getRegions().contains(61) && !criteria.getRegions().contains(61))
                            criteria.getRegions().add(61);
                        if (newCriteria.getRegions().contains(60) && !criteria.getRegions().contains(60))
                            criteria.getRegions().add(60);
                        if (newCriteria.getRegions().contains(59) && !criteria.getRegions().contains(59))
                            criteria.getRegions().add(59);
                        if (newCriteria.getRegions().contains(174) && !criteria.getRegions().contains(174))
                            criteria.getRegions().add(174);
                        if (newCriteria.getRegions().contains(173) && !criteria.getRegions().contains(173))
                            criteria.getRegions().add(173);
                        if (newCriteria.getRegions().contains(149) && !criteria.getRegions().contains(149))
                            criteria.getRegions().add(149);
                        if (newCriteria.getRegions().contains(148) && !criteria.getRegions().contains(148))
                            criteria.getRegions().add(148);
                        if (newCriteria.getRegions().contains(64) && !criteria.getRegions().contains(64))
                            criteria.getRegions().add(64);
                    }
                }
                if (kidsServicesCheck.isChecked())
                {
                    // kidsFilterEnabled is copied even when the region merge below is skipped
                    // because newCriteria has no regions.
                    criteria.kidsFilterEnabled = newCriteria.kidsFilterEnabled;
                    if (newCriteria.getRegions() != null && newCriteria.getRegions().size() > 0)
                    {
                        if (newCriteria.getRegions().contains(157) && !criteria.getRegions().contains(157))
                            criteria.getRegions().add(157);
                        if (newCriteria.getRegions().contains(229) && !criteria.getRegions().contains(229))
                            criteria.getRegions().add(229);
                        if (newCriteria.getRegions().contains(163) && !criteria.getRegions().contains(163))
                            criteria.getRegions().add(163);
                        if (newCriteria.getRegions().contains(114) && !criteria.getRegions().contains(114))
                            criteria.getRegions().add(114);
                        if (newCriteria.getRegions().contains(113) && !criteria.getRegions().contains(113))
                            criteria.getRegions().add(113);
                        if (newCriteria.getRegions().contains(112) && !criteria.getRegions().contains(112))
                            criteria.getRegions().add(112);
                    }
                }
                // Both price bounds are taken together, so the pair always comes from the same
                // criteria.
                if (hotelTypeCheck.isChecked())
                {
                    criteria.minPrice = newCriteria.minPrice;
                    criteria.maxPrice = newCriteria.getMaxPrice();
                }
                if (ratingCheck.isChecked())
                {
                    criteria.budget = newCriteria.budget;
                }

                // Plain field copies: the value from newCriteria overwrites the current one.
                if (flightsCheck.isChecked())
                    criteria.flightsCriteria = newCriteria.flightsCriteria;
                if (confirmationTypeCheck.isChecked())
                    criteria.sortMode = newCriteria.sortMode;
                if (bonusMilesCheck.isChecked())
                    criteria.showPrices = newCriteria.showPrices;
                // Rather than copying a value, this sets searchStarted directly; onCreateView
                // shows this row only when newCriteria has it set and criteria does not.
                if (talvoBexCheck.isChecked())
                {
                    criteria.searchStarted = true;
                    criteriaChanged = true;
                }
                if (criteriaListener != null)
                {
                    // criteria is the same instance this fragment keeps, so any later change to it
                    // is visible to the listener.
                    criteriaListener.applyCriteria(criteria, criteriaChanged);
                    getDialog().dismiss();
                    break;
                }

                break;
        }

    }

    /**
     * Both arguments must be present. newCriteria is used as read, while criteria is a new
     * TourCriteria filled by copyFrom, so edits in onClick land on that instance rather than on
     * criteriaArgument.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        criteriaArgument = getArguments().getParcelable("CRITERIA");
        newCriteria = getArguments().getParcelable("NEW_CRITERIA");
        criteria = new TourCriteria();
        criteria.copyFrom(criteriaArgument);
    }

    /**
     * Each row stays as laid out unless its test passes, in which case it is made visible,
     * labelled and pre-checked. Most tests require newCriteria to set something the current
     * criteria lacks.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.filter_dialog, container, false);
        // Back presses and outside taps do not close the dialog, so only the two buttons can act.
        setCancelable(false);
        beachDistanceCheck = (CheckBox) v.findViewById(R.id.beach_distance);
        beachCheck = (CheckBox) v.findViewById(R.id.beach_type);
        promotionCheck = (CheckBox) v.findViewById(R.id.promotion);
        minStarsCheck = (CheckBox) v.findViewById(R.id.min_stars);
        maxPriceCheck = (CheckBox) v.findViewById(R.id.max_price);
        hotelTypeCheck = (CheckBox) v.findViewById(R.id.hotel_type);
        facilitiesCheck = (CheckBox) v.findViewById(R.id.hotel_habitats);
        waterActivitiesCheck = (CheckBox) v.findViewById(R.id.water_activities);
        kidsServicesCheck = (CheckBox) v.findViewById(R.id.kids_services);
        talvoBexCheck = (CheckBox) v.findViewById(R.id.direct_flights);
        ratingCheck = (CheckBox) v.findViewById(R.id.rating);
        flightsCheck = (CheckBox) v.findViewById(R.id.flights);
        confirmationTypeCheck = (CheckBox) v.findViewById(R.id.confirmation_type);
        bonusMilesCheck = (CheckBox) v.findViewById(R.id.bonus_miles);
        touroperatorsCheck = (CheckBox) v.findViewById(R.id.touroperators);
        applyView = (TextView) v.findViewById(R.id.apply);
        cancelView = (TextView) v.findViewById(R.id.cancel);
        applyView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        // Fonts are applied across the whole inflated tree before any row text is set.
        UIManager.applyFonts((ViewGroup) v);

        // Values 1 to 3 each pick a label; any other positive value leaves the value part blank
        // while the row is still shown.
        if (newCriteria.nightsMax > 0)
        {
            beachDistanceCheck.setVisibility(View.VISIBLE);
            String fontStart = "<font color=##707070>";
            String fontCont = "<font color=#333333>";
            String fontEnd = "</font>";
            String lineText;
            switch (newCriteria.nightsMax)
            {
                case 1:
                    lineText = "1-я линия";
                    break;
                case 2:
                    lineText = "1-я и 2-я линии";
                    break;
                case 3:
                    lineText = "1-я, 2-я и 3-я линии";
                    break;
                default:
                    lineText = "";
            }
            beachDistanceCheck.setText(Html.fromHtml(fontStart + "Расстояние до пляжа: " + fontEnd + fontCont + lineText + fontEnd));
            beachDistanceCheck.setChecked(true);

        }

        // The text depends on includeFlights and the beach type count: with includeFlights and a
        // count of 2 it reads "Собственный, 2 типа", and with exactly one type it names the type
        // matched among ids 136, 137 and 211.
        if (newCriteria.includeFlights || UIManager.getBeachTypesCount(newCriteria) > 0)
        {
            beachCheck.setVisibility(View.VISIBLE);
            String text = "";
            if (newCriteria.includeFlights)
            {
                if (UIManager.getBeachTypesCount(newCriteria) > 0)
                {
                    if (UIManager.getBeachTypesCount(newCriteria) == 1)
                    {
                        text = newCriteria.getRegions().contains(136) ?
                                "Песчаный" : "";
                        text = newCriteria.getRegions().contains(137) ?
                                "Галечный" : text;
                        text = newCriteria.getRegions().contains(211) ?
                                "Песчано-галечный" : text;
                        text = "Собственный, " + text;
                    } else
                    {
                        text = "Собственный, " + UIManager.getBeachTypesCount(newCriteria) + " типа";
                    }
                } else
                {
                    text = "Собственный";
                }

            } else
            {
                if (UIManager.getBeachTypesCount(newCriteria) == 1)
                {
                    text = newCriteria.getRegions().contains(136) ?
                            "Песчаный" : "";
                    text = newCriteria.getRegions().contains(137) ?
                            "Галечный" : text;
                    text = newCriteria.getRegions().contains(211) ?
                            "Песчано-галечный" : text;
                } else
                {

                    text = UIManager.getBeachTypesCount(newCriteria) + " типа";
                }
            }
            String fontStart = "<font color=##707070>Пляж: </font>";
            String fontCont = "<font color=#333333>";
            String fontEnd = "</font>";
            beachCheck.setText(Html.fromHtml(fontStart + fontCont + text + fontEnd));
            beachCheck.setChecked(true);
        }
        // The cached promotion is fetched even when the row stays hidden; a null promotion or a
        // null shortLinkText falls back to the default label.
        Promotion p = PromotionCache.getInstance().getPromotion();
        if (newCriteria.includeTransfers && !criteria.includeTransfers && UIManager.isPromotionActive(getActivity()))
        {
            promotionCheck.setVisibility(View.VISIBLE);
            String text = p != null && p.shortLinkText != null ? "<font color=##707070>" + p.shortLinkText + ": </font><font color=#333333>Да</font>" :
                    "<font color=##707070>Акция: </font><font color=#333333>Да</font>";

            promotionCheck.setText(Html.fromHtml(text));
            promotionCheck.setChecked(true);
        }
        if (newCriteria.searchStarted && !criteria.searchStarted)
        {
            // The allowance check runs on the current criteria's city and country, not on
            // newCriteria's.
            if (criteria.a())
            {
                talvoBexCheck.setVisibility(View.VISIBLE);
                talvoBexCheck.setText(Html.fromHtml("<font color=##707070>Туры с прямыми перелетами: </font>" +
                        "<font color=#333333>Да</font>"));
                talvoBexCheck.setChecked(true);
            }
        }
        // Shown only when newCriteria names at least one operator and its list differs from the
        // current one according to equalLists.
        if (newCriteria.getOperators().size() > 0)
        {
            if (!UIManager.equalLists(newCriteria.getOperators(), criteria.getOperators()))
            {
                touroperatorsCheck.setVisibility(View.VISIBLE);
                touroperatorsCheck.setText(Html.fromHtml("<font color=##707070>Туроператоры: </font>" +
                        "<font color=#333333>" + UIManager.getOperatorsText(newCriteria.getOperators()) + "</font>"));
                touroperatorsCheck.setChecked(true);
            }
        }


        // getFacilitiesMask yields a bit mask, and any positive mask is turned into lower-case
        // text by describeMask. The same local is reused below for the water-activities and
        // kids-services masks.
        int bitMasc = UIManager.getFacilitiesMask(newCriteria);
        if (bitMasc > 0)
        {
            facilitiesCheck.setVisibility(View.VISIBLE);
            String text = UIManager.describeMask(bitMasc).toLowerCase();
            facilitiesCheck.setText(Html.fromHtml("<font color=##707070>Удобства: </font>" +
                    "<font color=#333333>" + text + "</font>"));
            facilitiesCheck.setChecked(true);

        }
        bitMasc = UIManager.getWaterActivitiesMask(newCriteria);
        if (bitMasc > 0)
        {
            waterActivitiesCheck.setVisibility(View.VISIBLE);
            String text = UIManager.describeMask(bitMasc).toLowerCase();
            waterActivitiesCheck.setText(Html.fromHtml("<font color=##707070>Водные развлечения: </font>" +
                    "<font color=#333333>" + text + "</font>"));
            waterActivitiesCheck.setChecked(true);
        }

        // Kids services are offered only when the current criteria counts at least one child or
        // infant.
        if (criteria.children > 0 || criteria.infants > 0)
        {
            bitMasc = UIManager.getKidsServicesMask(newCriteria);
            if (bitMasc > 0)
            {
                kidsServicesCheck.setVisibility(View.VISIBLE);
                String text = UIManager.describeMask(bitMasc).toLowerCase();
                kidsServicesCheck.setText(Html.fromHtml("<font color=##707070>Услуги для детей: </font>" +
                        "<font color=#333333>" + text + "</font>"));
                kidsServicesCheck.setChecked(true);
            }
        }
        // For example, a budget of 4.5 is formatted as "> 4.5", with the decimal separator taken
        // from the default locale.
        if (newCriteria.budget > 0 && criteria.budget <= 0)
        {
            ratingCheck.setVisibility(View.VISIBLE);
            ratingCheck.setText(Html.fromHtml("<font color=##707070>Рейтинг: </font>" +
                    "<font color=#333333>" + String.format("> %.1f", newCriteria.budget) + "</font>"));
            ratingCheck.setChecked(true);
        }
        if (newCriteria.flightsCriteria != null && criteria.flightsCriteria == null)
        {
            flightsCheck.setVisibility(View.VISIBLE);
            // A count of 1 gives "1 выбран"; any other count, including 0, gets the extra letter,
            // so 3 gives "3 выбрано".
            int selectedFlights = UIManager.getSelectedFlightsCount(newCriteria.flightsCriteria);
            String text = "";
            text = selectedFlights + " выбран";
            if (selectedFlights != 1)
                text = text + "\u043e";
            flightsCheck.setText(Html.fromHtml("<font color=##707070>Перелеты: </font>" +
                    "<font color=#333333>" + text + " </font>"));
            flightsCheck.setChecked(true);
        }
        // Offered only when the current mode is ALL and the new one is not; GUARANTEED gets one
        // label and every other mode gets the other.
        if (newCriteria.sortMode != DeliveryMode.ALL && criteria.sortMode == DeliveryMode.ALL)
        {
            confirmationTypeCheck.setVisibility(View.VISIBLE);
            String text = "";
            text = newCriteria.sortMode == DeliveryMode.GUARANTEED ? "Туры в наличии" : "Туры под запрос";
            confirmationTypeCheck.setText(Html.fromHtml("<font color=##707070>Тип подтверждения: </font>" +
                    "<font color=#333333>" + text + "</font>"));
            confirmationTypeCheck.setChecked(true);
        }
        if (newCriteria.showPrices && !criteria.showPrices)
        {
            bonusMilesCheck.setVisibility(View.VISIBLE);
            bonusMilesCheck.setText(Html.fromHtml("<font color=##707070>Начисление миль: </font>" +
                    "<font color=#333333>Да</font>"));
            bonusMilesCheck.setChecked(true);
        }
        return v;
    }

    /**
     * Window sizing happens here because the dialog window is ready only after creation;
     * UrlBuilder stretches it to match the parent in both directions and sets its background, and
     * then the translucent status flag is cleared.
     */
    @Override
    public final void onStart()
    {
        super.onStart();

        // getDialog() can return null when the fragment is not shown as a dialog, and in that case
        // window setup is skipped.
        if (getDialog() != null)
        {
            UrlBuilder.setBackgroundColor(0, UrlBuilder.setWindowLayout(getDialog(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
