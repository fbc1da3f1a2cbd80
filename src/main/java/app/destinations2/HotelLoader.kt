/*
 * Looks up hotel rows by id and stores them as HotelDBEntity values in the same HotelIdMap that
 * supplied the ids. `loadHotels` builds a single `SELECT … WHERE id IN (?,…)` with one placeholder
 * per key and binds the keys in map order. For each returned row whose id is a key in the map, it
 * stores the entity under that key. Maps with more than 999 keys are not queried directly.
 * Instead, the keys are handed in chunks to a MealsReplaceAction built with this loader and the
 * connection, and the values left in each chunk are copied back into the caller's map.
 */
package app.destinations2

import app.collection.HotelIdMap
import app.common.builders.UiHelpers
import app.database.Database
import ru.zalrorio.feature_search.data.db.entities.HotelDBEntity

class HotelLoader(
    val database: Database,
) {
    val cache = SearchState(8)

    /**
     * Fills `map` in place: the keys are the requested ids, and on return each key whose row was
     * found holds its entity. Keys with no matching row keep their previous value.
     */
    fun loadHotels(connection: p4.a_2, map: HotelIdMap) {
        // An empty map returns before any SQL is built, so no statement with an empty `IN ()` list
        // is ever prepared.
        if (map.isEmpty()) return
        // Maps with more than 999 keys are fetched in chunks of 999.
        if (map.size() > 999) {
            val getter = MealsReplaceAction(6, this, connection)
            // Each chunk's keys start with null values. Whatever values the getter leaves in
            // `subMap` are copied back before `clear()` runs. For example, 2500 keys are processed
            // as chunks of 999, 999 and 502.
            val subMap = HotelIdMap(999)
            var idx = 0
            for (i in 0 until map.size()) {
                subMap.put(map.keyAt(i), null)
                idx++
                if (idx == 999) {
                    getter.invoke(subMap)
                    for (j in 0 until subMap.size()) {
                        map.put(subMap.keyAt(j), subMap.valueAt(j))
                    }
                    subMap.clear()
                    idx = 0
                }
            }
            // Handles the final partial chunk. When the key count is an exact multiple of 999,
            // such as 1998, `idx` is 0 here and nothing more is sent.
            if (idx > 0) {
                getter.invoke(subMap)
                for (j in 0 until subMap.size()) {
                    map.put(subMap.keyAt(j), subMap.valueAt(j))
                }
            }
            return
        }
        val sb = UiHelpers.newBuilder("SELECT `id`,`name`,`resortId`,`resortName`,`countryId`,`countryName`,`hotelCategoryId`,`coordinatesLat`,`coordinatesLon`,`airportDistance`,`beachDistance`,`beachMaxDistance`,`liftDistance`,`centerDistance`,`rating`,`attributesJson`,`beachLine`,`reviewsNumber`,`reviewsSource`,`typesJson`,`placement`,`ordersNumber`,`builtYear`,`renovationYear`,`cover`,`photosJson` FROM `hotels` WHERE `id` IN (")
        val size = map.size()
        // Adds one placeholder per key, with commas only between them; for three keys the list
        // reads `?,?,?`.
        for (i in 0 until size) {
            sb.append("?")
            if (i < size - 1) sb.append(",")
        }
        sb.append(")")
        val innerConn = connection
        val st = innerConn.z0(sb.toString())
        // Placeholder positions are 1-based, so key i is bound at position i + 1, matching the
        // order in which placeholders were added.
        var bindK = 1
        for (i in 0 until map.size()) {
            st.c(bindK, map.keyAt(i))
            bindK++
        }
        try {
            val colId = Ed.e_2.W(st, "id")
            // If no `id` column is found, the method returns early. It still passes through
            // `finally`, so the statement is closed.
            if (colId == -1) return
            while (st.s0()) {
                val consumerIdPart = st.E(colId)
                // Rows whose id is not among the requested keys give a negative index and are
                // skipped.
                val i = map.indexOfKey(consumerIdPart)
                if (i >= 0) {
                    // Columns are read by position 0 through 25, in exactly the order of the
                    // SELECT list. Changing that list's order would shift every field. Each
                    // nullable column (rating, beachLine, placement, builtYear, renovationYear,
                    // cover) is checked with `O(i)`, and a true result stores null instead of the
                    // read value.
                    HotelDBEntity(
                        id = st.E(0).toInt(),
                        name = st.a0(1),
                        resortId = st.E(2).toInt(),
                        resortName = st.a0(3),
                        countryId = st.E(4).toInt(),
                        countryName = st.a0(5),
                        hotelCategoryId = st.E(6).toInt(),
                        coordinatesLat = st.h0(7),
                        coordinatesLon = st.h0(8),
                        airportDistance = st.E(9).toInt(),
                        beachDistance = st.E(10).toInt(),
                        beachMaxDistance = st.E(11).toInt(),
                        liftDistance = st.E(12).toInt(),
                        centerDistance = st.E(13).toInt(),
                        rating = if (st.O(14)) null else st.h0(14),
                        attributesJson = st.a0(15),
                        beachLine = if (st.O(16)) null else st.E(16).toInt(),
                        reviewsNumber = st.E(17).toInt(),
                        reviewsSource = st.a0(18),
                        typesJson = st.a0(19),
                        placement = if (st.O(20)) null else st.E(20).toInt(),
                        ordersNumber = st.E(21).toInt(),
                        builtYear = if (st.O(22)) null else st.E(22).toInt(),
                        renovationYear = if (st.O(23)) null else st.E(23).toInt(),
                        cover = if (st.O(24)) null else st.a0(24),
                        photosJson = st.a0(25),
                    ).also { map.put(consumerIdPart, it) }
                }
            }
        } finally {
            // Closing in `finally` releases the statement after a normal loop, an early return, or
            // an exception during row reading.
            st.close()
        }
    }
}
