/*
 * Runnable that a TourPageFragment posts, with its behaviour picked by an integer mode fixed at
 * construction. Both paths first call MediaHelper.postEmptyTask. Mode 0 saves the entered email
 * and phone as string prefs and starts checkout through the fragment's result launcher. It passes
 * the selected tour's operatorName and a count derived from the search criteria. Any other mode
 * shows an error toast instead.
 */
package app.hotel;

import checkout.CheckoutScreens;
import config.ConfigRegistry;
import app.loading.MediaHelper;
import app.travel.model.TourCriteria2;
import app.prefs.AbstractUntypedDecoder;
import app.pricing.TourCriteriaKey;

import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.managers.UIManager;

public final class CheckoutRunnable implements Runnable {

    public final int action;
    public final TourPageFragment owner;

    public CheckoutRunnable(TourPageFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void run() {
        TourPageFragment tourPage = owner;
        int mode = action;
        tourPage.getClass();

        switch (mode) {
            case 0:
                MediaHelper.postEmptyTask();
                // The selected tour's operatorName is what launchCheckout receives as its third
                // argument.
                String orderNumber = tourPage.selectedTour.operatorName;
                AbstractUntypedDecoder.putStringPref(tourPage.getActivity(), "EMAIL", tourPage.emailInput.getText().toString());
                AbstractUntypedDecoder.putStringPref(tourPage.getActivity(), "PHONE", tourPage.phoneInput.getText().toString());

                // Checkout is launched only while the fragment has an activity, because the prefs
                // calls and launchCheckout both need it as a context.
                if (tourPage.getActivity() != null) {
                    AbstractUntypedDecoder.putStringPref(tourPage.getActivity(), "EMAIL", tourPage.emailInput.getText().toString());
                    AbstractUntypedDecoder.putStringPref(tourPage.getActivity(), "PHONE", tourPage.phoneInput.getText().toString());
                    AbstractUntypedDecoder.getStringPref(tourPage.getActivity(), "EMAIL");

                    TourCriteria criteria = tourPage.criteria;
                    // This stays null when the fragment has no criteria, so launchCheckout then
                    // receives a null count.
                    Integer something = null;
                    if (criteria != null) {
                        TourCriteria2 tc = ConfigRegistry.convertToCriteria(criteria);
                        TourCriteriaKey keys = tourPage.requestQueue;
                        keys.getClass();
                        // The criteria are first converted by ConfigRegistry, and the count is
                        // taken from that converted form.
                        something = TourCriteriaKey.countCriteria(tc);
                    }
                    checkout.CheckoutScreensKt.launchCheckout(tourPage.getActivity(), tourPage.resultLauncher, orderNumber, something);
                }

                // These flags are updated whether or not checkout was launched; a checked SMS box
                // also switches to absent mode and refreshes the agreements with (false, true).
                tourPage.isEmpty = false;
                if (tourPage.smsCheckBox.isChecked()) {
                    tourPage.absentMode = true;
                    tourPage.updateAgreements(false, true);
                }
                break;
            default:
                MediaHelper.postEmptyTask();
                UIManager.showErrorToast(tourPage.getActivity(), "Ошибка");
                break;
        }
    }
}
