package app.booking;

import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Pattern;

import net.cachapa.expandablelayout.ExpandableLayout;

import app.base.BooleanCallback;
import app.base.DateCallback;
import app.base.FilterCallback;
import app.booking.tourist.CheckBoxToggleListener;
import app.checkout2.CheckoutFragment;
import app.common.builders.UiHelpers;
import app.common.input.LayoutUtils;
import app.common.strings.StringUtils;
import app.common.text.UrlBuilder;
import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.FirstPayementDefinition;
import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.dataclasses.Order;
import ru.zalrorio.app.dataclasses.Tour;
import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.utils.CustomTypefaceSpan;
import ru.zalrorio.app.widgets.EditTextWithError;

public final class TouristFormPresenter implements DateCallback, BooleanCallback, FilterCallback {

    public final CheckoutFragment fragment;
    public final Hotel hotel;
    public final TourCriteria criteria;
    /**
     * Matches 1 to 4 characters drawn only from the Latin Roman numeral letters in either case,
     * plus a few Cyrillic code points in both cases. An empty string never matches.
     */
    public final Pattern romanNumeralPattern = Pattern.compile("^[XxVvIiLlCcDdMm\u0425\u0445\u0421\u0441\u041c\u043c]{1,4}$");
    /**
     * Matches exactly 11 ASCII digits, with no separators or leading plus sign.
     */
    public final Pattern elevenDigitPattern = Pattern.compile("^[0-9]{11}$");
    public final DocumentTextWatcher eventHandler = new DocumentTextWatcher(this, 0);
    public String errorMessage;
    public Order order;
    public Tour tour;
    public int selectedIndex;
    public String cityName;
    public String currentInput = "";

    public final void attachFocusListeners(ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View view = viewGroup.getChildAt(i);
            // EditTextWithError is checked first so that such a field gets the focus listener
            // instead of being walked into as a plain ViewGroup.
            if (view instanceof ViewGroup && (!(view instanceof EditTextWithError))) {
                attachFocusListeners((ViewGroup) view);
            } else if (view instanceof EditTextWithError) {
                ((EditTextWithError) view).setOnFocusChange(this);
            }
        }
    }

    public final void bindPaymentOptions() {
        // All four lists are rebuilt from empty so that index i in each of them refers to
        // prepayDefinitions.get(i). updateSummary reads them by that shared index.
        fragment.checkBoxes = new ArrayList<>();
        fragment.pendingViews = new ArrayList<>();
        fragment.detailRows = new ArrayList<>();
        fragment.prepayRows = new ArrayList<>();
        fragment.paymentDetailsBlock.removeAllViews();
        if (fragment.prepayDefinitions != null && fragment.prepayDefinitions.size() > 0) {
            // 0 is View.VISIBLE. The block stays in its previous visibility when there are no
            // definitions.
            fragment.paymentDetailsBlock.setVisibility(0);
            for (int i = 0; i < fragment.prepayDefinitions.size(); i++) {
                // If the fragment detaches mid-loop, the method returns with the lists only partly
                // filled and without calling updateSummary.
                if (fragment.getActivity() == null) {
                    return;
                }
                FirstPayementDefinition firstPayementDefinition = (FirstPayementDefinition) fragment.prepayDefinitions.get(i);
                View row = fragment.getActivity().getLayoutInflater().inflate(R.layout.checkout_template_checkbox_view, null);
                CheckBox checkBox = (CheckBox) row.findViewById(R.id.checkBox);
                TextView percentView = (TextView) row.findViewById(R.id.percent);
                TextView amountView = (TextView) row.findViewById(R.id.amount);
                TextView conditionsView = (TextView) row.findViewById(R.id.text);
                ExpandableLayout expandableLayout = (ExpandableLayout) row.findViewById(R.id.expanded);
                // Tapping the row header toggles the checkbox, so the header and the box act as
                // one control.
                row.findViewById(R.id.headerBlock).setOnClickListener(new CheckBoxToggleListener(checkBox, 3));
                checkBox.setOnCheckedChangeListener(new CheckedChangeListener2(i, 0, this, expandableLayout));
                fragment.detailRows.add(amountView);
                fragment.checkBoxes.add(checkBox);
                fragment.pendingViews.add(expandableLayout);
                // The share is truncated toward zero, not rounded, when shown as a percent.
                percentView.setText(String.format("%d%% \u0441\u0442\u043e\u0438\u043c\u043e\u0441\u0442\u0438", Integer.valueOf((int) (firstPayementDefinition.share * 100.0))));
                // Russian word for "day" agreeing with the number that precedes it
                String dayWord = "\u0434\u0435\u043d\u044c";
                String format;
                // Deadline priority is: days before the cancellation deadline, then days before
                // check-in, then days after confirmation. The last one is used whenever both of
                // the others are zero or negative.
                if (firstPayementDefinition.daysBeforeCancellationDeadline > 0) {
                    int days = firstPayementDefinition.daysBeforeCancellationDeadline;
                    // 11 to 19 always take the many-form. Otherwise the last digit decides: 1
                    // keeps the initial form, 2 to 4 take the few-form, and 0 or 5 to 9 take the
                    // many-form. For example, 21 gives the initial form, 22 the few-form, and 12
                    // or 25 the many-form.
                    if (days >= 10 && days <= 19) {
                        dayWord = "\u0434\u043d\u0435\u0439";
                    } else {
                        switch (days % 10) {
                            case 1:
                                break;
                            case 0:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                                dayWord = "\u0434\u043d\u0435\u0439";
                                break;
                            default:
                                dayWord = "\u0434\u043d\u044f";
                                break;
                        }
                    }
                    format = String.format(UrlBuilder.appendPhrase(new StringBuilder("\u2022 \u041e\u0441\u0442\u0430\u0442\u043e\u043a \u043d\u0435\u043e\u0431\u0445\u043e\u0434\u0438\u043c\u043e \u0432\u043d\u0435\u0441\u0442\u0438 \u043d\u0435 \u043f\u043e\u0437\u0434\u043d\u0435\u0435 \u0447\u0435\u043c \u0437\u0430 %d "), dayWord, " \u0434\u043e \u043e\u043a\u043e\u043d\u0447\u0430\u043d\u0438\u044f \u0441\u0440\u043e\u043a\u0430 \u0431\u0435\u0441\u043f\u043b\u0430\u0442\u043d\u043e\u0439 \u043e\u0442\u043c\u0435\u043d\u044b"), Integer.valueOf(firstPayementDefinition.daysBeforeCancellationDeadline));
                } else if (firstPayementDefinition.daysBeforeCheckIn > 0) {
                    int days = firstPayementDefinition.daysBeforeCheckIn;
                    if (days >= 10 && days <= 19) {
                        dayWord = "\u0434\u043d\u0435\u0439";
                    } else {
                        switch (days % 10) {
                            case 1:
                                break;
                            case 0:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                                dayWord = "\u0434\u043d\u0435\u0439";
                                break;
                            default:
                                dayWord = "\u0434\u043d\u044f";
                                break;
                        }
                    }
                    format = String.format(UrlBuilder.appendPhrase(new StringBuilder("\u2022 \u041e\u0441\u0442\u0430\u0442\u043e\u043a \u043d\u0435\u043e\u0431\u0445\u043e\u0434\u0438\u043c\u043e \u0432\u043d\u0435\u0441\u0442\u0438 \u043d\u0435 \u043f\u043e\u0437\u0434\u043d\u0435\u0435 \u0447\u0435\u043c \u0437\u0430 %d "), dayWord, " \u0434\u043e \u0437\u0430\u0441\u0435\u043b\u0435\u043d\u0438\u044f"), Integer.valueOf(firstPayementDefinition.daysBeforeCheckIn));
                } else {
                    int days = firstPayementDefinition.daysAfterConfirmation;
                    // This phrase needs a different case. Only numbers ending in 1 outside 11 to
                    // 19 (for example 1, 21, 31) take the second form, and every other number
                    // takes the first.
                    String dayWordGenitive = (days >= 10 && days <= 19) || days % 10 != 1 ? "\u0434\u043d\u0435\u0439" : "\u0434\u043d\u044f";
                    format = String.format(UrlBuilder.appendPhrase(new StringBuilder("\u2022 \u041e\u0441\u0442\u0430\u0442\u043e\u043a \u043d\u0435\u043e\u0431\u0445\u043e\u0434\u0438\u043c\u043e \u0432\u043d\u0435\u0441\u0442\u0438 \u0432 \u0442\u0435\u0447\u0435\u043d\u0438\u0435 %d "), dayWordGenitive, " \u043f\u043e\u0441\u043b\u0435 \u043f\u043e\u0434\u0442\u0432\u0435\u0440\u0436\u0434\u0435\u043d\u0438\u044f \u0431\u0440\u043e\u043d\u0438\u0440\u043e\u0432\u0430\u043d\u0438\u044f"), Integer.valueOf(firstPayementDefinition.daysAfterConfirmation));
                }
                conditionsView.setText(format.concat("\n\n\u2022 \u041f\u043e \u0431\u0440\u043e\u043d\u0438\u0440\u043e\u0432\u0430\u043d\u0438\u044f\u043c \u0442\u0443\u0440\u043e\u043f\u0435\u0440\u0430\u0442\u043e\u0440\u0430 Zalrorio \u0434\u043e\u043f\u043b\u0430\u0442\u0430 \u043d\u0435 \u0437\u0430\u0432\u0438\u0441\u0438\u0442 \u043e\u0442 \u043a\u0443\u0440\u0441\u0430\n\n\u2022 \u041f\u043e\u0441\u043b\u0435 \u043f\u043e\u0434\u0442\u0432\u0435\u0440\u0436\u0434\u0435\u043d\u0438\u044f \u0431\u0440\u043e\u043d\u0438\u0440\u043e\u0432\u0430\u043d\u0438\u044f \u043e\u0442\u0435\u043b\u044f \u0446\u0435\u043d\u0430 \u043d\u0435 \u0438\u0437\u043c\u0435\u043d\u0438\u0442\u0441\u044f"));
                fragment.paymentDetailsBlock.addView(row);
                fragment.prepayRows.add(row);
            }
        }
        updateSummary();
    }

    public final void updateSummary() {
        Order order = this.order;
        Tour tour = this.tour;
        CheckoutFragment checkoutFragment = this.fragment;
        if (checkoutFragment.getActivity() != null && checkoutFragment.isAdded()) {
            // Discount of the current price against the old price, in percent
            int discountPercent = (int) Math.round(100.0 - ((double) tour.getCurrentPrice() / tour.oldPrice * 100.0));
            // Capping at 99 keeps 100 - discountPercent above zero for the division that rebuilds
            // oldPrice.
            if (discountPercent == 100) {
                discountPercent = 99;
            }
            int oldPrice = tour.oldPrice;
            int price = tour.price;
            // The discount block is hidden (8 is View.GONE) when there is no real markdown or when
            // it rounds below 10 percent.
            if (oldPrice <= price || discountPercent < 10) {
                checkoutFragment.contentLayout.setVisibility(8);
                checkoutFragment.summaryLabel.setText(String.format("%,d", Integer.valueOf(tour.price)) + checkoutFragment.getString(R.string.rub));
            } else {
                // oldPrice is overwritten so the shown discount matches the rounded percent
                // exactly. For example, price 8650 at 14 percent gives 865000 / 86 = 10058 with
                // integer division. A later call starts from this rewritten value.
                tour.oldPrice = (price * 100) / (100 - discountPercent);
                checkoutFragment.summaryLabel.setText(String.format("%,d", Integer.valueOf(tour.oldPrice)) + checkoutFragment.getString(R.string.rub));
                checkoutFragment.priceTotal.setText("- " + String.format("%,d", Integer.valueOf(tour.oldPrice - tour.price)) + checkoutFragment.getString(R.string.rub));
                checkoutFragment.priceText.setText("\u0421\u043a\u0438\u0434\u043a\u0430 (" + discountPercent + "%)");
            }
            FirstPayementDefinition firstPayementDefinition = null;
            if (checkoutFragment.checkBoxes != null) {
                // If several boxes are checked, the last checked one wins. The index must match
                // prepayDefinitions, as built in bindPaymentOptions.
                for (int index = 0; index < checkoutFragment.checkBoxes.size(); index++) {
                    if (((CheckBox) checkoutFragment.checkBoxes.get(index)).isChecked()) {
                        firstPayementDefinition = (FirstPayementDefinition) checkoutFragment.prepayDefinitions.get(index);
                    }
                }
            }
            if (firstPayementDefinition != null) {
                checkoutFragment.tourLayout.setVisibility(0);
                checkoutFragment.expiryHeader.setText("\u0427\u0430\u0441\u0442\u0438\u0447\u043d\u0430\u044f \u043e\u043f\u043b\u0430\u0442\u0430 (" + ((int) (firstPayementDefinition.share * 100.0)) + "%)");
                // The remainder uses truncation while the pay-now amount below uses Math.round.
                // For example, a total of 100001 at share 0.5 shows 50001 now and 50000 later.
                checkoutFragment.cardHeader.setText("- " + String.format("%,d", Integer.valueOf((int) (tour.totalPrice * (1.0d - firstPayementDefinition.share)))) + checkoutFragment.getString(R.string.rub));
            } else {
                checkoutFragment.tourLayout.setVisibility(8);
            }
            // Once anything has been paid, every amount shows the outstanding balance, totalPrice
            // - paidAmount, and the chosen share is ignored.
            if (order != null && order.paidAmount != 0) {
                checkoutFragment.discountLabel.setText(String.format("%,d", Integer.valueOf(tour.totalPrice - order.paidAmount)).concat(" \u20bd"));
                checkoutFragment.nightsText.setText(String.format("%,d", Integer.valueOf(tour.totalPrice - order.paidAmount)).concat(" \u20bd"));
                checkoutFragment.payText.setText(String.format("\u041e\u043f\u043b\u0430\u0442\u0438\u0442\u044c %,d \u20bd", Integer.valueOf(tour.totalPrice - order.paidAmount)));
                checkoutFragment.conditionsText.setText(String.format("\u041e\u043f\u043b\u0430\u0442\u0438\u0442\u044c %,d", Integer.valueOf(tour.totalPrice - order.paidAmount)) + checkoutFragment.getString(R.string.rub));
            } else {
                checkoutFragment.discountLabel.setText(String.format("%,d", Integer.valueOf(tour.totalPrice)).concat(" \u20bd"));
                if (firstPayementDefinition == null) {
                    checkoutFragment.nightsText.setText(String.format("%,d", Integer.valueOf(tour.totalPrice)).concat(" \u20bd"));
                    checkoutFragment.payText.setText(String.format("\u041e\u0444\u043e\u0440\u043c\u0438\u0442\u044c \u0437\u0430\u043a\u0430\u0437 \u0437\u0430 %,d \u20bd", Integer.valueOf(tour.totalPrice)));
                } else {
                    checkoutFragment.nightsText.setText(String.format("%,d", Long.valueOf(Math.round(tour.totalPrice * firstPayementDefinition.share))).concat(" \u20bd"));
                    checkoutFragment.payText.setText(String.format("\u041e\u0444\u043e\u0440\u043c\u0438\u0442\u044c \u0437\u0430\u043a\u0430\u0437 \u0437\u0430 %,d \u20bd", Long.valueOf(Math.round(tour.totalPrice * firstPayementDefinition.share))));
                }
                if (firstPayementDefinition == null) {
                    checkoutFragment.conditionsText.setText(String.format("\u041e\u043f\u043b\u0430\u0442\u0438\u0442\u044c %,d", Integer.valueOf(tour.totalPrice)) + checkoutFragment.getString(R.string.rub));
                } else {
                    checkoutFragment.conditionsText.setText(String.format("\u041e\u043f\u043b\u0430\u0442\u0438\u0442\u044c %,d", Long.valueOf(Math.round(tour.totalPrice * firstPayementDefinition.share))) + checkoutFragment.getString(R.string.rub));
                }
            }
            // For more than one night the count is prefixed. A single night shows only the word.
            String travellers = tour.nights > 1 ? tour.nights + " " + checkoutFragment.getString(R.string.night_s) : "" + checkoutFragment.getString(R.string.night);
            // This runs after the partial-payment block above, so when a payment exists its header
            // and amount replace the share text in tourLayout.
            if (order != null && order.paidAmount != 0) {
                checkoutFragment.tourLayout.setVisibility(0);
                checkoutFragment.expiryHeader.setText("\u041e\u043f\u043b\u0430\u0447\u0435\u043d\u043e");
                checkoutFragment.cardHeader.setText("- " + String.format("%,d", Integer.valueOf(order.paidAmount)) + " \u0440\u0443\u0431.");
            }
            // The promo row shows the entered code if there is one, and a fixed label otherwise.
            if (checkoutFragment.appliedDiscount > 0) {
                checkoutFragment.promoRow.setVisibility(0);
                if (LayoutUtils.getTextLength(checkoutFragment.promoCodeInput) > 0) {
                    checkoutFragment.cancellationText.setText(checkoutFragment.promoCodeInput.getText().toString());
                } else {
                    checkoutFragment.cancellationText.setText("\u041f\u0440\u043e\u043c\u043e\u043a\u043e\u0434 \u043f\u0440\u0438\u043c\u0435\u043d\u0435\u043d");
                }
                checkoutFragment.nextStepText.setText("- " + String.format("%,d", Integer.valueOf(checkoutFragment.appliedDiscount)) + " \u0440\u0443\u0431.");
            } else {
                checkoutFragment.promoRow.setVisibility(8);
            }
            int adults = tour.adults;
            int kids = tour.kids;
            // Kids' ages are listed only when there is at least one adult. The kids count below is
            // appended in either case.
            if (adults != 0) {
                if (kids != 0) {
                    travellers = StringUtils.concat(travellers, ", ");
                } else {
                    travellers = StringUtils.concat(travellers, " \u0438 ");
                }
                travellers = StringUtils.concat(adults > 1 ? UiHelpers.newBuilder(travellers).append(adults).append(checkoutFragment.getString(R.string.adult_s)).toString() : UiHelpers.newBuilder(travellers).append(checkoutFragment.getString(R.string.adult)).toString(), " ");
                for (int ageIndex = 0; ageIndex < tour.getKidsAges().size(); ageIndex++) {
                    // Ages of 0 and 1 are left out. Ages under 5 take one suffix and 5 or more the
                    // other.
                    if (((Integer) tour.getKidsAges().get(ageIndex)).intValue() > 1) {
                        travellers = StringUtils.concat(UiHelpers.newBuilder(travellers).append(tour.getKidsAges().get(ageIndex)).toString(), ((Integer) tour.getKidsAges().get(ageIndex)).intValue() < 5 ? " \u0433\u043e\u0434\u0430" : " \u043b\u0435\u0442");
                        if (ageIndex + 1 < adults + kids) {
                            travellers = StringUtils.concat(travellers, ", ");
                        }
                    }
                }
            }
            if (kids != 0) {
                String withAnd = StringUtils.concat(travellers, " \u0438 ");
                travellers = kids > 1 ? withAnd + kids + checkoutFragment.getString(R.string.children_s) : UiHelpers.newBuilder(withAnd).append(checkoutFragment.getString(R.string.children)).toString();
            }
            checkoutFragment.infoText.setText(travellers);
            SpannableString hotelSpan = new SpannableString(hotel.name);
            // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text appended after the span does not
            // inherit the typeface.
            hotelSpan.setSpan(new CustomTypefaceSpan(UIManager.customTypeface), 0, hotelSpan.length(), 33);
            ((TextView) checkoutFragment.rootView.findViewById(R.id.hotel)).setText("\u041e\u0442\u0435\u043b\u044c: ");
            ((TextView) checkoutFragment.rootView.findViewById(R.id.hotel)).append(hotelSpan);
            String roomFallback = tour.getRoomName();
            // roomTitle is preferred and getRoomName() is the fallback when it is null or empty.
            String roomName = !TextUtils.isEmpty(tour.roomTitle) ? tour.roomTitle : roomFallback;
            SpannableString roomSpan = new SpannableString(roomName);
            roomSpan.setSpan(new CustomTypefaceSpan(UIManager.customTypeface), 0, roomSpan.length(), 33);
            ((TextView) checkoutFragment.rootView.findViewById(R.id.room)).setText("\u041d\u043e\u043c\u0435\u0440: ");
            ((TextView) checkoutFragment.rootView.findViewById(R.id.room)).append(roomSpan);
            // The bed-type line is removed entirely rather than shown with an empty value.
            if (TextUtils.isEmpty(tour.bedTypes)) {
                checkoutFragment.rootView.findViewById(R.id.placing).setVisibility(8);
            } else {
                SpannableString bedSpan = new SpannableString(tour.bedTypes);
                bedSpan.setSpan(new CustomTypefaceSpan(UIManager.customTypeface), 0, bedSpan.length(), 33);
                ((TextView) checkoutFragment.rootView.findViewById(R.id.placing)).setText("\u0422\u0438\u043f \u043a\u0440\u043e\u0432\u0430\u0442\u0435\u0439: ");
                ((TextView) checkoutFragment.rootView.findViewById(R.id.placing)).append(bedSpan);
            }
            if (checkoutFragment.detailRows != null) {
                // These per-option amounts use the same Math.round(share * totalPrice) as the
                // pay-now text, and are indexed in step with prepayDefinitions.
                for (int rowIndex = 0; rowIndex < checkoutFragment.detailRows.size(); rowIndex++) {
                    ((TextView) checkoutFragment.detailRows.get(rowIndex)).setText(String.format("%,d \u20bd", Integer.valueOf((int) Math.round(((FirstPayementDefinition) checkoutFragment.prepayDefinitions.get(rowIndex)).share * tour.totalPrice))));
                }
            }
            SpannableString travellersSpan = new SpannableString(travellers);
            travellersSpan.setSpan(new CustomTypefaceSpan(UIManager.customTypeface), 0, travellersSpan.length(), 33);
            ((TextView) checkoutFragment.rootView.findViewById(R.id.floors)).setText("\u041a\u0442\u043e \u0435\u0434\u0435\u0442: ");
            ((TextView) checkoutFragment.rootView.findViewById(R.id.floors)).append(travellersSpan);
            // The pattern has no explicit locale, so month names follow the device default locale.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMMM yyyy");
            SpannableString checkInSpan = new SpannableString(simpleDateFormat.format(tour.getCheckInDate()));
            checkInSpan.setSpan(new CustomTypefaceSpan(UIManager.customTypeface), 0, checkInSpan.length(), 33);
            ((TextView) checkoutFragment.rootView.findViewById(R.id.flightTo)).setText("\u0417\u0430\u0435\u0437\u0434: ");
            ((TextView) checkoutFragment.rootView.findViewById(R.id.flightTo)).append(checkInSpan);
            // Check-out is check-in plus whole 24-hour blocks. For example, durationDays 7 adds
            // 604800000 ms.
            SpannableString checkOutSpan = new SpannableString(simpleDateFormat.format(new Date(tour.getCheckInDate().getTime() + tour.durationDays * 86400000L)));
            checkOutSpan.setSpan(new CustomTypefaceSpan(UIManager.customTypeface), 0, checkOutSpan.length(), 33);
            ((TextView) checkoutFragment.rootView.findViewById(R.id.flightFrom)).setText("\u0412\u044b\u0435\u0437\u0434: ");
            ((TextView) checkoutFragment.rootView.findViewById(R.id.flightFrom)).append(checkOutSpan);
            SpannableString mealSpan = new SpannableString(tour.getMeal().getName());
            mealSpan.setSpan(new CustomTypefaceSpan(UIManager.customTypeface), 0, mealSpan.length(), 33);
            ((TextView) checkoutFragment.rootView.findViewById(R.id.meal)).setText("\u041f\u0438\u0442\u0430\u043d\u0438\u0435: ");
            ((TextView) checkoutFragment.rootView.findViewById(R.id.meal)).append(mealSpan);
        }
    }
}
