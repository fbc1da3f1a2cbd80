/*
 * Deferred UI action for a RailwayTourFragment, chosen by an integer code fixed at construction
 * and run through a switch in run. Codes 0, 1, 2, 4 and 9 complete the fragment's scroll view, and
 * 4 and 9 also clear its isLoading flag; 3 sets up the root views; 5 swaps open flight dialogs for
 * a price-change dialog; 6 hides the notification panel; 7 calls finishTourAbsent; 8 sends an
 * e-mail subscription request; 10 and every other code put a waiting message in the status text.
 * All state lives in the fragment, whose views must already exist for the view-touching codes.
 */
package app.hotel;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.net.URLEncoder;

import app.advert.ApiUrls;
import app.dialogs.PriceChangedDialog;
import app.parsing.RequestHelper;

import ru.zalrorio.app.managers.UIManager;

public final class FragmentActionRunnable implements Runnable
{
    /**
     * Because run reads and changes this fragment's views, it has to be executed on the main
     * thread, as Android requires for view access.
     */
    public final RailwayTourFragment fragment;
    /**
     * Any code outside 0 to 10 falls through to the default branch and shows the regular waiting
     * message.
     */
    public final int action;


    public FragmentActionRunnable(RailwayTourFragment fragment, int action)
    {
        this.action = action;
        this.fragment = fragment;
    }


    @Override
    public final void run()
    {
        switch (this.action)
        {
            case 0:
                this.fragment.scrollView.complete();
                break;
            case 1:
                this.fragment.scrollView.complete();
                break;
            case 2:
                this.fragment.scrollView.complete();
                break;
            case 3:
                UIManager.setupViews(this.fragment.getActivity(),
                        (ViewGroup) this.fragment.rootView, this.fragment.rootView);
                break;
            case 4:
                fragment.scrollView.complete();
                // Unlike cases 0 to 2, this also resets the fragment's isLoading flag; case 9 does
                // exactly the same.
                fragment.isLoading = false;
                break;
            // Closes open flight dialogs and shows the price actualisation dialog
            case 5:
                // Needs the fragment attached to an activity, because the dialog goes through the
                // activity's support fragment manager; when detached nothing happens.
                if (fragment.getActivity() != null && fragment.isAdded()) {
                    PriceChangedDialog priceChangedDialog = new PriceChangedDialog();
                    if (fragment.getActivity().getSupportFragmentManager() != null) {
                        // The flightsDialog and FlightDetail dialogs are dismissed first, with the
                        // state-loss variant so no exception is thrown if the activity state has
                        // already been saved.
                        Fragment prevDialog = fragment.getActivity().getSupportFragmentManager().findFragmentByTag("flightsDialog");
                        if (prevDialog != null) {
                            // The cast assumes whatever carries this tag is a DialogFragment; any
                            // other fragment type would throw ClassCastException.
                            DialogFragment prevStick = (DialogFragment) prevDialog;
                            prevStick.dismissAllowingStateLoss();
                        }
                        prevDialog = fragment.getActivity().getSupportFragmentManager().findFragmentByTag("FlightDetail");
                        if (prevDialog != null) {
                            DialogFragment prevStick = (DialogFragment) prevDialog;
                            prevStick.dismissAllowingStateLoss();
                        }

                        FragmentManager fragmentManager;
                        fragmentManager = fragment.getActivity().getSupportFragmentManager();
                        FragmentTransaction ft22 = fragmentManager.beginTransaction();
                        // Container id 0 adds the dialog without placing it in a view container,
                        // as a dialog fragment needs.
                        ft22.add(0, priceChangedDialog, "Actualisation");

                        // The dialog is made non-cancelable before the commit, so the user can
                        // only leave it through its own controls.
                        priceChangedDialog.setCancelable(false);
                        ft22.commitAllowingStateLoss();
                        // commitAllowingStateLoss only schedules the transaction, so this listener
                        // is assigned before the dialog is actually created and shown.
                        priceChangedDialog.listener = new ActivityResultHandler(this.fragment);
                    }
                }
                break;
            case 6:
                fragment.notificationPanel.setVisibility(View.GONE);
                break;
            case 7:
                fragment.finishTourAbsent();
                break;

            // Subscribes the entered e-mail to marketing mailings
            case 8:
                String email = "";
                email = fragment.emailField.getText().toString();
                RequestHelper.startGetRequest(
                        fragment,
                        fragment.getActivity(),
                        ApiUrls.SUBSCRIBE_URL + "?email=" + URLEncoder.encode(email) + "&scope=marketing",
                        false
                );
                break;
            case 9:
                fragment.scrollView.complete();
                fragment.isLoading = false;
                break;
            // Longer timeout reached
            case 10:
                // Skipped when statusText is null, so a late timeout on a fragment without that
                // view does nothing.
                if (fragment.statusText != null) {
                    fragment.statusText.setText("Туроператор отвечает дольше, " +
                            "чем обычно — подождите еще минутку");
                }
                break;
            // Regular timeout reached
            default:
                if (fragment.statusText != null) {
                    fragment.statusText.setText("Узнаем точные цены на тур — подождите еще немного");
                }
                break;
        }
    }

}
