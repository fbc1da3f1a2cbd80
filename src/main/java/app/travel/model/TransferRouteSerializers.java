/*
 * serializer() returns KTariffHandLuggageSerializer.INSTANCE, read at each call, typed as a raw
 * KSerializer.
 */
package app.travel.model;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class TransferRouteSerializers {
    @NotNull
    public final KSerializer serializer() {
        return KTariffHandLuggageSerializer.INSTANCE;
    }
}
