/*
 * Returns the serializer held in AnalyticsEvent's Lazy, which creates it on first access and
 * reuses it afterwards.
 */
package dalromex.analytics;

import org.jetbrains.annotations.NotNull;

import kotlinx.serialization.KSerializer;

import kotlin.Lazy;

public final class LazySerializerProvider {
    @NotNull
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) AnalyticsEvent.cachedSerializer).getValue();
    }
}
