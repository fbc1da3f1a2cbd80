/*
 * Suspend lambda that replaces the City2 value in a TourSearchViewModel's tour criteria. It copies
 * the toursCriteria currently held in SearchParamsState with $settings in the City2 position and
 * passes the copy to updateToursCriteria. The body does not suspend, so invoke applies the change
 * within the call.
 */
package app.search4;

import kotlinx.coroutines.CoroutineScope;
import app.travel.model.City2;
import app.travel.model.TourCriteria2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class UpdateSettingsLambda extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * The City2 value that goes into the criteria copy; it is captured when the lambda is created.
     */
    public final City2 $settings;
    public final TourSearchViewModel this$0;

    public UpdateSettingsLambda(TourSearchViewModel tourSearchViewModel, City2 city2, Continuation continuation) {
        super(2, continuation);
        this.this$0 = tourSearchViewModel;
        this.$settings = city2;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        // The new instance carries the same view model and City2 value; the scope argument is not
        // used.
        return new UpdateSettingsLambda(this.this$0, this.$settings, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((UpdateSettingsLambda) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        TourSearchViewModel tourSearchViewModel = this.this$0;
        // $settings sits in the second value position and the other values are placeholders paired
        // with the trailing number. The base criteria are read when the lambda runs, so they
        // reflect any changes made since it was created.
        tourSearchViewModel.updateToursCriteria(TourCriteria2.copy$default(((SearchParamsState) tourSearchViewModel.mutableState.getValue()).toursCriteria, 0, this.$settings, null, null, null, null, null, null, null, null, null, null, null, null, false, false, 65533));
        return Unit.INSTANCE;
    }
}
