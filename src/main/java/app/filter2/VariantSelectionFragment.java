/*
 * Builds a checklist from three intent extras: VARIANTS labels, SELECTED_VARIANTS indices and a
 * TYPE code. One CheckBox is made for each label, and each gets a VariantCheckListener with its
 * position. A separate none box is checked when nothing is selected. The list of selected
 * positions is shared with those listeners, which edit it in place.
 */
package app.filter2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.booking.tourist.CheckChangeListener;
import app.ui.click.ClickDispatcher;

import java.util.ArrayList;

import ru.zalrorio.app.R;
import ru.zalrorio.app.managers.UIManager;

public class VariantSelectionFragment extends Fragment {
    public ArrayList checkBoxes;
    public CheckBox noneCheckBox;
    public View rootView;
    public ArrayList selectedVariants;
    public TextView titleView;
    public TextView clearButton;
    public ArrayList variants;
    public LinearLayout variantsContainer;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.activity_filter2_variants_selection, container, false);
        this.rootView = view;
        this.variants = getActivity().getIntent().getExtras().getStringArrayList("VARIANTS");
        this.selectedVariants = getActivity().getIntent().getExtras().getIntegerArrayList("SELECTED_VARIANTS");
        int type = getActivity().getIntent().getExtras().getInt("TYPE");
        this.titleView = (TextView) this.rootView.findViewById(R.id.title);
        this.variantsContainer = (LinearLayout) this.rootView.findViewById(R.id.variants_container);
        this.clearButton = (TextView) this.rootView.findViewById(R.id.caption);
        CheckBox checkBox = (CheckBox) this.rootView.findViewById(R.id.none_check);
        this.noneCheckBox = checkBox;
        int i = 3;
        // Because this listener is attached now, the later setChecked(false) calls on the none box
        // trigger it too.
        checkBox.setOnCheckedChangeListener(new CheckChangeListener(this, i));
        this.clearButton.setOnClickListener(new ClickDispatcher(7, this));
        // TYPE 10 shows the tour-operator prompt. Any other value shows the meal-type prompt and
        // relabels the none box.
        if (type == 10) {
            this.titleView.setText("Выберите туроператоров, с которыми хотите полететь");
        } else {
            this.titleView.setText("Выберите типы питания, которые вас интересуют");
            this.noneCheckBox.setText("Любое");
        }
        // A missing extra becomes an empty list, so the loop and the size checks below run with no
        // null checks.
        if (this.variants == null) {
            this.variants = new ArrayList();
        }
        if (this.selectedVariants == null) {
            this.selectedVariants = new ArrayList();
        }
        this.checkBoxes = new ArrayList();
        float scale = getResources().getDisplayMetrics().density;
        for (int index = 0; index < this.variants.size(); index++) {
            CheckBox checkBox2 = new CheckBox(getActivity());
            checkBox2.setTextAlignment(2);
            checkBox2.setButtonDrawable(R.drawable.checkbox_square);
            checkBox2.setText((CharSequence) this.variants.get(index));
            // The box is checked before its VariantCheckListener is attached, so restoring a
            // preselection does not run that listener.
            if (this.selectedVariants.contains(Integer.valueOf(index))) {
                checkBox2.setChecked(true);
                this.noneCheckBox.setChecked(false);
            }
            // The size uses unit 2, which is sp.
            checkBox2.setTextSize(2, 16.0f);
            checkBox2.setTag("medium");
            checkBox2.setTextColor(-12237238);
            // The density scale turns dp into pixels: 16 dp of padding and a 48 dp height. For
            // example, a density of 2.0 gives 32 px and 96 px.
            checkBox2.setPadding((int) (16.0f * scale), 0, 0, 0);
            // -1 is MATCH_PARENT.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, (int) (48.0f * scale));
            checkBox2.setLayoutParams(lp);
            // Gravity 16 is vertical centering.
            checkBox2.setGravity(16);
            checkBox2.setOnCheckedChangeListener(new VariantCheckListener(this, index));
            this.checkBoxes.add(checkBox2);
            this.variantsContainer.addView(checkBox2);
        }
        // This also unchecks the none box when the selected indices fall outside the variant list,
        // which the loop never visits.
        if (this.selectedVariants.size() != 0) {
            this.noneCheckBox.setChecked(false);
        }
        UIManager.applyFonts((ViewGroup) this.rootView);
        return this.rootView;
    }
}
