/*
 * Returns the shared PostAnalyticsDTOSerializer instance, so every call yields that same object.
 */
package dalromex.analytics;

import org.jetbrains.annotations.NotNull;

import kotlinx.serialization.KSerializer;

public final class DefaultSerializerProvider {
    @NotNull
    public final KSerializer serializer() {
        return PostAnalyticsDTOSerializer.INSTANCE;
    }
}
