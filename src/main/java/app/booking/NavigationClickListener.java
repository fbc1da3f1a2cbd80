/*
 * Click handler that either shows an info fragment or opens OfertActivity from the form's host,
 * depending on kind. Kind 0 adds an InfoFragment tagged "birth_certificate". Kind 4 opens
 * OfertActivity with OFERT_TYPE set to 1, while kinds 1, 2, 3, 5 and any other kind open it with
 * no extras. Case 4 and the default case break to the shared startActivity call at the end; the
 * others start the activity themselves and return.
 */
package app.booking;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.dialogs.InfoFragment;

import ru.zalrorio.app.modules.checkout.activities.RailwayCheckoutActivity;
import ru.zalrorio.app.modules.zalrorio.activities.OfertActivity;

public final class NavigationClickListener implements View.OnClickListener {

    public final int kind;
    public final TouristFormBase form;

    public NavigationClickListener(TouristFormBase touristFormBase, int i) {
        this.kind = i;
        this.form = touristFormBase;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TouristFormBase touristFormBase;
        Intent intent;
        switch (this.kind) {
            case 0:
                // Casts the host's activity to RailwayCheckoutActivity, so kind 0 throws
                // ClassCastException in any other activity.
                FragmentManager supportFragmentManager = ((RailwayCheckoutActivity) this.form.host.getActivity()).getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = CommonUtils.beginTransaction(supportFragmentManager, supportFragmentManager);
                // A container id of 0 adds the fragment without placing it into a view container.
                transaction.add(0, new InfoFragment(), "birth_certificate");
                // Does not throw if the activity state is already saved, but then the added
                // fragment can be lost when the activity is restored.
                transaction.commitAllowingStateLoss();
                return;
            case 1:
                TouristFormBase touristFormBase2 = this.form;
                touristFormBase2.host.startActivity(new Intent(touristFormBase2.host.getActivity(), OfertActivity.class));
                return;
            case 2:
                TouristFormBase touristFormBase3 = this.form;
                touristFormBase3.host.startActivity(new Intent(touristFormBase3.host.getActivity(), OfertActivity.class));
                return;
            case 3:
                TouristFormBase touristFormBase4 = this.form;
                touristFormBase4.host.startActivity(new Intent(touristFormBase4.host.getActivity(), OfertActivity.class));
                return;
            case 4:
                touristFormBase = this.form;
                intent = new Intent(touristFormBase.host.getActivity(), OfertActivity.class);
                // The only branch that passes an extra with the intent.
                intent.putExtra("OFERT_TYPE", 1);
                break;
            case 5:
                TouristFormBase touristFormBase5 = this.form;
                touristFormBase5.host.startActivity(new Intent(touristFormBase5.host.getActivity(), OfertActivity.class));
                return;
            default:
                touristFormBase = this.form;
                intent = new Intent(touristFormBase.host.getActivity(), OfertActivity.class);
                break;
        }
        touristFormBase.host.startActivity(intent);
    }
}
