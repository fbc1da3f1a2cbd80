/*
 * Shows a full-screen confirmation dialog with no title. Its button sends the parent's chosen date
 * and comment through the parent's presenter, then closes the dialog. parent must be assigned
 * before the dialog is shown, since onClick reads selectedDate and comment from it at tap time.
 */
package app.dialogs2;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.window.UrlBuilder;

import ru.zalrorio.app.R;
import ru.zalrorio.app.managers.UIManager;

public class ConfirmDialogFragment extends DialogFragment implements OnClickListener {

    public View rootView;

    public SolreZoFragment parent;

    @Override @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(2131558544, container, false);
        setCancelable(true);
        TextView okButton = rootView.findViewById(2131364150);
        // This is the only view given the click listener, so every onClick call comes from it.
        okButton.setOnClickListener(this);
        UIManager.applyStyles((ViewGroup) rootView);

        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_select:
                // Sends whatever parent holds at tap time: the date CalendarDialogFragment stored
                // in parent.selectedDate, together with parent.comment.
                if (parent != null) parent.presenter.sendDateNote( parent.selectedDate, parent.comment);
                Dialog dialog = getDialog();
                if (dialog != null) dialog.dismiss();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Stretches the window to match its parent in both directions, and clearing
        // FLAG_TRANSLUCENT_STATUS keeps it from drawing under a translucent status bar.
        if (dialog != null) {
            UrlBuilder.setWindowAttributes(0, UrlBuilder.createWindowParams(dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

}
