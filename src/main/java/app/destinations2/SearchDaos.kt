package app.destinations2

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import ru.zalrorio.feature_search.data.db.entities.HotelAttributeDBEntity
import ru.zalrorio.feature_search.data.db.entities.HotelCategoryDBEntity
import ru.zalrorio.feature_search.data.db.entities.HotelDBEntity
import ru.zalrorio.feature_search.data.db.entities.MealDBEntity

/*
 * The search database's DAOs (SearchDB_Impl builds one of each, see app.search.db.SearchDaoFactory
 * for the order) that no first-commit file holds: each takes the database it runs on, and has the
 * queries its callers make. The SQL is the statements the search code gives for these tables.
 */

/** Runs one statement that returns no rows. */
private fun SQLiteConnection.run(sql: String) {
    val statement = prepare(sql)
    try {
        statement.step()
    } finally {
        statement.close()
    }
}

/** The hotels table; it also reads the names of hotel attributes from hotel_attributes. */
class HotelsDao(val database: RoomDatabase) {
    private val insertAdapter = EntityInsertAdapter(5)

    /** Stores the hotel, replacing a stored one with its id. */
    suspend fun insert(hotel: HotelDBEntity) {
        performSuspending(database, false, true) { insertAdapter.insert(it, hotel) }
    }

    /** The stored attributes with the given ids, in the table's order. */
    suspend fun getAttributes(ids: List<Int>): List<HotelAttributeDBEntity> {
        if (ids.isEmpty()) return emptyList()
        val sql = "SELECT * FROM hotel_attributes WHERE id IN (" + ids.joinToString(",") { "?" } + ")"
        return performSuspending(database, true, false) { connection ->
            val statement = connection.prepare(sql)
            try {
                ids.forEachIndexed { index, id -> statement.bindLong(index + 1, id.toLong()) }
                val idIndex = getColumnIndexOrThrow(statement, "id")
                val nameIndex = getColumnIndexOrThrow(statement, "name")
                val categoryIndex = getColumnIndexOrThrow(statement, "category")
                val categoryIdIndex = getColumnIndexOrThrow(statement, "categoryId")
                val result = ArrayList<HotelAttributeDBEntity>()
                while (statement.step()) {
                    result += HotelAttributeDBEntity(
                        statement.getLong(idIndex).toInt(),
                        statement.getText(nameIndex),
                        statement.getText(categoryIndex),
                        statement.getText(categoryIdIndex),
                    )
                }
                result
            } finally {
                statement.close()
            }
        }
    }
}

/** The meals table (MealsContext's mealsDao). */
class CouponDao(val database: RoomDatabase) {
    private val insertAdapter = EntityInsertAdapter(6)

    suspend fun getAll(): List<MealDBEntity> = performSuspending(database, true, false) { connection ->
        val statement = connection.prepare("SELECT * FROM meals")
        try {
            val idIndex = getColumnIndexOrThrow(statement, "id")
            val codeIndex = getColumnIndexOrThrow(statement, "code")
            val nameIndex = getColumnIndexOrThrow(statement, "name")
            val result = ArrayList<MealDBEntity>()
            while (statement.step()) {
                result += MealDBEntity(
                    statement.getLong(idIndex).toInt(),
                    statement.getText(codeIndex),
                    statement.getText(nameIndex),
                )
            }
            result
        } finally {
            statement.close()
        }
    }

    suspend fun deleteAll() {
        performSuspending(database, false, true) { it.run("DELETE FROM meals") }
    }

    suspend fun insertAll(meals: List<MealDBEntity>) {
        performSuspending(database, false, true) { insertAdapter.insert(it, meals) }
    }
}

/** The hotel_attributes table. */
class AttributesDao(val database: RoomDatabase) {
    private val insertAdapter = EntityInsertAdapter(3)

    suspend fun deleteAll() {
        performSuspending(database, false, true) { it.run("DELETE FROM hotel_attributes") }
    }

    suspend fun insertAll(attributes: List<HotelAttributeDBEntity>) {
        performSuspending(database, false, true) { insertAdapter.insert(it, attributes) }
    }
}

/** The hotel_categories table. */
class CategoriesDao(val database: RoomDatabase) {
    private val insertAdapter = EntityInsertAdapter(4)

    suspend fun getAll(): List<HotelCategoryDBEntity> = performSuspending(database, true, false) { connection ->
        val statement = connection.prepare("SELECT * FROM hotel_categories")
        try {
            val idIndex = getColumnIndexOrThrow(statement, "id")
            val nameIndex = getColumnIndexOrThrow(statement, "name")
            val result = ArrayList<HotelCategoryDBEntity>()
            while (statement.step()) {
                result += HotelCategoryDBEntity(statement.getLong(idIndex).toInt(), statement.getText(nameIndex))
            }
            result
        } finally {
            statement.close()
        }
    }

    suspend fun deleteAll() {
        performSuspending(database, false, true) { it.run("DELETE FROM hotel_categories") }
    }

    suspend fun insertAll(categories: List<HotelCategoryDBEntity>) {
        performSuspending(database, false, true) { insertAdapter.insert(it, categories) }
    }
}

/* The DAOs of the tables no search code queries yet (lotteries, tours, hotel offers, legs, simple
 * routes, transfers and the tour-leg links): the search module builds them without the database. */
class FlightsDao

class PreferencesStore

class ContactDao

class AppDatabase

class SummaryDao

class SettingsDao

class FaqDao

/** The per-DAO helper the generated DAOs keep (built with the DAO's number, as the search module does). */
class SearchState(val kind: Int)

/* Entity ids under the names the insert adapter binds them by. */
val ru.zalrorio.feature_search.data.db.entities.HotelDBEntity.hotelId: Int get() = id

val MealDBEntity.mealId: Int get() = id

val ru.zalrorio.feature_search.data.db.entities.PostTourCriteriaDBEntity.criteriaId: Int get() = id
