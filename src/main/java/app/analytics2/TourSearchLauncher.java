/*
 * Opens HotelSearchToursActivity for a chosen tour as a coroutine body that never suspends. It
 * adds the tour id and can close the calling screen. The captured criteria become Intent extras,
 * the search type picks SERP_TYPE, and finishAfter decides whether the caller is finished after
 * the launch.
 */
package app.analytics2;

import kotlinx.coroutines.CoroutineScope;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import kotlin.coroutines.Continuation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.travel.model.SearchType;
import app.travel.model.TourCriteria2;

import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.modules.tours.activities.HotelSearchToursActivity;

public final class TourSearchLauncher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final boolean finishAfter;
    public final TourCriteria criteria;
    public final String tourId;
    public final TourCriteria2 search;

    public TourSearchLauncher(Context context, boolean z, TourCriteria tourCriteria, String str, TourCriteria2 tourCriteria2, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.finishAfter = z;
        this.criteria = tourCriteria;
        this.tourId = str;
        this.search = tourCriteria2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies all five captured values into a new instance so that each coroutine run has its
        // own lambda object.
        return new TourSearchLauncher(this.context, this.finishAfter, this.criteria, this.tourId, this.search, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Creates a bound instance for the given scope and continuation and runs its body right
        // away with Unit.
        return ((TourSearchLauncher) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the exception if the incoming result is a failure, so nothing starts after an
        // error.
        ResultKt.throwOnFailure(obj);
        Context context = this.context;
        Intent intent = new Intent(context, HotelSearchToursActivity.class);
        intent.putExtra("HOTEL", this.criteria.hotel);
        intent.putExtra("TOUR_CRITERIA", this.criteria);
        intent.putExtra("TOUR", this.tourId);
        intent.putExtra("ACTIVITY_TITLE", context.getString(R.string.hotel_info_checkavailability));
        // Only one of the two checks can match. Hotels puts SERP_TYPE 1, RailwaysTours puts 2, and
        // any other type leaves the extra out.
        if (this.search.getSearchType() == SearchType.Hotels) {
            intent.putExtra("SERP_TYPE", 1);
        }
        if (this.search.getSearchType() == SearchType.RailwaysTours) {
            intent.putExtra("SERP_TYPE", 2);
        }
        // The new activity is started before any finish call, so the caller is not closed until
        // the launch has been requested.
        context.startActivity(intent);
        if (this.finishAfter) {
            // A context that is not an Activity, such as an application context, turns into null
            // here, and then nothing is finished.
            Activity activity = context instanceof Activity ? (Activity) context : null;
            if (activity != null) {
                activity.finish();
            }
        }
        return Unit.INSTANCE;
    }
}
