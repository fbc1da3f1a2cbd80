/*
 * Applies SQLite schema changes for one step of the database upgrade, chosen by the version number
 * fixed at construction rather than by the start and end versions passed to BaseMigration. The
 * DatabaseConnection overload handles versions 1 through 8 through execSqlStatement, while the
 * LegacyDatabase overload handles 0 and 9 with execSQL; any other value in either overload is
 * passed to the base class. Statements inside a branch run top to bottom, and later ones rely on
 * earlier ones, such as an UPDATE naming a column just added. For example, version 3 on a
 * connection adds two columns and then normalizes them, but version 3 on a LegacyDatabase goes to
 * super.migrate.
 */
package app.storage

import app.storage.migrations.execSqlStatement
import legacydb.LegacyDatabase
import migration.BaseMigration
import sqlite.DatabaseConnection

/**
 * Schema migrations sharing one class; [version] selects the statements that run.
 */
class VersionedMigration(
    startVersion: Int,
    endVersion: Int,
    private val version: Int,
) : BaseMigration(startVersion, endVersion) {
    override fun migrate(connection: DatabaseConnection) {
        // Versions 0 and 9 are not handled here, so on this overload they fall to super.migrate
        // like any unknown value.
        when (version) {
            // Adds a flag column to post_tour_criteria; SQLite accepts NOT NULL in ALTER TABLE ADD
            // COLUMN only because a non-null default is given, and existing rows read 0.
            1 ->
                execSqlStatement(
                    connection,
                    "ALTER TABLE post_tour_criteria ADD COLUMN isMiles INTEGER NOT NULL DEFAULT 0",
                )
            // Same pattern as version 1 for a second flag column; running either branch twice
            // fails because the column already exists.
            2 ->
                execSqlStatement(
                    connection,
                    "ALTER TABLE post_tour_criteria ADD COLUMN isCashBack INTEGER NOT NULL DEFAULT 0",
                )
            // Adds searchType and timestamp, both reading 0 on existing rows.
            3 -> {
                execSqlStatement(
                    connection,
                    "ALTER TABLE post_tour_criteria ADD COLUMN searchType INTEGER NOT NULL DEFAULT 0",
                )
                execSqlStatement(
                    connection,
                    "ALTER TABLE post_tour_criteria ADD COLUMN timestamp INTEGER NOT NULL DEFAULT 0",
                )
                // Must run after both ALTERs because it names both new columns; any row null in
                // either column gets both set to 0.
                execSqlStatement(
                    connection,
                    "UPDATE post_tour_criteria SET searchType = 0, timestamp = 0 WHERE searchType IS NULL OR timestamp IS NULL",
                )
            }
            // Extends post_tour_criteria with a JSON text column defaulting to an empty array,
            // then rebuilds tour_criteria from scratch.
            4 -> {
                execSqlStatement(
                    connection,
                    "ALTER TABLE post_tour_criteria ADD COLUMN operatorsJson TEXT NOT NULL DEFAULT '[]'",
                )
                // Normalizes any null operatorsJson to the same empty-array literal the column
                // default uses.
                execSqlStatement(
                    connection,
                    "UPDATE post_tour_criteria SET operatorsJson = '[]' WHERE operatorsJson IS NULL",
                )
                // Has no IF EXISTS, so it requires tour_criteria to be present; every row in it is
                // discarded.
                execSqlStatement(
                    connection,
                    "DROP TABLE tour_criteria",
                )
                // Because the table was just dropped, IF NOT EXISTS always creates it here;
                // hotelId and operatorJson are its only nullable columns, and directFlight and
                // block are absent until versions 5 and 8 add them.
                execSqlStatement(
                    connection,
                    """
                    CREATE TABLE IF NOT EXISTS tour_criteria (
                        criteriaId INTEGER PRIMARY KEY NOT NULL,
                        searchTimeMillis INTEGER NOT NULL,
                        cityId INTEGER NOT NULL,
                        cityName TEXT NOT NULL,
                        countriesJson TEXT NOT NULL,
                        hotelId INTEGER,
                        nightRangeFrom INTEGER NOT NULL,
                        nightRangeTo INTEGER NOT NULL,
                        adultsCount INTEGER NOT NULL,
                        kidsCount INTEGER NOT NULL,
                        infantsCount INTEGER NOT NULL,
                        kidsAgesJson TEXT NOT NULL,
                        resortsJson TEXT NOT NULL,
                        mealsJson TEXT NOT NULL,
                        operatorJson TEXT,
                        hotelsCategoriesJson TEXT NOT NULL,
                        checkInDateRangeFromMillis INTEGER NOT NULL,
                        checkInDateRangeToMillis INTEGER NOT NULL,
                        priceRangeFrom INTEGER NOT NULL,
                        priceRangeTo INTEGER NOT NULL,
                        searchType INTEGER NOT NULL,
                        hotDateVariant TEXT NOT NULL
                    );
                    """.trimIndent(),
                )
            }

            // Adds directFlight to the tour_criteria layout created by version 4, with existing
            // rows reading 0.
            5 -> {
                execSqlStatement(
                    connection,
                    "ALTER TABLE tour_criteria ADD COLUMN directFlight INTEGER NOT NULL DEFAULT 0",
                )
                execSqlStatement(
                    connection,
                    "UPDATE tour_criteria SET directFlight = 0 WHERE directFlight IS NULL",
                )
            }

            // Adds reviewsSource to hotels; existing rows take the default literal, which the
            // following UPDATE repeats.
            6 -> {
                execSqlStatement(
                    connection,
                    "ALTER TABLE hotels ADD COLUMN reviewsSource TEXT NOT NULL DEFAULT 'Zalrorio'",
                )
                // Targets only null values, so rows already holding any other source are left
                // unchanged.
                execSqlStatement(
                    connection,
                    "UPDATE hotels SET reviewsSource = 'Zalrorio' WHERE reviewsSource IS NULL",
                )
            }

            // Creates eight tables for tours and their parts; IF NOT EXISTS skips any table that
            // already exists, leaving its columns as they are rather than matching this layout.
            7 -> {
                execSqlStatement(
                    connection,
                    """
                    CREATE TABLE IF NOT EXISTS tours (
                        tourId TEXT PRIMARY KEY NOT NULL,
                        price INTEGER NOT NULL,
                        checkInDateMillis INTEGER NOT NULL,
                        touristGroupJson TEXT NOT NULL,
                        hotelAvailable INTEGER NOT NULL,
                        isMedicalInsurance INTEGER NOT NULL,
                        maxHistoricalPrice INTEGER NOT NULL,
                        isCashbackAvailable INTEGER NOT NULL,
                        discount INTEGER NOT NULL,
                        tourNights INTEGER NOT NULL,
                        hotelNights INTEGER NOT NULL,
                        oilTax INTEGER NOT NULL,
                        transferType INTEGER NOT NULL,
                        flightType INTEGER NOT NULL,
                        isCancellationFree INTEGER NOT NULL,
                        roomJson TEXT NOT NULL,
                        departureCityJson TEXT NOT NULL,
                        mealJson TEXT NOT NULL,
                        hotelId INTEGER NOT NULL,
                        countryJson TEXT NOT NULL,
                        resortJson TEXT NOT NULL,
                        hotelCategoryJson TEXT NOT NULL,
                        operatorJson TEXT NOT NULL,
                        firstPaymentDefinitionsJson TEXT NOT NULL,
                        airlinesJson TEXT NOT NULL,
                        airportsJson TEXT NOT NULL,
                        tariffsJson TEXT NOT NULL
                    );
                    """.trimIndent(),
                )
                // hotel_offers is keyed by hotelOfferId alone, and passportType is its only
                // nullable column.
                execSqlStatement(
                    connection,
                    "CREATE TABLE IF NOT EXISTS `hotel_offers` (`hotelOfferId` TEXT NOT NULL, `price` INTEGER NOT NULL," +
                        " `checkInDateMillis` INTEGER NOT NULL, `touristGroupJson` TEXT NOT NULL," +
                        " `hotelAvailable` INTEGER NOT NULL, `isMedicalInsurance` INTEGER NOT NULL," +
                        " `maxHistoricalPrice` INTEGER NOT NULL, `isCashbackAvailable` INTEGER NOT NULL," +
                        " `discount` INTEGER NOT NULL, `nights` INTEGER NOT NULL, `passportType` INTEGER," +
                        " `cancellationPolicyJson` TEXT NOT NULL, `roomJson` TEXT NOT NULL, `mealJson` TEXT NOT NULL," +
                        " `countryJson` TEXt NOT NULL, `resortJson` TEXT NOT NULL, `hotelId` INTEGER NOT NULL," +
                        " `hotelCategoryJson` TEXT NOT NULL, `operatorJson` TEXT NOT NULL," +
                        " `firstPaymentDefinitionsJson` TEXT NOT NULL, PRIMARY KEY(`hotelOfferId`))",
                )
                // legs is keyed by legId; airlineId and tariffJson may be null, while the airport
                // ids and flight time are required.
                execSqlStatement(
                    connection,
                    "CREATE TABLE IF NOT EXISTS `legs` (`legId` TEXT NOT NULL, `departureDateTimeMillis` INTEGER NOT NULL," +
                        " `arrivalDateTimeMillis` INTEGER NOT NULL, `flightNumber` TEXT NOT NULL, `airlineId` INTEGER," +
                        " `airportDepartureId` INTEGER NOT NULL, `airportArrivalId` INTEGER NOT NULL," +
                        " `flightType` INTEGER NOT NULL, `flightTimeInMinutes` INTEGER NOT NULL, `tariffJson` TEXT," +
                        " PRIMARY KEY(`legId`))",
                )
                execSqlStatement(
                    connection,
                    "CREATE TABLE IF NOT EXISTS `simple_routes` (`routeId` TEXT NOT NULL, `uuid` TEXT NOT NULL," +
                        " `thereJson` TEXT NOT NULL, `backJson` TEXT NOT NULL, PRIMARY KEY(`routeId`))",
                )
                // Of the transfers columns, every one from waitingTime through kids may be null,
                // and price and routeTime are stored as text.
                execSqlStatement(
                    connection,
                    "CREATE TABLE IF NOT EXISTS `transfers` (`transferId` TEXT NOT NULL, `type` INTEGER NOT NULL," +
                        " `resortId` INTEGER NOT NULL, `airportJson` TEXT NOT NULL, `description` TEXT NOT NULL," +
                        " `routeTime` TEXT NOT NULL, `price` TEXT NOT NULL, `waitingTime` TEXT, `conditions` TEXT," +
                        " `provider` TEXT, `availabilityFrom` TEXT, `availabilityTo` TEXT, `contactPhone` TEXT," +
                        " `serviceClass` TEXT, `direction` TEXT, `maxAdults` INTEGER, `minAdults` INTEGER," +
                        " `kids` INTEGER, PRIMARY KEY(`transferId`))",
                )
                // The three cross-reference tables link a tour to legs, routes and transfers; each
                // composite primary key lets a given pair be stored once, and no foreign keys are
                // declared, so ids are not checked against the linked tables.
                execSqlStatement(
                    connection,
                    "CREATE TABLE IF NOT EXISTS `tour_legs_cross_ref` (`tourId` TEXT NOT NULL, `legId` TEXT NOT NULL," +
                        " PRIMARY KEY(`tourId`, `legId`))",
                )
                execSqlStatement(
                    connection,
                    "CREATE TABLE IF NOT EXISTS `tour_simple_routes_cross_ref` (`tourId` TEXT NOT NULL," +
                        " `routeId` TEXT NOT NULL, PRIMARY KEY(`tourId`, `routeId`))",
                )
                execSqlStatement(
                    connection,
                    "CREATE TABLE IF NOT EXISTS `tour_transfers_cross_ref` (`tourId` TEXT NOT NULL," +
                        " `transferId` TEXT NOT NULL, PRIMARY KEY(`tourId`, `transferId`))",
                )
            }

            // Adds block to tour_criteria with 0 for existing rows, following the same
            // add-then-normalize pattern as version 5.
            8 -> {
                execSqlStatement(
                    connection,
                    "ALTER TABLE tour_criteria ADD COLUMN block INTEGER NOT NULL DEFAULT 0",
                )
                execSqlStatement(
                    connection,
                    "UPDATE tour_criteria SET block = 0 WHERE block IS NULL",
                )
            }

            else -> super.migrate(connection)
        }
    }

    /**
     * Runs raw SQL through LegacyDatabase.execSQL; versions 1 to 8 are not handled here and go to
     * super.migrate.
     */
    override fun migrate(db: LegacyDatabase) {
        when (version) {
            // Existing configuration rows get shouldCreateCustomer = 1 from the default, the only
            // default of 1 in this class.
            0 -> {
                db.execSQL(
                    "ALTER TABLE mindbox_configuration_table ADD COLUMN shouldCreateCustomer INTEGER NOT NULL DEFAULT 1",
                )
            }
            // Clears monitoring before renaming it, so mb_monitoring starts empty; the rename
            // fails if a table named mb_monitoring already exists.
            9 -> {
                db.execSQL("DELETE FROM monitoring")
                db.execSQL("ALTER TABLE monitoring RENAME TO mb_monitoring")
            }
            else -> super.migrate(db)
        }
    }
}
