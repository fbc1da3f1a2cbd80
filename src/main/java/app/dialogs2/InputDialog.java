/*
 * A dialog for a single text field that reports what the user typed to the SolreZoFragment in
 * listener. The text is stored in its enteredText field and passed to its presenter under
 * editedFieldId. The window loses its title in onCreateDialog, and a top panel is sized to the
 * status bar in onCreateView. The window gets its size and background in onStart.
 */
package app.dialogs2;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;

import ru.zalrorio.app.R;
import ru.zalrorio.app.managers.UIManager;

import helpers.UrlBuilder;

/**
 * Full-screen single-field input. On confirm, the text goes back to the SolreZoFragment in
 * listener.
 */
public class InputDialog extends DialogFragment implements View.OnClickListener {
    public View rootView;
    public SolreZoFragment listener;
    public View confirmButton;
    public EditText inputField;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.dialog_input, container, false);
        // The back key or a tap outside closes the dialog without passing any text to listener.
        this.setCancelable(true);

        this.confirmButton = this.rootView.findViewById(R.id.dialog_input_confirm);
        this.inputField = (EditText) this.rootView.findViewById(R.id.dialog_input_field);
        confirmButton.setOnClickListener(this);

        UIManager.setupViews((ViewGroup) this.rootView);
        if (this.rootView.findViewById(R.id.dialog_input_top_panel) != null) {
            // This cast requires the panel's parent to be a RelativeLayout. The panel's height is
            // set to the status bar height reported by UIManager.
            RelativeLayout.LayoutParams topPanelParams = (RelativeLayout.LayoutParams) this.rootView.findViewById(R.id.dialog_input_top_panel).getLayoutParams();
            topPanelParams.height = UIManager.getStatusBarHeight(this.getActivity());
            this.rootView.findViewById(R.id.dialog_input_top_panel).setLayoutParams(topPanelParams);
        }

        return this.rootView;
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // getDialog is null when the fragment runs without a dialog, hence the check. The
            // window then goes through UrlBuilder.resizeWindow and setWindowBackground.
            UrlBuilder.setWindowBackground(0, UrlBuilder.resizeWindow(dialog, -1, -1));
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_input_confirm:
                // listener is a public field that callers must assign before showing the dialog.
                // If none is set, confirming only closes the dialog.
                if (this.listener != null) {
                    // enteredText is written before onFieldChanged is called, so the value is
                    // already on the fragment when the presenter is told.
                    String text = this.listener.enteredText = inputField.getText().toString();
                    this.listener.presenter.onFieldChanged(this.listener.editedFieldId, text);
                }
                if (getDialog() != null) {
                    getDialog().dismiss();
                }
                break;

        }
    }
}
