/*
 * Shows the checked baggage and hand luggage allowances for one flight direction in a resized
 * dialog window. onCreate reads the direction flag and description from the arguments.
 * onCreateView binds the layout and turns the public count and weight fields into icons, count
 * badges and Russian text. Those fields are not read from the arguments, so a caller must set them
 * before the view is created or they stay 0. onCreateDialog removes the title bar and onStart
 * resizes the window once the dialog exists.
 */
package app.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.bridge.DialogClickListener;
import app.util.ViewUtils;
import auth.ClickHandler;

import ru.zalrorio.app.R;
import ru.zalrorio.app.managers.UIManager;

/**
 * Dialog showing hand luggage and checked baggage information for one flight direction.
 */
public class LuggageInfoDialog extends DialogFragment {

    public String description;
    /**
     * Checked baggage state: above 0 means included, 0 means not included and below 0 means
     * unknown. It stays 0 unless assigned before onCreateView.
     */
    public int baggageCount;
    public int handLuggageWeight;
    /**
     * Hand luggage is driven by its piece count alone: 0 or less shows the unknown state.
     */
    public int handLuggagePieces;
    public int baggageWeight;
    public int baggagePieces;
    /**
     * true appends the return-direction word to the direction label; false appends the outbound
     * one.
     */
    public boolean isBack;
    public View rootView;
    public View closeButton;
    public TextView directionView;
    public TextView descriptionView;
    public ImageView handLuggageIcon;
    public TextView handLuggageCountView;
    public TextView handLuggageTextView;
    public ImageView baggageIcon;
    public TextView baggageCountView;
    public TextView baggageTextView;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature has to be requested on the window before content is set, so it is done
        // here rather than in onCreateView.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are required: when none were set, getArguments returns null and this line
        // throws.
        Bundle args = getArguments();
        isBack = args.getBoolean("IS_BACK");
        description = args.getString("DESCRIPTION");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_luggage_info, container, false);
        // Views are bound and filled only while the fragment is added; otherwise the bare inflated
        // layout is returned.
        if (isAdded()) {
            directionView = rootView.findViewById(R.id.directionTextView);
            descriptionView = rootView.findViewById(R.id.descriptionView);
            handLuggageIcon = rootView.findViewById(R.id.imageViewHandLuggage);
            handLuggageCountView = rootView.findViewById(R.id.countLabel);
            handLuggageTextView = rootView.findViewById(R.id.textView6);
            baggageIcon = rootView.findViewById(R.id.imageView31);
            baggageCountView = rootView.findViewById(R.id.textViewBaggageCount);
            baggageTextView = rootView.findViewById(R.id.textView16);
            closeButton = rootView.findViewById(R.id.closeLayout);
            rootView.setOnClickListener(new DialogClickListener(5, this));
            closeButton.setOnClickListener(new ClickHandler(1));
            UIManager.styleViews((ViewGroup) rootView);
            setCancelable(true);

            // Append the direction: "туда" or "обратно"
            if (isBack) {
                // append keeps the label text from the layout and adds the direction word after
                // it.
                directionView.append("обратно");
            } else {
                directionView.append("туда");
            }

            // Show the description passed in the arguments
            descriptionView.setText(description);

            // Configure checked baggage display
            if (baggageCount > 0) {
                // Pieces 2 with weight 23 gives "2 места багажа по 23 кг. на чел. " and the badge
                // "x2". Pieces 1 with weight 10 gives "1 место багажа по 10 кг. на чел. " and the
                // badge "10". Weight 0 drops the "по" part, and the badge shows the piece count.
                if (baggagePieces > 0) {
                    // Specific piece count: "N место/места ... на чел."
                    baggageTextView.setText(baggagePieces + " мест" + (baggagePieces == 1 ? "о" : "а") + " багажа ");
                    if (baggageWeight > 0) {
                        baggageTextView.append("по " + baggageWeight + " кг. ");
                    }
                    baggageTextView.append("на чел. ");
                    baggageCountView.setVisibility(View.VISIBLE);
                    baggageIcon.setImageResource(R.drawable.ic_checked_baggage_enabled);
                    if (baggagePieces == 1 && baggageWeight > 0) {
                        // Single piece with weight: show weight value
                        baggageCountView.setText(baggageWeight + "");
                    } else {
                        // Otherwise show piece count
                        baggageCountView.setText("x" + baggagePieces);
                    }
                } else {
                    // Baggage included without a known piece count
                    baggageIcon.setImageResource(R.drawable.ic_checked_baggage_enabled);
                    // Included baggage with no piece count is shown as a single piece.
                    baggageCountView.setText("x1");
                    baggageTextView.setText("Багаж включен");
                }
            } else {
                // The badge is hidden for both the not-included and the unknown cases.
                baggageCountView.setVisibility(View.GONE);
                if (baggageCount == 0) {
                    // No checked baggage at all
                    baggageIcon.setImageResource(R.drawable.ic_checked_baggage_disabled);
                    baggageTextView.setText("Багажное место не входит в стоимость");
                } else {
                    // Negative count: baggage info not available
                    baggageIcon.setImageResource(R.drawable.ic_checked_baggage_disabled_unknown);
                    baggageTextView.setText("Багаж неизвестен");
                }
            }

            // Configure hand luggage display
            if (handLuggagePieces > 0) {
                // Specific piece count: "N место/места ... на чел."
                handLuggageTextView.setText(handLuggagePieces + " мест" + (handLuggagePieces == 1 ? "о" : "а") + " ручной клади ");
                if (handLuggageWeight > 0) {
                    handLuggageTextView.append("по " + handLuggageWeight + " кг. ");
                }
                handLuggageTextView.append("на чел. ");
                handLuggageIcon.setImageResource(R.drawable.ic_hand_luggage);
                // Same rule as for checked baggage: a single weighted piece shows the weight in
                // the badge, and anything else shows "x" plus the piece count.
                if (handLuggagePieces == 1 && handLuggageWeight > 0) {
                    handLuggageCountView.setText(handLuggageWeight + "");
                } else {
                    handLuggageCountView.setText("x" + handLuggagePieces);
                }
            } else {
                handLuggageCountView.setVisibility(View.GONE);
                handLuggageTextView.setText("Ручная кладь неизвестна");
                handLuggageIcon.setImageResource(R.drawable.ic_hand_luggage_disabled);
            }
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Sizing happens in onStart because the dialog window exists by then. getDialog is
            // null when the fragment is not shown as a dialog, and then nothing is changed.
            ViewUtils.setWindowBackground(0, ViewUtils.setWindowSize(dialog, -1, -1));
        }
    }
}
