package app.support;

import android.view.View;

import app.filter3.RouteTariffsFragment;
import app.hotelfilter.PriceCalendarAdapter;
import ru.zalrorio.app.dataclasses.Route;

/**
 * Click on one position of a pager or list; kind picks the target's type.
 * 1: a tariff page of RouteTariffsFragment: that route becomes the chosen one, the tour page shows
 * it and the sheet closes.
 * 2: a day of the hotel page's price calendar (PriceCalendarAdapter): the day is selected and the
 * hotel page shows its tours.
 */
public final class PositionClickListener implements View.OnClickListener {
    public final Object target;
    public final int position;
    public final int kind;

    public PositionClickListener(Object target, int position, int kind) {
        this.target = target;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1: {
                RouteTariffsFragment fragment = (RouteTariffsFragment) target;
                Route route = fragment.getRoutes().get(position);
                fragment.route = route;
                if (fragment.getListener() != null) {
                    fragment.getListener().showRoute(route);
                }
                fragment.dismissAllowingStateLoss();
                break;
            }
            case 2: {
                PriceCalendarAdapter adapter = (PriceCalendarAdapter) target;
                adapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();
                adapter.getOnItemClickListener().selectDate(position);
                break;
            }
            default:
                break;
        }
    }
}
