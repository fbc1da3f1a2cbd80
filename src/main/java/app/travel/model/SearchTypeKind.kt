package app.travel.model

/** A search type as the navigator tells the search screens apart; of() reads the stored key (SearchType.id). */
enum class SearchTypeKind {
    TOURS,
    HOT_TOURS,
    HOTELS,
    RAILWAY_TOURS;

    companion object {
        /** The kind stored under [id]; an unknown id gives TOURS. */
        @JvmStatic
        fun of(id: Int): SearchTypeKind = when (SearchType.fromKey(id)) {
            SearchType.Tours -> TOURS
            SearchType.HotTours -> HOT_TOURS
            SearchType.Hotels -> HOTELS
            SearchType.RailwaysTours -> RAILWAY_TOURS
        }
    }
}
