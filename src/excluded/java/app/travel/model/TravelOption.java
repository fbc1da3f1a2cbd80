/*
 * Abstract serializable base whose companion serves one lazily created serializer to all callers.
 */
package app.travel.model;

import app.calendar2.LazyValueFactory;

import org.jetbrains.annotations.NotNull;

@kotlinx.serialization.Serializable
public abstract class TravelOption {
    @NotNull
    public static final TravelOptionCompanion Companion = new TravelOptionCompanion();
    // Serializer created lazily on first request.
    public static final Object cachedSerializer = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new LazyValueFactory(18));
}
