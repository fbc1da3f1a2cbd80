/*
 * Returns the one shared CountryNoteSerializer.Instance object as the kotlinx serializer on every
 * call.
 */
package app.travel.model;

import org.jetbrains.annotations.NotNull;

public final class BookingCompanion {
    @NotNull
    public final kotlinx.serialization.KSerializer serializer() {
        return CountryNoteSerializer.Instance;
    }
}
