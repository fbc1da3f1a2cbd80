/*
 * Returns the shared SearchStateSerializer instance, so every call yields that same object.
 */
package dalromex.analytics;

import org.jetbrains.annotations.NotNull;

import kotlinx.serialization.KSerializer;

public final class SerializerHolder {
    @NotNull
    public final KSerializer serializer() {
        return SearchStateSerializer.INSTANCE;
    }
}
