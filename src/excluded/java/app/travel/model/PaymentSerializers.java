/*
 * serializer() returns KRoomSerializer.INSTANCE, read at each call, typed as a raw KSerializer.
 */
package app.travel.model;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class PaymentSerializers {
    @NotNull
    public final KSerializer serializer() {
        return KRoomSerializer.INSTANCE;
    }
}
