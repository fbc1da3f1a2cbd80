/*
 * Dialog that shows a title and an HTML description taken from its TITLE and DESCRIPTION
 * arguments. Links in the description can be tapped. The close button is wired through
 * ClickDispatcher action 22. Once the dialog is started, its window is laid out with both
 * dimensions set to -1 and a background colour of 0.
 */
package app.hotel;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.ui.click.ClickDispatcher;
import dialogs.DialogHelper;
import ru.zalrorio.app.managers.UIManager;

public class InfoDialogFragment extends DialogFragment
{
    public String description;
    public String title;
    public TextView descriptionView;
    public TextView titleView;
    public View closeButton;
    
    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {
        final Dialog onCreateDialog = super.onCreateDialog(savedInstanceState);
        // A window feature has to be requested before any content is added, so this runs straight
        // after the base dialog is built.
        onCreateDialog.getWindow().requestFeature(1);
        return onCreateDialog;
    }
    
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.title = this.getArguments().getString("TITLE");
        this.description = this.getArguments().getString("DESCRIPTION");
    }
    
    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View inflate = layoutInflater.inflate(2131558519, viewGroup, false);
        // Lets back presses and outside taps dismiss the dialog as well as the close button.
        this.setCancelable(true);
        this.titleView = (TextView)inflate.findViewById(2131364209);
        this.descriptionView = (TextView)inflate.findViewById(2131363794);
        this.closeButton = inflate.findViewById(2131362492);
        this.titleView.setTypeface(UIManager.f);
        this.descriptionView.setTypeface(UIManager.e);
        this.titleView.setText(this.title);
        // The description is parsed as HTML, so markup in the argument is rendered rather than
        // shown as text.
        this.descriptionView.setText(Html.fromHtml(this.description));
        // Without LinkMovementMethod, links from the parsed HTML would be drawn but would not
        // respond to taps.
        this.descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
        this.closeButton.setOnClickListener(new ClickDispatcher(22, this));
        return inflate;
    }
    
    @Override
    public final void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        // getDialog returns null when this fragment is not shown as a dialog, in which case the
        // window setup is skipped.
        if (dialog != null) {
            final int width = -1;
            final int height = -1;
            DialogHelper.setBackgroundColor(0, DialogHelper.layoutWindow(dialog, width, height));
        }
    }
}
