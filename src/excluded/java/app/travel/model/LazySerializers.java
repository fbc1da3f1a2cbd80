/*
 * serializer() casts DescriptionStatus.INSTANCE to Kotlin Lazy and returns its value as a
 * KSerializer; Lazy computes it on first access.
 */
package app.travel.model;

import kotlinx.serialization.KSerializer;
import kotlin.Lazy;
import org.jetbrains.annotations.NotNull;

public final class LazySerializers {
    @NotNull
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) DescriptionStatus.INSTANCE).getValue();
    }
}
