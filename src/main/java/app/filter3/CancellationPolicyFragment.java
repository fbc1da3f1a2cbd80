/*
 * Shows one selectable card per tour that has a cancellation policy, with a free-cancellation line
 * and then one line per dated penalty rule, plus a button at the bottom showing the selected
 * tour's price. onCreate reads the tour list from the "TOURS" argument. onCreateView inflates the
 * layout, binds the card container and the price button, then calls renderTours, which rebuilds
 * every card from scratch. selectedIndex is the state they share: it decides which card gets the
 * highlighted background and whose price the button shows. The click handlers created here receive
 * this fragment together with an index.
 */
package app.filter3;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;

import app.base.TourCallback;
import app.tickets.TicketClickHandler;
import app.ui.behavior.BaseFragment;
import app.ordering.SortComparator;
import app.ui.click.ClickDispatcher;
import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.Policy;
import ru.zalrorio.app.dataclasses.Tour;
import ru.zalrorio.app.managers.UIManager;

public class CancellationPolicyFragment extends BaseFragment {

    /**
     * Tour list from the arguments; indices into this list are what card click handlers receive
     * and what selectedIndex is compared with.
     */
    public ArrayList<Tour> tours;

    /**
     * Cards in the order they were added; tours without a policy get no card, so a position here
     * need not equal the tour's index in tours.
     */
    public ArrayList<View> itemViews;

    public View rootView;

    public TourCallback callback;

    public LinearLayout container;

    public TextView totalView;

    /**
     * Index into tours, not into itemViews, of the highlighted tour; it also picks the price on
     * the bottom button. Starts at the first tour.
     */
    public int selectedIndex = 0;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so tours is filled before renderTours walks it; the
        // arguments must carry the "TOURS" list.
        tours = getArguments().getParcelableArrayList("TOURS");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_cancellation_policy, container, false);
        setHasToolbar(true);

        TextView titleView = (TextView) rootView.findViewById(R.id.tf_desc_view);
        this.container = (LinearLayout) rootView.findViewById(2131362873);
        totalView = (TextView) rootView.findViewById(R.id.ten_button_text);
        totalView.setOnClickListener(new ClickDispatcher(19, this));

        // Needs container and totalView, which are assigned just above.
        renderTours();

        UIManager.applyFonts((ViewGroup) rootView);

        return rootView;
    }

    /**
     * Can be called again after selectedIndex changes, because it first empties both itemViews and
     * the container, so cards are never duplicated.
     */
    public final void renderTours() {
        if (itemViews == null) {
            itemViews = new ArrayList<>();
        }
        itemViews.clear();
        container.removeAllViews();

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View vi;
        for (int index = 0; index < tours.size(); index++) {
            Tour tour = tours.get(index);
            // A tour without a policy gets no card, but index still advances, so every card keeps
            // its real position in tours.
            if (tour.cancellationPolicy == null) continue;
            vi = inflater.inflate(R.layout.picker_variant_item, null);

            View background = vi.findViewById(R.id.ten_background);
            TextView priceView = (TextView) vi.findViewById(R.id.tf_price_view);
            TextView descView = (TextView) vi.findViewById(R.id.tf_desc_view);
            LinearLayout policiesContainer = (LinearLayout) vi.findViewById(R.id.tf_ten_lay_discounts_container);

            if (selectedIndex == index) {
                background.setBackgroundResource(R.drawable.fp_dots);
            } else {
                background.setBackgroundColor(Color.TRANSPARENT);
            }

            // %,d inserts the locale's grouping separator, so 125000 becomes "125,000 ₽" in an
            // English locale.
            priceView.setText(String.format("%,d ₽", tour.getTotalPrice()));

            descView.setText(tour.getTitle());
            if (!TextUtils.isEmpty(tour.details)) {
                descView.append(", " + tour.details);
            }

            policiesContainer.removeAllViews();
            // Built with the default locale, so the spelled-out month follows the device language;
            // "г." is literal text.
            DateFormat fmt = new SimpleDateFormat("dd MMMM yyyy г. HH:mm");
            // Turns true when a line ending in an asterisk is added; below, it decides whether the
            // footnote view is shown.
            boolean showHelp = false;
            if (tour.cancellationPolicy.freeCancellationDate != null) {
                View policyView = inflater.inflate(R.layout.item_policy, null);
                TextView descriptionView = (TextView) policyView.findViewById(R.id.tradeup_description_view);
                descriptionView.setText("Бесплатная отмена по данному тарифу до " + fmt.format(tour.cancellationPolicy.freeCancellationDate) + "*");
                policyView.findViewById(R.id.item_policy_light).setBackgroundResource(R.drawable.p_free_rule_part);
                UIManager.applyFonts((ViewGroup) policyView);
                policiesContainer.addView(policyView);
                showHelp = true;
            }
            // Sorts the list held by the tour in place, so the new order persists on the shared
            // object; the loop below reads entry j-1 as the rule before entry j.
            Collections.sort(tour.cancellationPolicy.getPolicies(), new SortComparator(11));
            for (int j = 0; j < tour.cancellationPolicy.getPolicies().size(); j++) {
                Policy policy = tour.cancellationPolicy.getPolicies().get(j);
                // Rules without a date add no line.
                if (policy.date == null) continue;
                if (policy.nonRefundable) {
                    View policyView = inflater.inflate(R.layout.item_policy, null);
                    policyView.findViewById(R.id.item_policy_light).setBackgroundResource(R.drawable.p_paid_rule_whole);
                    TextView descriptionView = (TextView) policyView.findViewById(R.id.tradeup_description_view);
                    String txtDescr;
                    // Start of the period: the previous rule's date if there is one, else the
                    // free-cancellation date; with neither, the text names no start. Example: free
                    // until 1 March, rules [10 March, penalty 5000; 20 March, non-refundable]
                    // gives "from 1 March to 10 March the hotel keeps 5,000 ₽", then "not refunded
                    // after 10 March".
                    if (j > 0) {
                        txtDescr = "Стоимость номера не возвращается при отмене после " + fmt.format(tour.cancellationPolicy.getPolicies().get(j - 1).date) + "*";
                        showHelp = true;
                    } else if (tour.cancellationPolicy.freeCancellationDate == null) {
                        // No asterisk here, so this line leaves showHelp unchanged.
                        txtDescr = "Стоимость номера не возвращается";
                    } else {
                        txtDescr = "Стоимость номера не возвращается при отмене после " + fmt.format(tour.cancellationPolicy.freeCancellationDate) + "*";
                        showHelp = true;
                    }
                    descriptionView.setText(txtDescr);
                    UIManager.applyFonts((ViewGroup) policyView);
                    policiesContainer.addView(policyView);
                } else {
                    View policyView = inflater.inflate(R.layout.item_policy, null);
                    policyView.findViewById(R.id.item_policy_light).setBackgroundResource(R.drawable.p_paid_rule_part);
                    TextView descriptionView = (TextView) policyView.findViewById(R.id.tradeup_description_view);
                    String txtDescr;
                    if (j > 0) {
                        // Partial penalty covering the period from the previous rule's date up to
                        // this rule's date, with the penalty amount formatted as a grouped number.
                        txtDescr = "При отмене бронирования номера c " + fmt.format(tour.cancellationPolicy.getPolicies().get(j - 1).date) + " до " + fmt.format(policy.date) + String.format("* отель удержит %,d ₽", policy.penalty);
                        showHelp = true;
                    } else if (tour.cancellationPolicy.freeCancellationDate == null) {
                        txtDescr = "При отмене бронирования номера до " + fmt.format(policy.date) + String.format("* отель удержит %,d ₽", policy.penalty);
                        showHelp = true;
                    } else {
                        txtDescr = "При отмене бронирования номера c " + fmt.format(tour.cancellationPolicy.freeCancellationDate) + " до " + fmt.format(policy.date) + String.format("* отель удержит %,d ₽", policy.penalty);
                        showHelp = true;
                    }
                    descriptionView.setText(txtDescr);
                    UIManager.applyFonts((ViewGroup) policyView);
                    policiesContainer.addView(policyView);
                }
            }

            // The footnote view appears only if at least one asterisked line was added to this
            // card.
            if (showHelp) {
                vi.findViewById(R.id.tf_desc_info).setVisibility(View.VISIBLE);
            } else {
                vi.findViewById(R.id.tf_desc_info).setVisibility(View.GONE);
            }

            // The handler receives the tour's index in tours, which is what selectedIndex is
            // compared against on the next render.
            background.setOnClickListener(new TicketClickHandler(this, index, 4));

            UIManager.applyFonts((ViewGroup) vi);

            itemViews.add(vi);

            container.addView(vi);
        }

        String txtBtnText;
        // Looks up tours directly by selectedIndex, so the selected tour is found even when
        // earlier tours had no card; note the button uses getPrice while the cards show
        // getTotalPrice.
        txtBtnText = String.format("Выбрать %,d ₽", tours.get(selectedIndex).getPrice());
        totalView.setText(txtBtnText);
    }
}
