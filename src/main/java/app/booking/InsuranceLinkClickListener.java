/*
 * Opens insurance and offer documents from a TouristFormPresenter2's checkout fragment, with mode
 * picking one action per link. Modes 0, 8, 9 and any value not listed open a fixed PDF web address
 * with an ACTION_VIEW intent. Modes 1, 2, 4, 5 and 6 start OfertActivity, and 7 starts it with an
 * OFERT_TYPE extra. Mode 3 shows an InfoFragment on top of the order screen.
 */
package app.booking;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.dialogs.InfoFragment;
import ru.zalrorio.app.modules.checkout.activities.OrderActivity;
import ru.zalrorio.app.modules.zalrorio.activities.OfertActivity;

public final class InsuranceLinkClickListener implements View.OnClickListener {
    public final int mode;
    public final TouristFormPresenter2 host;

    /**
     * i is the mode. One class serves every link, so this value alone decides which document
     * opens.
     */
    public InsuranceLinkClickListener(TouristFormPresenter2 navigator, int i) {
        this.mode = i;
        this.host = navigator;
    }

    @Override
    public final void onClick(View v) {
        TouristFormPresenter2 navigator;
        switch (this.mode) {
            case 0:
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("https://static.docs-cdn.example/docs/erv/insurance_rules_2_optima_program_cancellation_of_trip.pdf"));
                // Started through the fragment, so the fragment has to be attached to an activity
                // when the link is tapped.
                this.host.fragment.startActivity(intent);
                return;
            case 1:
                navigator = this.host;
                navigator.fragment.startActivity(new Intent(navigator.fragment.getActivity(), OfertActivity.class));
                return;
            case 2:
                navigator = this.host;
                navigator.fragment.startActivity(new Intent(navigator.fragment.getActivity(), OfertActivity.class));
                return;
            case 3:
                // The activity is cast to OrderActivity, so this mode works only inside that
                // screen. The InfoFragment is added to the activity's manager under the tag
                // "birth_certificate".
                FragmentManager fm4 = ((OrderActivity) this.host.fragment.getActivity()).getSupportFragmentManager();
                FragmentTransaction transaction4 = CommonUtils.beginTransaction(fm4, fm4);
                InfoFragment cert = new InfoFragment();
                transaction4.add(0, cert, "birth_certificate");
                transaction4.commitAllowingStateLoss();
                return;
            case 4:
                navigator = this.host;
                navigator.fragment.startActivity(new Intent(navigator.fragment.getActivity(), OfertActivity.class));
                return;
            case 5:
                navigator = this.host;
                navigator.fragment.startActivity(new Intent(navigator.fragment.getActivity(), OfertActivity.class));
                return;
            case 6:
                navigator = this.host;
                navigator.fragment.startActivity(new Intent(navigator.fragment.getActivity(), OfertActivity.class));
                return;
            case 7:
                navigator = this.host;
                // The OFERT_TYPE extra of 1 is the only difference from the other OfertActivity
                // modes.
                navigator.fragment.startActivity(new Intent(navigator.fragment.getActivity(), OfertActivity.class).putExtra("OFERT_TYPE", 1));
                return;
            case 8:
                Intent linkBasic = new Intent("android.intent.action.VIEW");
                linkBasic.setData(Uri.parse("https://www.erv.ru/files/erv_rules_brochure_block.pdf"));
                this.host.fragment.startActivity(linkBasic);
                return;
            case 9:
                Intent cancelVert = new Intent("android.intent.action.VIEW");
                cancelVert.setData(Uri.parse("https://www.erv.ru/files/policy_conditions_cancelation_plus_for_site.pdf"));
                this.host.fragment.startActivity(cancelVert);
                return;
            default:
                Intent link = new Intent("android.intent.action.VIEW");
                link.setData(Uri.parse("https://www.erv.ru/files/kid/kid-optima.pdf"));
                this.host.fragment.startActivity(link);
                return;
        }
    }
}
