/*
 * Handles two kinds of taps on a TouristFormPresenter's checkout form. Mode 0 shows an
 * InfoFragment tagged "birth_certificate", and mode 1 or any other value opens OfertActivity.
 */
package app.booking;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.dialogs.InfoFragment;
import ru.zalrorio.app.modules.checkout.activities.HotelCheckoutActivity;
import ru.zalrorio.app.modules.zalrorio.activities.OfertActivity;

public final class OfferClickListener implements View.OnClickListener {
    public final int mode;
    public final TouristFormPresenter host;

    public OfferClickListener(TouristFormPresenter presenter, int i) {
        this.mode = i;
        this.host = presenter;
    }

    @Override
    public final void onClick(View v) {
        TouristFormPresenter presenter;
        switch (this.mode) {
            case 0:
                // The activity is cast to HotelCheckoutActivity, so mode 0 needs that host. The
                // fragment goes into that activity's support manager rather than the fragment's
                // child manager.
                FragmentManager fm4 = ((HotelCheckoutActivity) this.host.fragment.getActivity()).getSupportFragmentManager();
                FragmentTransaction transaction4 = CommonUtils.beginTransaction(fm4, fm4);
                InfoFragment cert = new InfoFragment();
                transaction4.add(0, cert, "birth_certificate");
                transaction4.commitAllowingStateLoss();
                return;
            case 1:
                presenter = this.host;
                // Mode 1 and the default branch start the same activity with no extras.
                presenter.fragment.startActivity(new Intent(presenter.fragment.getActivity(), OfertActivity.class));
                return;
            default:
                presenter = this.host;
                presenter.fragment.startActivity(new Intent(presenter.fragment.getActivity(), OfertActivity.class));
                return;
        }
    }
}
