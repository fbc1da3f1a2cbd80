package app.travel.model;

import app.dispatch7.ByteReader;
import org.jetbrains.annotations.NotNull;

/**
 * Returns the shared KRoomSerializer singleton; no new instance per call.
 */
public final class PaymentSerializers {
    @NotNull
    public final ByteReader serializer() {
        return KRoomSerializer.INSTANCE;
    }
}
