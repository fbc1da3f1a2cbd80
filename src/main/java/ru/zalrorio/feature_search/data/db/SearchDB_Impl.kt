/*
 * Implements SearchDB for Room. It builds each DAO on demand, names the 19 tables Room watches and
 * clears, and supplies the open delegate that creates, drops and accepts the schema at version 1.
 * When Room opens the file it uses createOpenDelegate: createAllTables runs on a file with no
 * tables, and onOpen starts the InvalidationTracker built by createInvalidationTracker, so writes
 * made through the DAOs mark their tables changed. The table lists in createInvalidationTracker,
 * clearAllTables and dropAllTables must stay in step with the CREATE statements. The identity hash
 * passed to the delegate must match the row written to room_master_table.
 */
package ru.zalrorio.feature_search.data.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import dao.BannersDao
import dao.BannersDao_Impl
import dao.DepartureCitiesDao
import dao.DepartureCitiesDao_Impl
import dao.DestinationCountriesDao
import dao.DestinationCountriesDao_Impl
import dao.DisabledCountriesDao
import dao.DisabledCountriesDao_Impl
import dao.HotelAttributesDao
import dao.HotelAttributesDao_Impl
import dao.HotelCategoriesDao
import dao.HotelCategoriesDao_Impl
import dao.HotelOffersDao
import dao.HotelOffersDao_Impl
import app.destinations2.HotelsDao
import dao.HotelsDao_Impl
import dao.LegsDao
import dao.LegsDao_Impl
import dao.LotteriesDao
import dao.LotteriesDao_Impl
import dao.MealsDao
import dao.MealsDao_Impl
import dao.PostTourCriteriaDao
import dao.PostTourCriteriaDao_Impl
import dao.SimpleRoutesDao
import dao.SimpleRoutesDao_Impl
import dao.TourCriteriaDao
import dao.TourCriteriaDao_Impl
import dao.TourLegsCrossRefDao
import dao.TourLegsCrossRefDao_Impl
import dao.ToursDao
import dao.ToursDao_Impl
import dao.TransfersDao
import dao.TransfersDao_Impl
import kotlin.reflect.KClass

/**
 * Every DAO is constructed with this instance, so all DAOs share one database and its connections.
 */
public class SearchDB_Impl : SearchDB() {
    /**
     * Each DAO field uses Kotlin's lazy, which synchronizes by default. The first call to an
     * accessor builds the DAO once, and every later call from any thread returns that same
     * instance.
     */
    private val tourCriteriaDaoLazy: Lazy<TourCriteriaDao> = lazy {
        TourCriteriaDao_Impl(this)
    }

    private val departureCitiesDaoLazy: Lazy<DepartureCitiesDao> = lazy {
        DepartureCitiesDao_Impl(this)
    }

    private val destinationCountriesDaoLazy: Lazy<DestinationCountriesDao> = lazy {
        DestinationCountriesDao_Impl(this)
    }

    private val postTourCriteriaDaoLazy: Lazy<PostTourCriteriaDao> = lazy {
        PostTourCriteriaDao_Impl(this)
    }

    private val legsDaoLazy: Lazy<LegsDao> = lazy {
        LegsDao_Impl(this)
    }

    private val hotelCategoriesDaoLazy: Lazy<HotelCategoriesDao> = lazy {
        HotelCategoriesDao_Impl(this)
    }

    private val hotelAttributesDaoLazy: Lazy<HotelAttributesDao> = lazy {
        HotelAttributesDao_Impl(this)
    }

    private val transfersDaoLazy: Lazy<TransfersDao> = lazy {
        TransfersDao_Impl(this)
    }

    private val tourLegsCrossRefDaoLazy: Lazy<TourLegsCrossRefDao> = lazy {
        TourLegsCrossRefDao_Impl(this)
    }

    private val hotelOffersDaoLazy: Lazy<HotelOffersDao> = lazy {
        HotelOffersDao_Impl(this)
    }

    private val hotelsDaoLazy: Lazy<HotelsDao> = lazy {
        HotelsDao_Impl(this)
    }

    private val bannersDaoLazy: Lazy<BannersDao> = lazy {
        BannersDao_Impl(this)
    }

    private val simpleRoutesDaoLazy: Lazy<SimpleRoutesDao> = lazy {
        SimpleRoutesDao_Impl(this)
    }

    private val disabledCountriesDaoLazy: Lazy<DisabledCountriesDao> = lazy {
        DisabledCountriesDao_Impl(this)
    }

    private val mealsDaoLazy: Lazy<MealsDao> = lazy {
        MealsDao_Impl(this)
    }

    private val lotteriesDaoLazy: Lazy<LotteriesDao> = lazy {
        LotteriesDao_Impl(this)
    }

    private val toursDaoLazy: Lazy<ToursDao> = lazy {
        ToursDao_Impl(this)
    }

    /**
     * Lists every table so Room can tell observers of queries on them that the data changed.
     * shadowTablesMap and viewTables stay empty because createAllTables declares no full-text
     * tables and no views.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap = mutableMapOf<String, String>()
        val viewTables = mutableMapOf<String, MutableSet<String>>()
        return InvalidationTracker(
            this,
            shadowTablesMap,
            viewTables,
            "tour_criteria",
            "post_tour_criteria",
            "departure_cities",
            "hotels",
            "destination_countries",
            "disabled_countries",
            "banners",
            "lotteries",
            "meals",
            "hotel_attributes",
            "hotel_categories",
            "tours",
            "hotel_offers",
            "legs",
            "simple_routes",
            "transfers",
            "tour_legs_cross_ref",
            "tour_simple_routes_cross_ref",
            "tour_transfers_cross_ref",
        )
    }

    /** Empties every table of the schema. */
    override fun clearAllTables() {
        // The first argument tells Room the schema has foreign keys, which it does in
        // hotel_offers, legs, simple_routes and the three cross-reference tables. Only the rows
        // are deleted; the tables and their indexes remain.
        super.performClear(
            true,
            "tour_criteria",
            "post_tour_criteria",
            "departure_cities",
            "hotels",
            "destination_countries",
            "disabled_countries",
            "banners",
            "lotteries",
            "meals",
            "hotel_attributes",
            "hotel_categories",
            "tours",
            "hotel_offers",
            "legs",
            "simple_routes",
            "transfers",
            "tour_legs_cross_ref",
            "tour_simple_routes_cross_ref",
            "tour_transfers_cross_ref",
        )
    }

    /**
     * This is schema version 1. createAllTables writes the first hash into room_master_table, and
     * on open Room compares the stored hash with these two to detect a schema that changed without
     * a version change.
     */
    override fun createOpenDelegate(): RoomOpenDelegate {
        val delegate = object : RoomOpenDelegate(
            1,
            "4e2566c58df68be25c71c1da5ad27f05",
            "9261491b6b05cf1f2773b772cafdf309",
        ) {
            // Room runs this on a file that has no tables yet. Every statement uses IF NOT EXISTS,
            // so any table or index that already exists is left untouched. trimMargin strips each
            // line up to and including its leading bar.
            override fun createAllTables(connection: SQLiteConnection) {
                // The columns of TourCriteriaDBEntity and PostTourCriteriaDBEntity, which the DAOs read
                // and write. List values such as countriesJson and kidsAgesJson are stored as TEXT, and
                // SQLite does not check their format.
                val sql = """
                    |CREATE TABLE IF NOT EXISTS `tour_criteria` (
                    |   `criteriaId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                    |   `searchTimeMillis` INTEGER NOT NULL,
                    |   `cityId` INTEGER NOT NULL,
                    |   `cityName` TEXT NOT NULL,
                    |   `countriesJson` TEXT NOT NULL,
                    |   `hotelId` INTEGER,
                    |   `nightRangeFrom` INTEGER NOT NULL,
                    |   `nightRangeTo` INTEGER NOT NULL,
                    |   `adultsCount` INTEGER NOT NULL,
                    |   `kidsCount` INTEGER NOT NULL,
                    |   `infantsCount` INTEGER NOT NULL,
                    |   `kidsAgesJson` TEXT NOT NULL,
                    |   `resortsJson` TEXT NOT NULL,
                    |   `mealsJson` TEXT NOT NULL,
                    |   `operatorJson` TEXT,
                    |   `hotelsCategoriesJson` TEXT NOT NULL,
                    |   `checkInDateRangeFromMillis` INTEGER NOT NULL,
                    |   `checkInDateRangeToMillis` INTEGER NOT NULL,
                    |   `priceRangeFrom` INTEGER NOT NULL,
                    |   `priceRangeTo` INTEGER NOT NULL,
                    |   `searchType` INTEGER NOT NULL,
                    |   `hotDateVariant` TEXT NOT NULL,
                    |   `directFlight` INTEGER NOT NULL,
                    |   `block` INTEGER NOT NULL
                    |)
                    |""".trimMargin()
                connection.execSQL(sql)
                // Like criteriaId in tour_criteria, id here is AUTOINCREMENT, so SQLite assigns it
                // on insert and never reuses the id of a deleted row. Flag columns such as
                // isNearToBeach are INTEGER, and guaranteedTypeKey is the only nullable column.
                val sql_1 = """
                    |CREATE TABLE IF NOT EXISTS `post_tour_criteria` (
                    |   `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                    |   `searchType` INTEGER NOT NULL,
                    |   `timestamp` INTEGER NOT NULL,
                    |   `rating` REAL NOT NULL,
                    |   `beachLine` INTEGER NOT NULL,
                    |   `sortingType` INTEGER NOT NULL,
                    |   `isNearToCenter` INTEGER NOT NULL,
                    |   `isNearToBeach` INTEGER NOT NULL,
                    |   `isNearToLift` INTEGER NOT NULL,
                    |   `isBeachOwner` INTEGER NOT NULL,
                    |   `isBestPrice` INTEGER NOT NULL,
                    |   `guaranteedTypeKey` INTEGER,
                    |   `hasChildBeach` INTEGER NOT NULL,
                    |   `facilitiesIdsJson` TEXT NOT NULL,
                    |   `hotelTypesIdsJson` TEXT NOT NULL,
                    |   `operatorsJson` TEXT NOT NULL,
                    |   `isMiles` INTEGER NOT NULL,
                    |   `isCashBack` INTEGER NOT NULL
                    |)
                    |""".trimMargin()
                connection.execSQL(sql_1)
                // From departure_cities on, every table except the three cross-reference tables
                // uses a plain id primary key supplied by the caller, not AUTOINCREMENT. Inserting
                // an id that already exists therefore conflicts unless the DAO picks a conflict
                // strategy. DepartureCityDBEntity mirrors these four columns.
                val sql_3 = """
                    |CREATE TABLE IF NOT EXISTS `departure_cities` (
                    |   `id` INTEGER NOT NULL,
                    |   `name` TEXT NOT NULL,
                    |   `disabled` INTEGER NOT NULL,
                    |   `disabledRailways` INTEGER NOT NULL,
                    |   PRIMARY KEY(`id`)
                    |)
                    |""".trimMargin()
                connection.execSQL(sql_3)
                // Six columns may hold NULL: rating, beachLine, placement, builtYear,
                // renovationYear and cover. List values such as attributesJson, typesJson and
                // photosJson are single TEXT columns. hotelCategoryId and resortId carry no
                // foreign key, so SQLite does not require a matching hotel_categories row.
                val sql_4 = """
                    |CREATE TABLE IF NOT EXISTS `hotels` (
                    |   `id` INTEGER NOT NULL,
                    |   `name` TEXT NOT NULL,
                    |   `resortId` INTEGER NOT NULL,
                    |   `resortName` TEXT NOT NULL,
                    |   `countryId` INTEGER NOT NULL,
                    |   `countryName` TEXT NOT NULL,
                    |   `hotelCategoryId` INTEGER NOT NULL,
                    |   `coordinatesLat` REAL NOT NULL,
                    |   `coordinatesLon` REAL NOT NULL,
                    |   `airportDistance` INTEGER NOT NULL,
                    |   `beachDistance` INTEGER NOT NULL,
                    |   `beachMaxDistance` INTEGER NOT NULL,
                    |   `liftDistance` INTEGER NOT NULL,
                    |   `centerDistance` INTEGER NOT NULL,
                    |   `rating` REAL,
                    |   `attributesJson` TEXT NOT NULL,
                    |   `beachLine` INTEGER,
                    |   `reviewsNumber` INTEGER NOT NULL,
                    |   `reviewsSource` TEXT NOT NULL,
                    |   `typesJson` TEXT NOT NULL,
                    |   `placement` INTEGER,
                    |   `ordersNumber` INTEGER NOT NULL,
                    |   `builtYear` INTEGER,
                    |   `renovationYear` INTEGER,
                    |   `cover` TEXT,
                    |   `photosJson` TEXT NOT NULL,
                    |   PRIMARY KEY(`id`)
                    |)
                    |""".trimMargin()
                connection.execSQL(sql_4)
                // The index is not unique, so two hotels may share a name. It lets queries that
                // filter or sort by name avoid scanning the whole table.
                val sql_5 = "CREATE INDEX IF NOT EXISTS `index_hotels_name` ON `hotels` (`name`)"
                connection.execSQL(sql_5)
                // Holds two parallel sets of default search values per country, one prefixed
                // capital and one prefixed region, and every column is NOT NULL. Check-in dates
                // here are TEXT, while tour_criteria keeps its check-in range as millisecond
                // INTEGERs.
                val sql_6 = """
                    |CREATE TABLE IF NOT EXISTS `destination_countries` (
                    |   `id` INTEGER NOT NULL,
                    |   `searchType` INTEGER NOT NULL,
                    |   `position` INTEGER NOT NULL,
                    |   `isPopular` INTEGER NOT NULL,
                    |   `name` TEXT NOT NULL,
                    |   `visaDays` INTEGER NOT NULL,
                    |   `isVisaRequired` INTEGER NOT NULL,
                    |   `isVisaOnline` INTEGER NOT NULL,
                    |   `capitalCheckInDateFrom` TEXT NOT NULL,
                    |   `capitalCheckInDateTo` TEXT NOT NULL,
                    |   `capitalNightFrom` INTEGER NOT NULL,
                    |   `capitalNightTo` INTEGER NOT NULL,
                    |   `capitalPriceFrom` INTEGER NOT NULL,
                    |   `capitalPriceTo` INTEGER NOT NULL,
                    |   `capitalAdultsCount` INTEGER NOT NULL,
                    |   `capitalKidsCount` INTEGER NOT NULL,
                    |   `capitalInfantsCount` INTEGER NOT NULL,
                    |   `capitalKidsAgesJson` TEXT NOT NULL,
                    |   `capitalMealsIdsJson` TEXT NOT NULL,
                    |   `capitalHotelCategoriesIds` TEXT NOT NULL,
                    |   `regionCheckInDateFrom` TEXT NOT NULL,
                    |   `regionCheckInDateTo` TEXT NOT NULL,
                    |   `regionNightFrom` INTEGER NOT NULL,
                    |   `regionNightTo` INTEGER NOT NULL,
                    |   `regionPriceFrom` INTEGER NOT NULL,
                    |   `regionPriceTo` INTEGER NOT NULL,
                    |   `regionAdultsCount` INTEGER NOT NULL,
                    |   `regionKidsCount` INTEGER NOT NULL,
                    |   `regionInfantsCount` INTEGER NOT NULL,
                    |   `regionKidsAgesJson` TEXT NOT NULL,
                    |   `regionMealsIdsJson` TEXT NOT NULL,
                    |   `regionHotelCategoriesIds` TEXT NOT NULL,
                    |   PRIMARY KEY(`id`)
                    |)
                    |""".trimMargin()
                connection.execSQL(sql_6)
                // disabledBeforeDate is the only nullable column. alternativeCountryId carries no
                // foreign key to destination_countries.
                val sql_7 = """
                    |CREATE TABLE IF NOT EXISTS `disabled_countries` (
                    |   `id` INTEGER NOT NULL,
                    |   `name` TEXT NOT NULL,
                    |   `disabledBeforeDate` TEXT,
                    |   `restrictionsUrl` TEXT NOT NULL,
                    |   `alternativeCountryId` INTEGER NOT NULL,
                    |   PRIMARY KEY(`id`)
                    |)
                    |""".trimMargin()
                connection.execSQL(sql_7)
                // backgroundColor and textColor may be NULL, matching the nullable fields of
                // BannerDBEntity. isEnabled is stored as INTEGER.
                val sql_8 = """
                    |CREATE TABLE IF NOT EXISTS `banners` (
                    |   `id` INTEGER NOT NULL,
                    |   `isEnabled` INTEGER NOT NULL,
                    |   `title` TEXT NOT NULL,
                    |   `linkUrl` TEXT NOT NULL,
                    |   `linkTitle` TEXT NOT NULL,
                    |   `logoUrl` TEXT NOT NULL,
                    |   `backgroundColor` TEXT,
                    |   `textColor` TEXT,
                    |   PRIMARY KEY(`id`)
                    |)
                    |""".trimMargin()
                connection.execSQL(sql_8)
                // lotteries is the parent side of the operatorId foreign keys in hotel_offers and
                // legs. While SQLite enforces foreign keys, a matching lotteries row must exist
                // before an offer or leg that points at it can be inserted.
                val sql_9 = """
                    |CREATE TABLE IF NOT EXISTS `lotteries` (
                    |   `id` INTEGER NOT NULL,
                    |   `storesJson` TEXT NOT NULL,
                    |   `legalAddress` TEXT NOT NULL,
                    |   `isTourActive` INTEGER NOT NULL,
                    |   PRIMARY KEY(`id`)
                    |)
                    |""".trimMargin()
                connection.execSQL(sql_9)
                val sql_10 = """
                    |CREATE TABLE IF NOT EXISTS `meals` (
                    |   `id` INTEGER NOT NULL,
                    |   `name` TEXT NOT NULL,
                    |   PRIMARY KEY(`id`)
                    |)
                    |""".trimMargin()
                connection.execSQL(sql_10)
                // Unlike the other id columns, categoryId is TEXT, and it references nothing.
                val sql_11 = """
                    |CREATE TABLE IF NOT EXISTS `hotel_attributes` (
                    |   `id` INTEGER NOT NULL,
                    |   `name` TEXT NOT NULL,
                    |   `category` TEXT NOT NULL,
                    |   `categoryId` TEXT NOT NULL,
                    |   PRIMARY KEY(`id`)
                    |)
                    |""".trimMargin()
                connection.execSQL(sql_11)
                val sql_12 = """
                    |CREATE TABLE IF NOT EXISTS `hotel_categories` (
                    |   `id` INTEGER NOT NULL,
                    |   `name` TEXT NOT NULL,
                    |   PRIMARY KEY(`id`)
                    |)
                    |""".trimMargin()
                connection.execSQL(sql_12)
                // Holds only an id and departureAirportId. legs, simple_routes and all three
                // cross-reference tables point at tours.id with ON DELETE CASCADE, so deleting one
                // tour also removes its rows in those tables.
                val sql_13 = """
                    |CREATE TABLE IF NOT EXISTS `tours` (
                    |   `id` INTEGER NOT NULL,
                    |   `departureAirportId` INTEGER NOT NULL,
                    |   PRIMARY KEY(`id`)
                    |)
                    |""".trimMargin()
                connection.execSQL(sql_13)
                // operatorId must match an existing lotteries.id. ON DELETE RESTRICT makes
                // deleting a lotteries row fail while any offer still points at it. hotelId and
                // mealId have no foreign key, and the four price columns hold whole numbers.
                val sql_14 = """
                    |CREATE TABLE IF NOT EXISTS `hotel_offers` (
                    |   `id` INTEGER NOT NULL,
                    |   `operatorId` INTEGER NOT NULL,
                    |   `hotelId` INTEGER NOT NULL,
                    |   `mealId` INTEGER NOT NULL,
                    |   `isActive` INTEGER NOT NULL,
                    |   `hotTourHashLink` TEXT NOT NULL,
                    |   `isCreditCard` INTEGER NOT NULL,
                    |   `tourDate` TEXT NOT NULL,
                    |   `days` INTEGER NOT NULL,
                    |   `nights` INTEGER NOT NULL,
                    |   `isRegularTour` INTEGER NOT NULL,
                    |   `currentPrice` INTEGER NOT NULL,
                    |   `flightPrice` INTEGER NOT NULL,
                    |   `hotelPrice` INTEGER NOT NULL,
                    |   `oldPrice` INTEGER NOT NULL,
                    |   PRIMARY KEY(`id`),
                    |   FOREIGN KEY(`operatorId`) REFERENCES `lotteries`(`id`) ON UPDATE NO ACTION ON DELETE RESTRICT 
                    |)
                    |""".trimMargin()
                connection.execSQL(sql_14)
                // Indexing the child column of the foreign key lets SQLite find the offers that
                // reference a lotteries row without scanning hotel_offers.
                val sql_15 = "CREATE INDEX IF NOT EXISTS `index_hotel_offers_operatorId` ON `hotel_offers` (`operatorId`)"
                connection.execSQL(sql_15)
                // `from` and `to` are backquoted because both are SQL keywords. Each leg follows
                // its tour through tourId, which cascades, and its lotteries row through
                // operatorId, which restricts. For example, deleting tour 7 deletes every leg
                // whose tourId is 7, while deleting a lotteries row still used by a leg is
                // refused.
                val sql_16 = """
                    |CREATE TABLE IF NOT EXISTS `legs` (
                    |   `id` INTEGER NOT NULL,
                    |   `from` TEXT NOT NULL,
                    |   `to` TEXT NOT NULL,
                    |   `departureDate` TEXT NOT NULL,
                    |   `operatorId` INTEGER NOT NULL,
                    |   `arrivalDate` TEXT NOT NULL,
                    |   `flightNumber` TEXT NOT NULL,
                    |   `stopPlace` TEXT,
                    |   `tourId` INTEGER NOT NULL,
                    |   PRIMARY KEY(`id`),
                    |   FOREIGN KEY(`operatorId`) REFERENCES `lotteries`(`id`) ON UPDATE NO ACTION ON DELETE RESTRICT ,
                    |   FOREIGN KEY(`tourId`) REFERENCES `tours`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE 
                    |)
                    |""".trimMargin()
                connection.execSQL(sql_16)
                // Indexes on both foreign-key columns let the cascade from tours and the restrict
                // check from lotteries find legs directly.
                val sql_17 = "CREATE INDEX IF NOT EXISTS `index_legs_operatorId` ON `legs` (`operatorId`)"
                connection.execSQL(sql_17)
                val sql_18 = "CREATE INDEX IF NOT EXISTS `index_legs_tourId` ON `legs` (`tourId`)"
                connection.execSQL(sql_18)
                // Cascades from tours in the same way as legs. departureAirportId and
                // destinationAirportId have no foreign key, and flightDate is TEXT.
                val sql_19 = """
                    |CREATE TABLE IF NOT EXISTS `simple_routes` (
                    |   `id` INTEGER NOT NULL,
                    |   `tourId` INTEGER NOT NULL,
                    |   `departureAirportId` INTEGER NOT NULL,
                    |   `destinationAirportId` INTEGER NOT NULL,
                    |   `flightDate` TEXT NOT NULL,
                    |   PRIMARY KEY(`id`),
                    |   FOREIGN KEY(`tourId`) REFERENCES `tours`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE 
                    |)
                    |""".trimMargin()
                connection.execSQL(sql_19)
                val sql_20 = "CREATE INDEX IF NOT EXISTS `index_simple_routes_tourId` ON `simple_routes` (`tourId`)"
                connection.execSQL(sql_20)
                // transfers has no foreign key, so deleting a tour leaves its transfers in place
                // and removes only their link rows in tour_transfers_cross_ref. airportId may be
                // NULL.
                val sql_21 = """
                    |CREATE TABLE IF NOT EXISTS `transfers` (
                    |   `id` INTEGER NOT NULL,
                    |   `hotelId` INTEGER NOT NULL,
                    |   `duration` INTEGER NOT NULL,
                    |   `vehicle` TEXT NOT NULL,
                    |   `airportId` INTEGER,
                    |   PRIMARY KEY(`id`)
                    |)
                    |""".trimMargin()
                connection.execSQL(sql_21)
                // The composite primary key allows each (tourId, legId) pair once, so inserting
                // the same pair again conflicts. Both keys cascade. Example: tour 5 linked to legs
                // 10 and 11 has rows (5,10) and (5,11); deleting tour 5 removes both rows, and
                // deleting leg 10 alone removes (5,10).
                val sql_22 = """
                    |CREATE TABLE IF NOT EXISTS `tour_legs_cross_ref` (
                    |   `tourId` INTEGER NOT NULL,
                    |   `legId` INTEGER NOT NULL,
                    |   PRIMARY KEY(`tourId`, `legId`),
                    |   FOREIGN KEY(`tourId`) REFERENCES `tours`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE ,
                    |   FOREIGN KEY(`legId`) REFERENCES `legs`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE 
                    |)
                    |""".trimMargin()
                connection.execSQL(sql_22)
                // Separate indexes on each key let lookups and cascading deletes start from either
                // the tour side or the leg side.
                val sql_23 = "CREATE INDEX IF NOT EXISTS `index_tour_legs_cross_ref_tourId` ON `tour_legs_cross_ref` (`tourId`)"
                connection.execSQL(sql_23)
                val sql_24 = "CREATE INDEX IF NOT EXISTS `index_tour_legs_cross_ref_legId` ON `tour_legs_cross_ref` (`legId`)"
                connection.execSQL(sql_24)
                // Same shape as tour_legs_cross_ref, linking tours to simple_routes. When a tour
                // delete cascades into simple_routes, the link rows here are removed through both
                // keys.
                val sql_25 = """
                    |CREATE TABLE IF NOT EXISTS `tour_simple_routes_cross_ref` (
                    |   `tourId` INTEGER NOT NULL,
                    |   `simpleRouteId` INTEGER NOT NULL,
                    |   PRIMARY KEY(`tourId`, `simpleRouteId`),
                    |   FOREIGN KEY(`tourId`) REFERENCES `tours`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE ,
                    |   FOREIGN KEY(`simpleRouteId`) REFERENCES `simple_routes`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE 
                    |)
                    |""".trimMargin()
                connection.execSQL(sql_25)
                val sql_26 = "CREATE INDEX IF NOT EXISTS `index_tour_simple_routes_cross_ref_tourId` ON `tour_simple_routes_cross_ref` (`tourId`)"
                connection.execSQL(sql_26)
                val sql_27 = "CREATE INDEX IF NOT EXISTS `index_tour_simple_routes_cross_ref_simpleRouteId` ON `tour_simple_routes_cross_ref` (`simpleRouteId`)"
                connection.execSQL(sql_27)
                // Links tours to transfers with the same cascade rules. Because transfers has no
                // tourId column, this table is the only place in the schema that ties a transfer
                // to a tour.
                val sql_28 = """
                    |CREATE TABLE IF NOT EXISTS `tour_transfers_cross_ref` (
                    |   `tourId` INTEGER NOT NULL,
                    |   `transferId` INTEGER NOT NULL,
                    |   PRIMARY KEY(`tourId`, `transferId`),
                    |   FOREIGN KEY(`tourId`) REFERENCES `tours`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE ,
                    |   FOREIGN KEY(`transferId`) REFERENCES `transfers`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE 
                    |)
                    |""".trimMargin()
                connection.execSQL(sql_28)
                val sql_29 = "CREATE INDEX IF NOT EXISTS `index_tour_transfers_cross_ref_tourId` ON `tour_transfers_cross_ref` (`tourId`)"
                connection.execSQL(sql_29)
                val sql_30 = "CREATE INDEX IF NOT EXISTS `index_tour_transfers_cross_ref_transferId` ON `tour_transfers_cross_ref` (`transferId`)"
                connection.execSQL(sql_30)
                // Room keeps the schema identity in this table.
                val sql_31 = "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)"
                connection.execSQL(sql_31)
                // INSERT OR REPLACE on the fixed id 42 keeps a single row even if createAllTables
                // runs again. The hash written here is the first one passed to RoomOpenDelegate.
                val sql_32 = "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4e2566c58df68be25c71c1da5ad27f05')"
                connection.execSQL(sql_32)
            }

            // Room calls this when it rebuilds the database destructively, before createAllTables.
            // Dropping a table also drops its indexes, so no DROP INDEX is needed, and IF EXISTS
            // lets it run on a partly created file.
            override fun dropAllTables(connection: SQLiteConnection) {
                connection.execSQL("DROP TABLE IF EXISTS `tour_criteria`")
                connection.execSQL("DROP TABLE IF EXISTS `post_tour_criteria`")
                connection.execSQL("DROP TABLE IF EXISTS `departure_cities`")
                connection.execSQL("DROP TABLE IF EXISTS `hotels`")
                connection.execSQL("DROP TABLE IF EXISTS `destination_countries`")
                connection.execSQL("DROP TABLE IF EXISTS `disabled_countries`")
                connection.execSQL("DROP TABLE IF EXISTS `banners`")
                connection.execSQL("DROP TABLE IF EXISTS `lotteries`")
                connection.execSQL("DROP TABLE IF EXISTS `meals`")
                connection.execSQL("DROP TABLE IF EXISTS `hotel_attributes`")
                connection.execSQL("DROP TABLE IF EXISTS `hotel_categories`")
                connection.execSQL("DROP TABLE IF EXISTS `tours`")
                connection.execSQL("DROP TABLE IF EXISTS `hotel_offers`")
                connection.execSQL("DROP TABLE IF EXISTS `legs`")
                connection.execSQL("DROP TABLE IF EXISTS `simple_routes`")
                connection.execSQL("DROP TABLE IF EXISTS `transfers`")
                connection.execSQL("DROP TABLE IF EXISTS `tour_legs_cross_ref`")
                connection.execSQL("DROP TABLE IF EXISTS `tour_simple_routes_cross_ref`")
                connection.execSQL("DROP TABLE IF EXISTS `tour_transfers_cross_ref`")
            }

            override fun onCreate(connection: SQLiteConnection) {
            }

            // Accepts whatever schema it finds: the result is valid with no message, and no table
            // is inspected.
            override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
                return RoomOpenDelegate.ValidationResult(true, null)
            }

            // Installs Room's change tracking on the newly opened connection. Without it,
            // observers of the tables listed in createInvalidationTracker would not be told about
            // writes.
            override fun onOpen(connection: SQLiteConnection) {
                internalInitInvalidationTracker(connection)
            }

            // Removes full-text-search sync triggers before any migration runs, although this
            // schema declares no full-text tables.
            override fun onPreMigrate(connection: SQLiteConnection) {
                dropFtsSyncTriggers(connection)
            }

            override fun onPostMigrate(connection: SQLiteConnection) {
            }
        }
        return delegate
    }

    /**
     * Every DAO maps to an empty list, so no type converter has to be registered with the builder.
     * List data is kept in TEXT columns such as countriesJson and photosJson.
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        return mapOf(
            TourCriteriaDao::class to emptyList(),
            DepartureCitiesDao::class to emptyList(),
            DestinationCountriesDao::class to emptyList(),
            PostTourCriteriaDao::class to emptyList(),
            LegsDao::class to emptyList(),
            HotelCategoriesDao::class to emptyList(),
            HotelAttributesDao::class to emptyList(),
            TransfersDao::class to emptyList(),
            TourLegsCrossRefDao::class to emptyList(),
            HotelOffersDao::class to emptyList(),
            HotelsDao::class to emptyList(),
            BannersDao::class to emptyList(),
            SimpleRoutesDao::class to emptyList(),
            DisabledCountriesDao::class to emptyList(),
            MealsDao::class to emptyList(),
            LotteriesDao::class to emptyList(),
            ToursDao::class to emptyList(),
        )
    }

    /**
     * No auto-migration specs exist, so Room gets an empty set here.
     */
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        return mutableSetOf<KClass<out AutoMigrationSpec>>()
    }

    /**
     * The migration list is empty, so moving past version 1 needs a Migration given to the builder
     * or a destructive rebuild.
     */
    override fun createAutoMigrations(
        autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>,
    ): List<Migration> {
        return mutableListOf<Migration>()
    }

    /**
     * Each accessor returns its lazily built DAO, creating it on the first call.
     */
    override fun tourCriteriaDao(): TourCriteriaDao = tourCriteriaDaoLazy.value

    override fun departureCitiesDao(): DepartureCitiesDao = departureCitiesDaoLazy.value

    override fun destinationCountriesDao(): DestinationCountriesDao =
        destinationCountriesDaoLazy.value

    override fun postTourCriteriaDao(): PostTourCriteriaDao = postTourCriteriaDaoLazy.value

    override fun legsDao(): LegsDao = legsDaoLazy.value

    override fun hotelCategoriesDao(): HotelCategoriesDao = hotelCategoriesDaoLazy.value

    override fun hotelAttributesDao(): HotelAttributesDao = hotelAttributesDaoLazy.value

    override fun transfersDao(): TransfersDao = transfersDaoLazy.value

    override fun tourLegsCrossRefDao(): TourLegsCrossRefDao = tourLegsCrossRefDaoLazy.value

    override fun hotelOffersDao(): HotelOffersDao = hotelOffersDaoLazy.value

    override fun hotelsDao(): HotelsDao = hotelsDaoLazy.value

    override fun bannersDao(): BannersDao = bannersDaoLazy.value

    override fun simpleRoutesDao(): SimpleRoutesDao = simpleRoutesDaoLazy.value

    override fun disabledCountriesDao(): DisabledCountriesDao = disabledCountriesDaoLazy.value

    override fun mealsDao(): MealsDao = mealsDaoLazy.value

    override fun lotteriesDao(): LotteriesDao = lotteriesDaoLazy.value

    override fun toursDao(): ToursDao = toursDaoLazy.value
}
