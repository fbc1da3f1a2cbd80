package app.travel.model

/**
 * The kinds of search the program offers, in the order of the search tabs.
 * [id] is the key the type is stored and handed on under (criteria history, the
 * SEARCH_TYPE_KEY_EXTRA of a notification); [code] is its index on the search screen.
 */
enum class SearchType(val id: Int, val code: Int) {
    Tours(1, 0),
    HotTours(2, 1),
    Hotels(3, 2),
    RailwaysTours(4, 3);

    companion object kind {
        /** The type at a search-screen index; an unknown index gives [Tours]. */
        @JvmStatic
        fun fromIndex(index: Int): SearchType = entries.firstOrNull { it.code == index } ?: Tours

        /** The type stored under [key]; an unknown key gives [Tours]. */
        @JvmStatic
        fun fromKey(key: Int): SearchType = entries.firstOrNull { it.id == key } ?: Tours

        /** The type of a result screen: 0 tours, 1 hotels, 2 railway tours, 3 hot tours. */
        @JvmStatic
        fun fromSerpType(serpType: Int): SearchType = when (serpType) {
            1 -> Hotels
            2 -> RailwaysTours
            3 -> HotTours
            else -> Tours
        }
    }
}
