/*
 * Returns TariffType's cached serializer; the Lazy builds it on the first call and reuses it
 * afterwards.
 */
package app.travel.model;

import org.jetbrains.annotations.NotNull;

public final class TariffTypeCompanion {
    @NotNull
    public final kotlinx.serialization.KSerializer serializer() {
        return (kotlinx.serialization.KSerializer) ((kotlin.Lazy) TariffType.cachedSerializer).getValue();
    }
}
