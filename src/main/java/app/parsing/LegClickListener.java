/*
 * On click, opens the leg details screen for one flight leg through UIManager.showLegDetails. It
 * passes the stored activity, flag and label along with five time and date values read from the
 * Leg. The leg must be non-null by the time of the click.
 */
package app.parsing;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import ru.zalrorio.app.dataclasses.Leg;
import ru.zalrorio.app.managers.UIManager;

public final class LegClickListener implements View.OnClickListener {
    public final FragmentActivity activity;
    public final boolean flag;
    public final String label;
    public final Leg leg;

    public LegClickListener(FragmentActivity activity, boolean flag, String label, Leg leg) {
        this.activity = activity;
        this.flag = flag;
        this.label = label;
        this.leg = leg;
    }

    @Override
    public final void onClick(View view) {
        // The Leg getters are read at click time, so later changes to the Leg object show up in
        // the details.
        UIManager.showLegDetails(this.activity, this.flag, this.label, this.leg.getFlightTime(), this.leg.getDepartureTime(), this.leg.getArrivalTime(), this.leg.getDepartureDate(), this.leg.getArrivalDate());
    }
}
