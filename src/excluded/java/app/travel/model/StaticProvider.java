/*
 * Selects one of several zero-argument value factories by an int fixed at construction. The
 * factories build kotlinx enum and list serializers, wrap a fresh map, return values from static
 * reducer helpers, or return Unit. Every invoke switches on that int, so one instance always
 * yields the same kind of value.
 */
package app.travel.model;

import io.intercom.android.sdk.m5.conversation.reducers.ConversationReducer;
import io.intercom.android.sdk.m5.home.reducers.HomeReducer;
import io.intercom.android.sdk.tickets.list.reducers.TicketsListReducerKt;

import java.lang.annotation.Annotation;
import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Each case index supplies a different value on demand.
public final class StaticProvider implements Function0 {
    /**
     * Indices 0 to 11 pick explicit cases; any other value, negatives included, falls to the
     * default branch.
     */
    public final int caseIndex;

    public StaticProvider(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                // Builds a fresh enum serializer on each call. TariffType.values() pairs by
                // position with the serial names Economy and Business, and neither entry carries
                // annotations.
                return kotlinx.serialization.internal.EnumsKt.createMarkedEnumSerializer("ru.zalrorio.feature_search.domain.models.KTariff.KTariffType", TariffType.values(),
                        new String[]{"Economy", "Business"}, new Annotation[][]{null, null});
            case 1:
                return kotlinx.serialization.internal.EnumsKt.createSimpleEnumSerializer("ru.zalrorio.feature_search.domain.models.KTariffBaggage.Status", BaggageModel.values());
            case 2:
                return new kotlinx.serialization.internal.ArrayListSerializer(kotlinx.serialization.internal.IntSerializer.INSTANCE);
            case 3:
                // A new LinkedHashMap is made on each call, so no two results are given the same
                // map.
                return new u0.d_2(new LinkedHashMap<>());
            case 4:
                {
                    // Only reads the static field u0.h_2.a and returns null; cases 7 and 8 do the
                    // same with other static fields.
                    androidx.compose.runtime.StaticProvidableCompositionLocal holder = u0.h_2.a;
                    return null;
                }
            case 5:
                return ConversationReducer.a();
            case 6:
                return ConversationReducer.b();
            case 7:
                {
                    androidx.compose.runtime.StaticProvidableCompositionLocal holder = w0.d_2.a;
                    return null;
                }
            case 8:
                {
                    androidx.compose.runtime.StaticProvidableCompositionLocal holder = w0.e_2.a;
                    return null;
                }
            case 9:
                return HomeReducer.a();
            case 10:
                // Cases 10 and 11 both return Unit.INSTANCE.
                return Unit.INSTANCE;
            case 11:
                return Unit.INSTANCE;
            default:
                return TicketsListReducerKt.a();
        }
    }
}
