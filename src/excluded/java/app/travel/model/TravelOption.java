package app.travel.model;

import app.calendar2.LazyValueFactory;

import org.jetbrains.annotations.NotNull;

/**
 * Abstract base with no state; its serializer comes through Companion.
 */
@ld.g_2
public abstract class TravelOption {
    @NotNull
    public static final TravelOptionCompanion Companion = new TravelOptionCompanion();
    // Serializer created lazily on first request.
    public static final Object cachedSerializer = kc.j_2.a(kc.k_2.PUBLICATION, new LazyValueFactory(18));
}
