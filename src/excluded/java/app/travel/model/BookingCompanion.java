package app.travel.model;

import org.jetbrains.annotations.NotNull;

public final class BookingCompanion {
    /**
     * Returns CountryNoteSerializer.Instance on every call.
     */
    @NotNull
    public final ld.a_2 serializer() {
        return CountryNoteSerializer.Instance;
    }
}
