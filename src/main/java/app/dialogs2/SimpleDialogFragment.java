/*
 * Shows a full-screen, title-less dialog from simple_dialog_fr whose single button only closes it.
 * It passes nothing back and needs no setup from the caller. onCreateDialog removes the title,
 * onCreateView connects the button to onClick, and onStart widens the window once the dialog
 * exists.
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

public class SimpleDialogFragment extends DialogFragment implements OnClickListener {

    public View rootView;

    @Override @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature must come before the dialog gets its content, so it runs on the new
        // dialog here.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.simple_dialog_fr, container, false);
        // Cancelable means the back key or a tap outside closes the dialog too, without going
        // through onClick.
        setCancelable(true);
        TextView okButton = rootView.findViewById(R.id.right_button_text);
        okButton.setOnClickListener(this);
        UIManager.applyStyles((ViewGroup) rootView);

        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The button only closes the dialog and passes nothing back.
            case R.id.right_button_text:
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
            // Stretches the window to full width and height, and clearing FLAG_TRANSLUCENT_STATUS
            // stops it from drawing under a translucent status bar.
            UrlBuilder.setWindowAttributes(0, UrlBuilder.createWindowParams(dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

}
