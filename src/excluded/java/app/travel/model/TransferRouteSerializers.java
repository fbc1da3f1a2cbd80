package app.travel.model;

import app.dispatch7.ByteReader;
import org.jetbrains.annotations.NotNull;

/**
 * Returns the shared KTariffHandLuggageSerializer singleton; no new instance per call.
 */
public final class TransferRouteSerializers {
    @NotNull
    public final ByteReader serializer() {
        return KTariffHandLuggageSerializer.INSTANCE;
    }
}
