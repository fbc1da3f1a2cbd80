/*
 * Returns TravelOption's lazily built serializer by unwrapping the shared Lazy, so every caller
 * gets the stored value.
 */
package app.travel.model;

import org.jetbrains.annotations.NotNull;

public final class TravelOptionCompanion {
    @NotNull
    public final kotlinx.serialization.KSerializer serializer() {
        return (kotlinx.serialization.KSerializer) ((kotlin.Lazy) TravelOption.cachedSerializer).getValue();
    }
}
