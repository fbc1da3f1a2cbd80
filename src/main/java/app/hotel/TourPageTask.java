/*
 * Runnable posted for the tour page, where type selects what happens when it runs. Types 0, 2 and
 * 8 call complete() on the scroll view; types 2 and 8 also clear isAutoScrolling, which lets
 * TourPageScrollListener start its hide animation again. Other types set up the root view, show
 * the price-changed dialog, hide the city name, restart the search, subscribe the entered email to
 * marketing mail, or write a waiting message into the price text.
 */
package app.hotel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.net.URLEncoder;

import app.advert.ApiUrls;
import app.dialogs.PriceChangedDialog;
import app.parsing.RequestHelper;
import ru.zalrorio.app.managers.UIManager;

public final class TourPageTask implements Runnable {

    public final int type;
    public final TourPageFragment fragment;

    public TourPageTask(TourPageFragment tourPageFragment, int i) {
        this.type = i;
        this.fragment = tourPageFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TourPageFragment tourPageFragment = this.fragment;
        switch (this.type) {
            case 0:
                tourPageFragment.scrollView.complete();
                return;
            case 1:
                FragmentActivity activity = tourPageFragment.getActivity();
                ViewGroup viewGroup = (ViewGroup) tourPageFragment.rootView;
                View view = tourPageFragment.rootView;
                UIManager.setupRootView(activity, viewGroup, view);
                return;
            case 2:
                tourPageFragment.scrollView.complete();
                tourPageFragment.isAutoScrolling = false;
                return;
            case 3:
                // When either the activity or the attachment is missing, this run does nothing.
                if (tourPageFragment.getActivity() != null && tourPageFragment.isAdded()) {
                    PriceChangedDialog priceChangedDialog = new PriceChangedDialog();
                    if (tourPageFragment.getActivity().getSupportFragmentManager() != null) {
                        // Dismisses any dialog open under the tags FlightDetail, filters,
                        // filtersTransfer, cancelationPolicy and SelectTariffDialog in the
                        // activity manager, and promotionBottomSheetDialog in the child manager,
                        // so the price-changed dialog is left on its own. Each fragment found is
                        // cast to DialogFragment.
                        Fragment flightDetailDialog = tourPageFragment.getActivity().getSupportFragmentManager().findFragmentByTag("FlightDetail");
                        if (flightDetailDialog != null) {
                            ((DialogFragment) flightDetailDialog).dismissAllowingStateLoss();
                        }
                        Fragment filtersDialog = tourPageFragment.getActivity().getSupportFragmentManager().findFragmentByTag("filters");
                        if (filtersDialog != null) {
                            ((DialogFragment) filtersDialog).dismissAllowingStateLoss();
                        }
                        Fragment filtersTransferDialog = tourPageFragment.getActivity().getSupportFragmentManager().findFragmentByTag("filtersTransfer");
                        if (filtersTransferDialog != null) {
                            ((DialogFragment) filtersTransferDialog).dismissAllowingStateLoss();
                        }
                        Fragment cancelationPolicyDialog = tourPageFragment.getActivity().getSupportFragmentManager().findFragmentByTag("cancelationPolicy");
                        if (cancelationPolicyDialog != null) {
                            ((DialogFragment) cancelationPolicyDialog).dismissAllowingStateLoss();
                        }
                        Fragment promotionDialog = tourPageFragment.getChildFragmentManager().findFragmentByTag("promotionBottomSheetDialog");
                        if (promotionDialog != null) {
                            ((DialogFragment) promotionDialog).dismissAllowingStateLoss();
                        }
                        Fragment selectTariffDialog = tourPageFragment.getActivity().getSupportFragmentManager().findFragmentByTag("SelectTariffDialog");
                        if (selectTariffDialog != null) {
                            ((DialogFragment) selectTariffDialog).dismissAllowingStateLoss();
                        }
                        FragmentManager supportFragmentManager = tourPageFragment.getActivity().getSupportFragmentManager();
                        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                        transaction.add(0, priceChangedDialog, "Actualisation");
                        // Not cancelable, so the user has to answer the dialog; its listener, a
                        // BookingResultCallback on this fragment, is assigned right after the
                        // commit.
                        priceChangedDialog.setCancelable(false);
                        transaction.commitAllowingStateLoss();
                        priceChangedDialog.listener = new BookingResultCallback(tourPageFragment);
                    }
                }
                return;
            case 4:
                tourPageFragment.cityNameText.setVisibility(8);
                return;
            case 5:
                // Types 5 and 7 both restart the search.
                tourPageFragment.restartSearch();
                return;
            case 6:
                String email = tourPageFragment.emailInput.getText().toString();
                // Takes the current text of emailInput and sends a GET to the marketing
                // subscription URL, with the email URL-encoded and scope=marketing.
                RequestHelper.startGetRequest(tourPageFragment, tourPageFragment.getActivity(), ApiUrls.MARKETING_SUBSCRIPTION_URL + "?email=" + URLEncoder.encode(email) + "&scope=marketing", false);
                return;
            case 7:
                tourPageFragment.restartSearch();
                return;
            case 8:
                tourPageFragment.scrollView.complete();
                tourPageFragment.isAutoScrolling = false;
                return;
            case 9:
                TextView textView = tourPageFragment.priceValueText;
                // The message is written only when priceValueText exists. Type 9 says the tour
                // operator is answering slower than usual; the default says exact tour prices are
                // still being fetched.
                if (textView != null) {
                    textView.setText("Туроператор отвечает дольше, чем обычно — подождите еще минутку");
                    return;
                }
                return;
            default:
                TextView textView2 = tourPageFragment.priceValueText;
                if (textView2 != null) {
                    textView2.setText("Узнаем точные цены на тур — подождите еще немного");
                    return;
                }
                return;
        }
    }
}
