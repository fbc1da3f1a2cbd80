package app.tour.search;

import android.view.View;

/**
 * The views of the tariffs sheet (RouteTariffsFragment): its root (source), the loading skeleton
 * (cache), the empty-result block (result) and the pager (dependency). kind tells the sheet's
 * layouts apart; the sheet passes 3.
 */
public final class MiscHelper {
    public final View source;
    public final View cache;
    public final View result;
    public final View dependency;
    public final int kind;

    public MiscHelper(View source, View cache, View result, View dependency, int kind) {
        this.source = source;
        this.cache = cache;
        this.result = result;
        this.dependency = dependency;
        this.kind = kind;
    }
}
