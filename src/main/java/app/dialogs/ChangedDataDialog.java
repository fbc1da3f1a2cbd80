/*
 * Shows a full-screen, title-less notice that trip data changed, with the icon and message chosen
 * from two flags that onCreate reads out of the arguments before the view is built. onCreateView
 * picks the text from those flags, and the confirm button closes the dialog. Before closing, the
 * button calls the refresh listener only in the isAbsent case, so a caller that needs a reload
 * must assign listener before the click.
 */
package app.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.base.RefreshListener;
import app.helpers.UrlBuilder;
import ru.zalrorio.app.R;
import ru.zalrorio.app.managers.UIManager;

public class ChangedDataDialog extends DialogFragment implements View.OnClickListener {

    public View rootView;
    public TextView confirmButton;
    public RefreshListener listener;
    public TextView messageView;
    public ImageView iconView;
    /**
     * Both flags are read from the "IS_ABSENT" and "IS_RAILWAY" arguments in onCreate, so they are
     * set before onCreateView uses them.
     */
    public boolean isAbsent;
    public boolean isRailway;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The no-title feature has to be requested before any content is added to the window,
        // which is why it is done as soon as the dialog is created.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.dialog_tour_absent, container, false);

        setCancelable(true);

        confirmButton = (TextView) rootView.findViewById(R.id.tour_absent_confirm);
        messageView = (TextView) rootView.findViewById(R.id.tour_absent_message);
        iconView = (ImageView) rootView.findViewById(R.id.tour_absent_icon);
        confirmButton.setOnClickListener(this);
        UIManager.applyDefaultStyle((ViewGroup) rootView);

        // Cases: neither flag gives the flight-change text; isAbsent alone leaves the layout's own
        // message and icon untouched; isRailway swaps in the train icon plus one of two railway
        // texts chosen by isAbsent.
        if((!isAbsent) && (!isRailway)) {
            messageView.setText("Обратите внимание, изменились данные рейса. Не забудьте проверить аэропорт, дату и время вылета");
        }

        if(isRailway) {
            iconView.setImageResource(R.drawable.pop_railway);
            if(!isAbsent) {
                messageView.setText("Обратите внимание, изменились данные поездки. Не забудьте проверить станцию, дату и время выезда");
            } else {
                messageView.setText("Обратите внимание, билеты на выбранный вами поезд раскуплены. Мы заменили его на самый дешёвый вариант из списка, но вы можете выбрать другой. Не забудьте проверить станцию, дату и время вылета");
            }
        }



        return rootView;
    }

    @Override
    public final void onStart() {
        super.onStart();

        if (getDialog() != null) {
            // The window exists only from onStart on, so it is resized here to fill the screen in
            // both directions and handed with color 0 to the background helper.
            UrlBuilder.setWindowBackgroundColor(0, UrlBuilder.resizeDialogWindow(getDialog(), WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.tour_absent_confirm:
                // When isAbsent is false the button only closes the dialog, even if a listener is
                // set.
                if(listener != null && isAbsent) {
                    listener.onRefresh();
                }
                getDialog().dismiss();
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // getArguments() must not be null here; a missing key reads as false, which selects the
        // flight-change text.
        isAbsent = getArguments().getBoolean("IS_ABSENT");
        isRailway = getArguments().getBoolean("IS_RAILWAY");
    }
}
