package app.collection

import ru.zalrorio.feature_search.data.db.entities.HotelDBEntity

/** Hotels by id, as a DAO fills them in for the rows that refer to them. */
typealias HotelIdMap = androidx.collection.LongSparseArray<HotelDBEntity?>
