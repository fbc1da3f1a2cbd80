/*
 * Shows a full-screen calendar dialog with no title. The calendar covers a fixed range of months,
 * the user picks one day, and on confirm that day goes to the parent SolreZoFragment and an
 * InputDialog opens. onCreate reads the starting day from the "DATE" argument, so the fragment
 * must be created with that long in its arguments. onCreateView sets up the calendar and registers
 * this class as its CalendarListener. onDateSelected then keeps selectedDate and the calendar
 * highlight in step, and onClick reads selectedDate when the confirm button is tapped.
 */
package app.dialogs2;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.bridge.DialogClickListener;
import app.calendar.CalendarListener;
import app.window.UrlBuilder;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import ru.zalrorio.app.R;
import ru.zalrorio.app.calendar_lib_new.ListCalendarView;
import ru.zalrorio.app.managers.UIManager;

public class CalendarDialogFragment extends DialogFragment implements OnClickListener, CalendarListener {

    public View rootView;

    /**
     * The caller must assign this before showing the dialog. On confirm it receives the chosen
     * date and becomes the InputDialog's listener; while it is null, confirm only closes the
     * dialog.
     */
    public SolreZoFragment parent;
    /**
     * Bundle.getLong returns 0 for a missing "DATE" key, so without the argument this starts at
     * the epoch date rather than null.
     */
    public Date selectedDate;

    public ListCalendarView calendarView;
    public View confirmButton;

    @Override @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature has to run before the dialog gets its content view, which is why the
        // title is dropped here on the new dialog rather than in onCreateView.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        selectedDate = new Date(getArguments().getLong("DATE"));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(2131558566, container, false);
        setCancelable(true);

        calendarView = rootView.findViewById(2131361945);
        confirmButton = rootView.findViewById(R.id.right_button_text);
        confirmButton.setOnClickListener(this);
        // Taps on the background go through DialogClickListener with code 15, so the effect of
        // tapping outside the calendar is defined there.
        rootView.setOnClickListener(new DialogClickListener(15, this));
        rootView.findViewById(2131363237).setOnClickListener(this);
        UIManager.applyStyles((ViewGroup) rootView);

        FragmentActivity activity = getActivity();
        if (activity == null) activity = null;
        // This pattern is used only to parse the two fixed bounds below, where 01.09.2021 reads as
        // day 01, month 09, year 2021.
        DateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
        calendarView.setActivity(activity);
        try {
            Date minDate = dateFormat.parse("01.09.2021");
            Date maxDate = dateFormat.parse("15.12.2022");
            // Both bounds are assigned before buildMonths runs further down, so the months it
            // builds can depend on them.
            calendarView.startDate = minDate;
            calendarView.endDate = maxDate;
            calendarView.setDividerHeight( (int) (1 * calendarView.getResources().getDisplayMetrics().density) );
            calendarView.setDivider( new ColorDrawable( Color.WHITE ));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // These settings run after the try block, so the divider height ends up 0 whether or not
        // parsing succeeded.
        calendarView.setDividerHeight( 0 );
        calendarView.setDivider( new ColorDrawable( Color.WHITE ));
        calendarView.monthBackgroundColor = Color.WHITE;
        // Registering this fragment is what routes day taps to onDateSelected.
        calendarView.setListener( this );

        calendarView.buildMonths();
        calendarView.rangeDays = 1;
        // The field is assigned and then refreshSelection is called, the same pair onDateSelected
        // uses, so the starting day shows as selected.
        if (selectedDate != null) {
            calendarView.selectedDate = selectedDate;
            calendarView.refreshSelection();
        }

        calendarView.setThreeDays( false );
        calendarView.setVerticalScrollBarEnabled( false );

        // This spacer is optional in this layout. When it exists, its height is set to the status
        // bar height so the content starts below the bar in the full-screen window.
        if (rootView.findViewById(2131362745) != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rootView.findViewById(2131362745).getLayoutParams();
            layoutParams.height = UIManager.getStatusBarHeight(getActivity());
            rootView.findViewById(2131362745).setLayoutParams(layoutParams);
        }

        return rootView;
    }

    /**
     * Index selection is ignored, because only whole dates matter to this dialog.
     */
    @Override
    public void onIndexSelected(int index) {

    }

    @Override
    public void onDateSelected(Date date) {
        // Both copies are updated: this fragment's copy is read on confirm, and the calendar's
        // copy drives the highlight.
        selectedDate = date;
        calendarView.selectedDate = date;
        calendarView.refreshSelection();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_button_text:
                if (parent != null) {
                    if (selectedDate != null) {
                        // The date is stored on parent before the InputDialog is added, so the
                        // next step can read it from there.
                        parent.selectedDate = selectedDate;
                        FragmentManager fragmentManager = parent.z().getSupportFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        InputDialog dialogFragment = new InputDialog();
                        // adds the dialog without a container view under the "comment" tag
                        transaction.add(0, dialogFragment, "comment");
                        // commitAllowingStateLoss lets the add go through even after the activity
                        // has saved its state; the transaction may then be lost when that state is
                        // restored.
                        transaction.commitAllowingStateLoss();
                        // The listener is assigned after commit, which works because commit only
                        // schedules the transaction and does not run it at once.
                        dialogFragment.listener = parent;
                    } else {
                        // With no date chosen, a message asks the user to pick one. The dismiss
                        // below runs in this case too, so the dialog still closes.
                        UIManager.showMessage(getActivity(), "Выберите дату");
                    }
                }

                Dialog dialog = getDialog();
                if (dialog != null) dialog.dismiss();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // UrlBuilder builds MATCH_PARENT window params for the dialog and applies them, and
            // clearing FLAG_TRANSLUCENT_STATUS stops the window from drawing under a translucent
            // status bar.
            UrlBuilder.setWindowAttributes(0, UrlBuilder.createWindowParams(dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
