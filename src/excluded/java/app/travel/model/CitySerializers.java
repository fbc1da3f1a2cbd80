/*
 * serializer() returns OperatorSerializer.INSTANCE, read at each call, typed as a raw KSerializer.
 */
package app.travel.model;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class CitySerializers {
    @NotNull
    public final KSerializer serializer() {
        return OperatorSerializer.INSTANCE;
    }
}
