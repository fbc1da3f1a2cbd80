/*
 * Opens HotelSearchToursActivity for the hotel in a TourCriteria, as a coroutine body that
 * finishes without ever suspending. The captured context and criteria travel into the Intent. The
 * search type of the TourCriteria2 chooses the SERP_TYPE extra.
 */
package app.analytics2;

import kotlinx.coroutines.CoroutineScope;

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

public final class HotelSearchLauncher extends SuspendLambda implements Function2 {
    public final Context context;
    public final TourCriteria criteria;
    public final TourCriteria2 search;

    public HotelSearchLauncher(Context context, TourCriteria tourCriteria, TourCriteria2 tourCriteria2, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.criteria = tourCriteria;
        this.search = tourCriteria2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run needs its own instance, so the captured context and both criteria objects are
        // copied into a new lambda bound to the given continuation.
        return new HotelSearchLauncher(this.context, this.criteria, this.search, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance for this scope and continuation, then runs it at once with Unit
        // as the starting result.
        return ((HotelSearchLauncher) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the incoming result holds a failure, its exception is rethrown here, before any
        // Intent is built.
        ResultKt.throwOnFailure(obj);
        Context context = this.context;
        Intent intent = new Intent(context, HotelSearchToursActivity.class);
        intent.putExtra("HOTEL", this.criteria.hotel);
        intent.putExtra("TOUR_CRITERIA", this.criteria);
        intent.putExtra("ACTIVITY_TITLE", context.getString(R.string.hotel_info_checkavailability));
        // The two checks below exclude each other because searchType holds one value. For example,
        // Hotels puts SERP_TYPE 1 and RailwaysTours puts 2. Any other type leaves the extra out.
        if (this.search.searchType == SearchType.Hotels) {
            intent.putExtra("SERP_TYPE", 1);
        }
        if (this.search.searchType == SearchType.RailwaysTours) {
            intent.putExtra("SERP_TYPE", 2);
        }
        // The activity starts synchronously within this call, so the body returns Unit and never
        // reports COROUTINE_SUSPENDED.
        context.startActivity(intent);
        return Unit.INSTANCE;
    }
}
