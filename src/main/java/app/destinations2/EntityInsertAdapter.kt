/*
 * Maps a table index to an INSERT OR REPLACE statement for one of nine named tables or the
 * fallback dalroMex, and binds one entity's fields into that statement. c supplies the SQL text
 * and a fills it for each row, so each position number passed in a is the 1-based placeholder that
 * lines up with the same-numbered column in c's list. DepartureCityDao and AirportDao each build
 * one adapter with a fixed index, 1 and 0, and tableIndex is a val, so it cannot change after
 * construction.
 */
package app.destinations2

import g4.J_2
import p4.c_2
import p4.G
import p4.b
import p4.c
import p4.g
import ru.zalrorio.ab_tests.data.db.models.ABTestDBEntity
import ru.zalrorio.feature_search.data.db.entities.BannerDBEntity
import ru.zalrorio.feature_search.data.db.entities.DepartureCityDBEntity
import ru.zalrorio.feature_search.data.db.entities.DestinationCountryDBEntity
import ru.zalrorio.feature_search.data.db.entities.HotelAttributeDBEntity
import ru.zalrorio.feature_search.data.db.entities.HotelCategoryDBEntity
import ru.zalrorio.feature_search.data.db.entities.HotelDBEntity
import ru.zalrorio.feature_search.data.db.entities.MealDBEntity
import ru.zalrorio.feature_search.data.db.entities.PostTourCriteriaDBEntity
import ru.zalrorio.feature_search.data.db.entities.TourCriteriaDBEntity

/**
 * tableIndex selects both the SQL in c and the binding in a, so the two whens must use the same
 * numbering. Any index outside 0..8 falls to dalroMex.
 */
class EntityInsertAdapter(val tableIndex: Int) : J_2<Any>() {
    /**
     * The value must be the entity class for tableIndex; any other type fails the as cast with a
     * ClassCastException before anything is bound. Each branch returns after its last position, so
     * positions run from 1 to the column count with no gaps, such as 4 for departure cities and 32
     * for destination countries.
     */
    override fun a(statement: c_2, value: Any) {
        when (tableIndex) {
            0 -> {
                val entity = value as BannerDBEntity
                // In c's banner SQL this position sits inside nullif(?, 0), so an id of 0 is
                // written as NULL rather than 0.
                statement.c(1, entity.id)
                // Booleans are written as 1L for true and 0L for false. DepartureCityDao reads
                // such columns back with != 0, so a stored 1 becomes true again.
                statement.c(2, if (entity.isEnabled) 1L else 0L)
                statement.G(3, entity.title)
                statement.G(4, entity.linkUrl)
                statement.G(5, entity.linkTitle)
                statement.G(6, entity.logoUrl)
                val backgroundColor = entity.backgroundColor
                // Nullable fields follow one pattern here and in the branches below: a null goes
                // to g with only the position, and a present value goes to G, c or b, so a null is
                // never passed to the value-taking calls.
                if (backgroundColor == null) {
                    statement.g(7)
                } else {
                    statement.G(7, backgroundColor)
                }
                val textColor = entity.textColor
                if (textColor == null) {
                    statement.g(8)
                } else {
                    statement.G(8, textColor)
                }
                return
            }
            // For example, id 5, a name, disabled true and disabledRailways false fill positions 1
            // to 4 with 5, the name, 1L and 0L, matching `id`, `name`, `disabled` and
            // `disabledRailways` in c.
            1 -> {
                val entity = value as DepartureCityDBEntity
                statement.c(1, entity.id)
                statement.G(2, entity.name)
                statement.c(3, if (entity.disabled) 1L else 0L)
                statement.c(4, if (entity.disabledRailways) 1L else 0L)
                return
            }
            // There are 32 positions. 1 to 8 fill the columns id through isVisaOnline, 9 to 20 the
            // capital-prefixed columns and 21 to 32 the region-prefixed ones, in the same order as
            // c's column list.
            2 -> {
                val entity = value as DestinationCountryDBEntity
                statement.c(1, entity.id)
                statement.c(2, entity.searchType.toLong())
                statement.c(3, entity.position)
                statement.c(4, if (entity.isPopular) 1L else 0L)
                statement.G(5, entity.name)
                statement.c(6, entity.visaDays.toLong())
                statement.c(7, if (entity.isVisaRequired) 1L else 0L)
                statement.c(8, if (entity.isVisaOnline) 1L else 0L)
                statement.G(9, entity.capitalCheckInDateFrom)
                statement.G(10, entity.capitalCheckInDateTo)
                statement.c(11, entity.capitalNightFrom)
                statement.c(12, entity.capitalNightTo)
                statement.c(13, entity.capitalPriceFrom)
                statement.c(14, entity.capitalPriceTo)
                statement.c(15, entity.capitalAdultsCount.toLong())
                statement.c(16, entity.capitalKidsCount.toLong())
                statement.c(17, entity.capitalInfantsCount.toLong())
                statement.G(18, entity.capitalKidsAgesJson)
                statement.G(19, entity.capitalMealsIdsJson)
                statement.G(20, entity.capitalHotelCategoriesIds)
                statement.G(21, entity.regionCheckInDateFrom)
                statement.G(22, entity.regionCheckInDateTo)
                statement.c(23, entity.regionNightFrom)
                statement.c(24, entity.regionNightTo)
                statement.c(25, entity.regionPriceFrom)
                statement.c(26, entity.regionPriceTo)
                statement.c(27, entity.regionAdultsCount.toLong())
                statement.c(28, entity.regionKidsCount.toLong())
                statement.c(29, entity.regionInfantsCount.toLong())
                statement.G(30, entity.regionKidsAgesJson)
                statement.G(31, entity.regionMealsIdsJson)
                statement.G(32, entity.regionHotelCategoriesIds)
                return
            }
            3 -> {
                val entity = value as HotelAttributeDBEntity
                statement.c(1, entity.id)
                statement.G(2, entity.name)
                statement.G(3, entity.category)
                statement.G(4, entity.categoryId)
                return
            }
            4 -> {
                val entity = value as HotelCategoryDBEntity
                statement.c(1, entity.id)
                statement.G(2, entity.name)
                return
            }
            // hotelId fills position 1, which c names `id`, so the field name differs from the
            // column name. The same holds for mealId in the meals branch and criteriaId in the
            // post_tour_criteria branch.
            5 -> {
                val entity = value as HotelDBEntity
                statement.c(1, entity.hotelId)
                statement.G(2, entity.name)
                statement.c(3, entity.resortId)
                statement.G(4, entity.resortName)
                statement.c(5, entity.countryId)
                statement.G(6, entity.countryName)
                statement.c(7, entity.hotelCategoryId)
                statement.b(8, entity.coordinatesLat)
                statement.b(9, entity.coordinatesLon)
                statement.c(10, entity.airportDistance.toLong())
                statement.c(11, entity.beachDistance.toLong())
                statement.c(12, entity.beachMaxDistance.toLong())
                statement.c(13, entity.liftDistance.toLong())
                statement.c(14, entity.centerDistance.toLong())
                // Hotels have the most nullable fields: rating, beachLine, placement, builtYear,
                // renovationYear and cover, at positions 15, 17, 21, 23, 24 and 25.
                val rating = entity.rating
                if (rating == null) {
                    statement.g(15)
                } else {
                    statement.b(15, rating)
                }
                statement.G(16, entity.attributesJson)
                val beachLine = entity.beachLine
                if (beachLine == null) {
                    statement.g(17)
                } else {
                    statement.c(17, beachLine.toLong())
                }
                statement.c(18, entity.reviewsNumber.toLong())
                statement.G(19, entity.reviewsSource)
                statement.G(20, entity.typesJson)
                val placement = entity.placement
                if (placement == null) {
                    statement.g(21)
                } else {
                    statement.c(21, placement.toLong())
                }
                statement.c(22, entity.ordersNumber.toLong())
                val builtYear = entity.builtYear
                if (builtYear == null) {
                    statement.g(23)
                } else {
                    statement.c(23, builtYear.toLong())
                }
                val renovationYear = entity.renovationYear
                if (renovationYear == null) {
                    statement.g(24)
                } else {
                    statement.c(24, renovationYear.toLong())
                }
                val cover = entity.cover
                if (cover == null) {
                    statement.g(25)
                } else {
                    statement.G(25, cover)
                }
                statement.G(26, entity.photosJson)
                return
            }
            6 -> {
                val entity = value as MealDBEntity
                statement.c(1, entity.mealId)
                statement.G(2, entity.code)
                statement.G(3, entity.name)
                return
            }
            // Position 1 sits inside nullif(?, 0) in c, so a criteriaId of 0 is inserted as NULL.
            // guaranteedTypeKey at position 12 is the only nullable field in this branch.
            7 -> {
                val entity = value as PostTourCriteriaDBEntity
                statement.c(1, entity.criteriaId)
                statement.c(2, entity.searchType.toLong())
                statement.c(3, entity.timestamp)
                statement.b(4, entity.rating)
                statement.c(5, entity.beachLine.toLong())
                statement.c(6, entity.sortingType.toLong())
                statement.c(7, if (entity.isNearToCenter) 1L else 0L)
                statement.c(8, if (entity.isNearToBeach) 1L else 0L)
                statement.c(9, if (entity.isNearToLift) 1L else 0L)
                statement.c(10, if (entity.isBeachOwner) 1L else 0L)
                statement.c(11, if (entity.isBestPrice) 1L else 0L)
                val guaranteedTypeKey = entity.guaranteedTypeKey
                if (guaranteedTypeKey == null) {
                    statement.g(12)
                } else {
                    statement.c(12, guaranteedTypeKey.toLong())
                }
                statement.c(13, if (entity.hasChildBeach) 1L else 0L)
                statement.G(14, entity.facilitiesIdsJson)
                statement.G(15, entity.hotelTypesIdsJson)
                statement.G(16, entity.operatorsJson)
                statement.c(17, if (entity.isMiles) 1L else 0L)
                statement.c(18, if (entity.isCashBack) 1L else 0L)
                return
            }
            // criteriaId goes through nullif(?, 0) as in the post-tour branch, and hotelId at
            // position 6 and operatorJson at position 15 are the nullable fields.
            8 -> {
                val entity = value as TourCriteriaDBEntity
                statement.c(1, entity.criteriaId)
                statement.c(2, entity.searchTimeMillis)
                statement.c(3, entity.cityId)
                statement.G(4, entity.cityName)
                statement.G(5, entity.countriesJson)
                val hotelId = entity.hotelId
                if (hotelId == null) {
                    statement.g(6)
                } else {
                    statement.c(6, hotelId.toLong())
                }
                statement.c(7, entity.nightRangeFrom)
                statement.c(8, entity.nightRangeTo)
                statement.c(9, entity.adultsCount.toLong())
                statement.c(10, entity.kidsCount.toLong())
                statement.c(11, entity.infantsCount.toLong())
                statement.G(12, entity.kidsAgesJson)
                statement.G(13, entity.resortsJson)
                statement.G(14, entity.mealsJson)
                val operatorJson = entity.operatorJson
                if (operatorJson == null) {
                    statement.g(15)
                } else {
                    statement.G(15, operatorJson)
                }
                statement.G(16, entity.hotelsCategoriesJson)
                statement.c(17, entity.checkInDateRangeFromMillis)
                statement.c(18, entity.checkInDateRangeToMillis)
                statement.c(19, entity.priceRangeFrom)
                statement.c(20, entity.priceRangeTo)
                statement.c(21, entity.searchType.toLong())
                statement.G(22, entity.hotDateVariant)
                statement.c(23, if (entity.directFlight) 1L else 0L)
                statement.c(24, if (entity.block) 1L else 0L)
                return
            }
            else -> {
                // Reached for any index outside 0..8, such as 9 or -1, and binds three positions
                // in the order of c's dalroMex column list.
                val entity = value as ABTestDBEntity
                statement.G(1, entity.uuid)
                statement.G(2, entity.slug)
                statement.c(3, entity.version.toLong())
                return
            }
        }
    }

    /**
     * Must agree with a for every index: the number of ? marks equals the positions a fills, such
     * as 8 for banners, 18 for post_tour_criteria and 26 for hotels.
     */
    override fun c(): String {
        return when (tableIndex) {
            // With INSERT OR REPLACE, SQLite deletes any row that clashes on a unique or primary
            // key before inserting, so writing an existing id replaces that row instead of
            // failing.
            0 -> "INSERT OR REPLACE INTO `banners` (`id`,`isEnabled`,`title`,`linkUrl`,`linkTitle`,`logoUrl`,`backgroundColor`,`textColor`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"
            1 -> "INSERT OR REPLACE INTO `departure_cities` (`id`,`name`,`disabled`,`disabledRailways`) VALUES (?,?,?,?)"
            // At 32 placeholders this is the longest list, and it must stay in step with the 32
            // positions bound in branch 2.
            2 -> "INSERT OR REPLACE INTO `destination_countries` (`id`,`searchType`,`position`,`isPopular`,`name`,`visaDays`,`isVisaRequired`,`isVisaOnline`,`capitalCheckInDateFrom`,`capitalCheckInDateTo`,`capitalNightFrom`,`capitalNightTo`,`capitalPriceFrom`,`capitalPriceTo`,`capitalAdultsCount`,`capitalKidsCount`,`capitalInfantsCount`,`capitalKidsAgesJson`,`capitalMealsIdsJson`,`capitalHotelCategoriesIds`,`regionCheckInDateFrom`,`regionCheckInDateTo`,`regionNightFrom`,`regionNightTo`,`regionPriceFrom`,`regionPriceTo`,`regionAdultsCount`,`regionKidsCount`,`regionInfantsCount`,`regionKidsAgesJson`,`regionMealsIdsJson`,`regionHotelCategoriesIds`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            3 -> "INSERT OR REPLACE INTO `hotel_attributes` (`id`,`name`,`category`,`categoryId`) VALUES (?,?,?,?)"
            4 -> "INSERT OR REPLACE INTO `hotel_categories` (`id`,`name`) VALUES (?,?)"
            5 -> "INSERT OR REPLACE INTO `hotels` (`id`,`name`,`resortId`,`resortName`,`countryId`,`countryName`,`hotelCategoryId`,`coordinatesLat`,`coordinatesLon`,`airportDistance`,`beachDistance`,`beachMaxDistance`,`liftDistance`,`centerDistance`,`rating`,`attributesJson`,`beachLine`,`reviewsNumber`,`reviewsSource`,`typesJson`,`placement`,`ordersNumber`,`builtYear`,`renovationYear`,`cover`,`photosJson`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            6 -> "INSERT OR REPLACE INTO `meals` (`id`,`code`,`name`) VALUES (?,?,?)"
            7 -> "INSERT OR REPLACE INTO `post_tour_criteria` (`id`,`searchType`,`timestamp`,`rating`,`beachLine`,`sortingType`,`isNearToCenter`,`isNearToBeach`,`isNearToLift`,`isBeachOwner`,`isBestPrice`,`guaranteedTypeKey`,`hasChildBeach`,`facilitiesIdsJson`,`hotelTypesIdsJson`,`operatorsJson`,`isMiles`,`isCashBack`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            8 -> "INSERT OR REPLACE INTO `tour_criteria` (`criteriaId`,`searchTimeMillis`,`cityId`,`cityName`,`countriesJson`,`hotelId`,`nightRangeFrom`,`nightRangeTo`,`adultsCount`,`kidsCount`,`infantsCount`,`kidsAgesJson`,`resortsJson`,`mealsJson`,`operatorJson`,`hotelsCategoriesJson`,`checkInDateRangeFromMillis`,`checkInDateRangeToMillis`,`priceRangeFrom`,`priceRangeTo`,`searchType`,`hotDateVariant`,`directFlight`,`block`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            else -> "INSERT OR REPLACE INTO `dalroMex` (`uuid`,`slug`,`version`) VALUES (?,?,?)"
        }
    }
}
