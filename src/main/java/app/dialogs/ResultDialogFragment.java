/*
 * Shows a result dialog whose close button lets a CheckoutFragment2 target report RESULT_OK to its
 * activity and finish that activity, after which the dialog dismisses itself. onCreateView removes
 * the title and background before inflating the layout, and it wires the button only while the
 * fragment is added.
 */
package app.dialogs;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.checkout2.CheckoutFragment2;
import ru.zalrorio.app.managers.UIManager;

public class ResultDialogFragment extends DialogFragment implements View.OnClickListener {

    public View rootView;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Кнопка закрыть
            case 2131363994:
                // For any other target, or when there is no target, only the dialog closes.
                if (getTargetFragment() instanceof CheckoutFragment2) {
                    CheckoutFragment2 fragment = ((CheckoutFragment2)getTargetFragment());
                    fragment.getActivity().setResult(Activity.RESULT_OK, null);
                    fragment.getActivity().finish();
                }
                getDialog().dismiss();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The feature is requested on the dialog's window before the inflated view becomes its
        // content.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        rootView = inflater.inflate(2131558532, container, false);
        // If the fragment is not added, the bare view is returned: the close button has no
        // listener and the cancelable flag is left at its default.
        if(!isAdded()) return rootView;
        TextView closeButton = (TextView) rootView.findViewById(2131363994);
        closeButton.setOnClickListener(this);

        UIManager.applyStyles((ViewGroup) rootView);
        // Because back and outside taps no longer dismiss the dialog, the close button is the only
        // exit once the view is wired.
        setCancelable(false);

        return rootView;
    }
}
