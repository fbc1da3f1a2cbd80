/*
 * Runs one of sixteen operations, or a fallback for any other tag, on a single argument, chosen by
 * kind and parameterised by the captured value. The operations include index offsets, ItemKey
 * construction, setting a float on a draw receiver, and SQL deletes and reads on the
 * destination_countries, disabled_countries, hotels, post_tour_criteria and tour_criteria tables.
 * Every SQL branch follows the same steps. It casts the argument to p4.a_2 and prepares one
 * statement with a single placeholder through z0. It then hands c the index 1 and the value
 * widened to Long, and closes the statement in a finally block. Both fields are fixed at
 * construction, so separate calls share no mutable state.
 */
package app.chat

import ancillary.ExpandableOption
import ancillary.OperatorSurchargesOption
import com.google.android.gms.internal.measurement.w1_2
import drawing.DrawScopeReceiver
import drawing.GraphicsUtils
import io.intercom.android.sdk.ui.common.a
import layout.IndexedLine
import ru.zalrorio.feature_search.data.db.entities.DestinationCountryDBEntity
import ru.zalrorio.feature_search.data.db.entities.DisabledCountryDBEntity
import ru.zalrorio.feature_search.data.db.entities.HotelDBEntity
import ru.zalrorio.feature_search.data.db.entities.PostTourCriteriaDBEntity
import app.core.AbstractEncoder

/**
 * Shared function object; [kind] selects which operation runs on the argument,
 * [value] is the captured integer it works with.
 */
class DbQueryFunction(@JvmField val value: Int, @JvmField val kind: Int) : (Any?) -> Any? {
   /**
    * Returns whatever the selected branch yields: an Int, an ItemKey, Unit, a list, an entity or
    * null. Each branch first casts the argument to the type it expects, so a mismatched argument
    * for the chosen kind fails with ClassCastException before any other work happens.
    */
   override fun invoke(input: Any?): Any? {
      return when (kind) {
         // Gives the item's offset from the captured value. For example, index 7 with value 3
         // gives 4, and an index below the value gives a negative result.
         0 -> (input as PositionedItem).index - this.value
         // Does the same subtraction for a line, so value 10 and a line index of 10 give 0.
         1 -> (input as IndexedLine).index - this.value
         // The cast only checks the argument's type and the scope is not used after that. The key
         // comes from value minus one, so value 5 passes 4 to w1_2.c.
         2 -> {
            input as ItemSpanScope
            ItemKey(w1_2.c(this.value - 1))
         }
         // Builds exactly the same key as branch 2 for the same value.
         3 -> {
            input as ItemSpanScope
            ItemKey(w1_2.c(this.value - 1))
         }
         // Uses the argument only for the cast and returns the captured value unchanged, so every
         // integer input maps to the same result.
         4 -> {
            input as Int
            this.value
         }
         // Adding an Int to a Float yields a Float, so value 2 sets 3.0F. The branch returns Unit
         // because it produces nothing.
         5 -> {
            GraphicsUtils.setFloat(input as DrawScopeReceiver, this.value + 1.0F)
            Unit
         }
         // Adds a fixed 12 instead of 1, so value 2 sets 14.0F and value -12 sets 0.0F.
         6 -> {
            GraphicsUtils.setFloat(input as DrawScopeReceiver, 12.0F + this.value)
            Unit
         }
         7 -> {
            // Deletes destination countries whose searchType equals the captured value. The cast
            // comes before z0, so a wrong argument throws before any statement exists that would
            // need closing.
            val connection = input as p4.a_2
            val statement = connection.z0("DELETE FROM destination_countries WHERE searchType = ?")
            // The finally block below closes the statement even when binding or execution throws,
            // so a failed delete does not leave it open on the connection.
            try {
               statement.c(1, this.value.toLong())
               // The result of s0 is ignored here. The branch returns Unit whether any rows
               // matched or none did.
               statement.s0()
            } finally {
               statement.close()
            }
            Unit
         }
         8 -> {
            val connection = input as p4.a_2
            // ORDER BY makes the returned list ascend by position. When no row has this
            // searchType, the result is an empty list, never null.
            val statement = connection.z0("SELECT * FROM destination_countries WHERE searchType = ? ORDER BY position ASC")
            try {
               statement.c(1, this.value.toLong())
               // Every column index is resolved by name once, before the loop. Reads then stay
               // independent of the column order that SELECT * returns, and no lookup is repeated
               // per row.
               val idColumn: Int = AbstractEncoder.getColumnIndexOrThrow(statement, "id")
               val searchTypeColumn: Int = AbstractEncoder.getColumnIndexOrThrow(statement, "searchType")
               val positionColumn: Int = AbstractEncoder.getColumnIndexOrThrow(statement, "position")
               val isPopularColumn: Int = AbstractEncoder.getColumnIndexOrThrow(statement, "isPopular")
               val nameColumn: Int = AbstractEncoder.getColumnIndexOrThrow(statement, "name")
               val visaDaysColumn: Int = AbstractEncoder.getColumnIndexOrThrow(statement, "visaDays")
               val isVisaRequiredColumn: Int = AbstractEncoder.getColumnIndexOrThrow(statement, "isVisaRequired")
               val isVisaOnlineColumn: Int = AbstractEncoder.getColumnIndexOrThrow(statement, "isVisaOnline")
               val capitalCheckInDateFromColumn: Int = AbstractEncoder.getColumnIndexOrThrow(statement, "capitalCheckInDateFrom")
               val capitalCheckInDateToColumn: Int = AbstractEncoder.getColumnIndexOrThrow(statement, "capitalCheckInDateTo")
               val capitalNightFromColumn: Int = AbstractEncoder.getColumnIndexOrThrow(statement, "capitalNightFrom")
               val capitalNightToColumn: Int = AbstractEncoder.getColumnIndexOrThrow(statement, "capitalNightTo")
               val capitalPriceFromColumn: Int = AbstractEncoder.getColumnIndexOrThrow(statement, "capitalPriceFrom")
               val capitalPriceToColumn: Int = AbstractEncoder.getColumnIndexOrThrow(statement, "capitalPriceTo")
               val capitalAdultsCountColumn: Int = AbstractEncoder.getColumnIndexOrThrow(statement, "capitalAdultsCount")
               val capitalKidsCountColumn: Int = AbstractEncoder.getColumnIndexOrThrow(statement, "capitalKidsCount")
               val capitalInfantsCountColumn: Int = AbstractEncoder.getColumnIndexOrThrow(statement, "capitalInfantsCount")
               val capitalKidsAgesJsonColumn: Int = AbstractEncoder.getColumnIndexOrThrow(statement, "capitalKidsAgesJson")
               val capitalMealsIdsJsonColumn: Int = AbstractEncoder.getColumnIndexOrThrow(statement, "capitalMealsIdsJson")
               val capitalHotelCategoriesIdsColumn: Int = AbstractEncoder.getColumnIndexOrThrow(statement, "capitalHotelCategoriesIds")
               val regionCheckInDateFromColumn: Int = AbstractEncoder.getColumnIndexOrThrow(statement, "regionCheckInDateFrom")
               val regionCheckInDateToColumn: Int = AbstractEncoder.getColumnIndexOrThrow(statement, "regionCheckInDateTo")
               val regionNightFromColumn: Int = AbstractEncoder.getColumnIndexOrThrow(statement, "regionNightFrom")
               val regionNightToColumn: Int = AbstractEncoder.getColumnIndexOrThrow(statement, "regionNightTo")
               val regionPriceFromColumn: Int = AbstractEncoder.getColumnIndexOrThrow(statement, "regionPriceFrom")
               val regionPriceToColumn: Int = AbstractEncoder.getColumnIndexOrThrow(statement, "regionPriceTo")
               val regionAdultsCountColumn: Int = AbstractEncoder.getColumnIndexOrThrow(statement, "regionAdultsCount")
               val regionKidsCountColumn: Int = AbstractEncoder.getColumnIndexOrThrow(statement, "regionKidsCount")
               val regionInfantsCountColumn: Int = AbstractEncoder.getColumnIndexOrThrow(statement, "regionInfantsCount")
               val regionKidsAgesJsonColumn: Int = AbstractEncoder.getColumnIndexOrThrow(statement, "regionKidsAgesJson")
               val regionMealsIdsJsonColumn: Int = AbstractEncoder.getColumnIndexOrThrow(statement, "regionMealsIdsJson")
               val regionHotelCategoriesIdsColumn: Int = AbstractEncoder.getColumnIndexOrThrow(statement, "regionHotelCategoriesIds")

               // Rows are appended in the order the loop visits them, so the list keeps the
               // ascending position order set by the query.
               val rows = ArrayList<DestinationCountryDBEntity>()
               // The loop runs while s0 returns true and adds exactly one entity per pass, so the
               // list length equals the number of passes.
               while (statement.s0()) {
                  // E yields a Long, as the Long-typed timestamp in branch 11 shows. toInt keeps
                  // only the low 32 bits, so a stored value above Int.MAX_VALUE wraps to a
                  // negative Int.
                  val id = statement.E(idColumn).toInt()
                  val searchType = statement.E(searchTypeColumn).toInt()
                  val position = statement.E(positionColumn).toInt()
                  // Flags are stored as integers and any nonzero value counts as true. So 1 and 2
                  // both give true and only 0 gives false; the visa flags below use the same rule.
                  val isPopular = statement.E(isPopularColumn).toInt() != 0
                  val name = statement.a0(nameColumn)
                  val visaDays = statement.E(visaDaysColumn).toInt()
                  val isVisaRequired = statement.E(isVisaRequiredColumn).toInt() != 0
                  val isVisaOnline = statement.E(isVisaOnlineColumn).toInt() != 0
                  // These text columns are read without an O check, unlike disabledBeforeDate and
                  // cover in the later branches. Their Kotlin types are whatever a0 returns.
                  val capitalCheckInDateFrom = statement.a0(capitalCheckInDateFromColumn)
                  val capitalCheckInDateTo = statement.a0(capitalCheckInDateToColumn)
                  val capitalNightFrom = statement.E(capitalNightFromColumn).toInt()
                  val capitalNightTo = statement.E(capitalNightToColumn).toInt()
                  val capitalPriceFrom = statement.E(capitalPriceFromColumn).toInt()
                  val capitalPriceTo = statement.E(capitalPriceToColumn).toInt()
                  val capitalAdultsCount = statement.E(capitalAdultsCountColumn).toInt()
                  val capitalKidsCount = statement.E(capitalKidsCountColumn).toInt()
                  val capitalInfantsCount = statement.E(capitalInfantsCountColumn).toInt()
                  val capitalKidsAgesJson = statement.a0(capitalKidsAgesJsonColumn)
                  val capitalMealsIdsJson = statement.a0(capitalMealsIdsJsonColumn)
                  val capitalHotelCategoriesIds = statement.a0(capitalHotelCategoriesIdsColumn)
                  val regionCheckInDateFrom = statement.a0(regionCheckInDateFromColumn)
                  val regionCheckInDateTo = statement.a0(regionCheckInDateToColumn)
                  // The region fields mirror the capital fields one for one, with the same integer
                  // narrowing and text reads.
                  val regionNightFrom = statement.E(regionNightFromColumn).toInt()
                  val regionNightTo = statement.E(regionNightToColumn).toInt()
                  val regionPriceFrom = statement.E(regionPriceFromColumn).toInt()
                  val regionPriceTo = statement.E(regionPriceToColumn).toInt()
                  val regionAdultsCount = statement.E(regionAdultsCountColumn).toInt()
                  val regionKidsCount = statement.E(regionKidsCountColumn).toInt()
                  val regionInfantsCount = statement.E(regionInfantsCountColumn).toInt()
                  val regionKidsAgesJson = statement.a0(regionKidsAgesJsonColumn)
                  val regionMealsIdsJson = statement.a0(regionMealsIdsJsonColumn)
                  val regionHotelCategoriesIds = statement.a0(regionHotelCategoriesIdsColumn)
                  // Constructor arguments follow the column lookup order exactly. Adding or
                  // removing a column means changing the lookup, the read and this argument list
                  // together.
                  rows.add(
                     DestinationCountryDBEntity(
                        id, searchType, position, isPopular, name, visaDays, isVisaRequired, isVisaOnline,
                        capitalCheckInDateFrom, capitalCheckInDateTo, capitalNightFrom, capitalNightTo,
                        capitalPriceFrom, capitalPriceTo, capitalAdultsCount, capitalKidsCount, capitalInfantsCount,
                        capitalKidsAgesJson, capitalMealsIdsJson, capitalHotelCategoriesIds,
                        regionCheckInDateFrom, regionCheckInDateTo, regionNightFrom, regionNightTo,
                        regionPriceFrom, regionPriceTo, regionAdultsCount, regionKidsCount, regionInfantsCount,
                        regionKidsAgesJson, regionMealsIdsJson, regionHotelCategoriesIds
                     )
                  )
               }
               // The list is computed as the value of the try block before finally runs. The
               // statement therefore closes only after every row has been read.
               rows
            } finally {
               statement.close()
            }
         }
         9 -> {
            val connection = input as p4.a_2
            // Fetches at most one disabled country, using the captured value as the id. An id is
            // presumably unique, but the code does not rely on that.
            val statement = connection.z0("SELECT * FROM disabled_countries WHERE id = ?")
            try {
               statement.c(1, this.value.toLong())
               val idColumn: Int = AbstractEncoder.getColumnIndexOrThrow(statement, "id")
               val nameColumn: Int = AbstractEncoder.getColumnIndexOrThrow(statement, "name")
               val disabledBeforeDateColumn: Int = AbstractEncoder.getColumnIndexOrThrow(statement, "disabledBeforeDate")
               val restrictionsUrlColumn: Int = AbstractEncoder.getColumnIndexOrThrow(statement, "restrictionsUrl")
               val alternativeCountryIdColumn: Int = AbstractEncoder.getColumnIndexOrThrow(statement, "alternativeCountryId")
               // Only the first row is read, even if several match. With no row the branch returns
               // null rather than throwing.
               if (statement.s0()) {
                  val id = statement.E(idColumn).toInt()
                  val name = statement.a0(nameColumn)
                  var disabledBeforeDate: String? = null
                  // disabledBeforeDate is the only column in this branch checked with O. When O
                  // reports true for it, the field stays null and a0 is never called.
                  if (!statement.O(disabledBeforeDateColumn)) {
                     disabledBeforeDate = statement.a0(disabledBeforeDateColumn)
                  }
                  val restrictionsUrl = statement.a0(restrictionsUrlColumn)
                  val alternativeCountryId = statement.E(alternativeCountryIdColumn).toInt()
                  // alternativeCountryId is passed second, ahead of name, so the constructor order
                  // differs from the column order. Keep that mapping when either side changes.
                  DisabledCountryDBEntity(id, alternativeCountryId, name, disabledBeforeDate, restrictionsUrl)
               } else {
                  null
               }
            } finally {
               statement.close()
            }
         }
         10 -> {
            val connection = input as p4.a_2
            // Fetches at most one hotel by the captured id. As in branch 9, only the first row
            // counts and a missing row yields null.
            val statement = connection.z0("SELECT * FROM hotels WHERE id = ?")
            try {
               statement.c(1, this.value.toLong())
               val idColumn: Int = AbstractEncoder.getColumnIndexOrThrow(statement, "id")
               val nameColumn: Int = AbstractEncoder.getColumnIndexOrThrow(statement, "name")
               val resortIdColumn: Int = AbstractEncoder.getColumnIndexOrThrow(statement, "resortId")
               val resortNameColumn: Int = AbstractEncoder.getColumnIndexOrThrow(statement, "resortName")
               val countryIdColumn: Int = AbstractEncoder.getColumnIndexOrThrow(statement, "countryId")
               val countryNameColumn: Int = AbstractEncoder.getColumnIndexOrThrow(statement, "countryName")
               val hotelCategoryIdColumn: Int = AbstractEncoder.getColumnIndexOrThrow(statement, "hotelCategoryId")
               val coordinatesLatColumn: Int = AbstractEncoder.getColumnIndexOrThrow(statement, "coordinatesLat")
               val coordinatesLonColumn: Int = AbstractEncoder.getColumnIndexOrThrow(statement, "coordinatesLon")
               val airportDistanceColumn: Int = AbstractEncoder.getColumnIndexOrThrow(statement, "airportDistance")
               val beachDistanceColumn: Int = AbstractEncoder.getColumnIndexOrThrow(statement, "beachDistance")
               val beachMaxDistanceColumn: Int = AbstractEncoder.getColumnIndexOrThrow(statement, "beachMaxDistance")
               val liftDistanceColumn: Int = AbstractEncoder.getColumnIndexOrThrow(statement, "liftDistance")
               val centerDistanceColumn: Int = AbstractEncoder.getColumnIndexOrThrow(statement, "centerDistance")
               val ratingColumn: Int = AbstractEncoder.getColumnIndexOrThrow(statement, "rating")
               val attributesJsonColumn: Int = AbstractEncoder.getColumnIndexOrThrow(statement, "attributesJson")
               val beachLineColumn: Int = AbstractEncoder.getColumnIndexOrThrow(statement, "beachLine")
               val reviewsNumberColumn: Int = AbstractEncoder.getColumnIndexOrThrow(statement, "reviewsNumber")
               val reviewsSourceColumn: Int = AbstractEncoder.getColumnIndexOrThrow(statement, "reviewsSource")
               val typesJsonColumn: Int = AbstractEncoder.getColumnIndexOrThrow(statement, "typesJson")
               val placementColumn: Int = AbstractEncoder.getColumnIndexOrThrow(statement, "placement")
               val ordersNumberColumn: Int = AbstractEncoder.getColumnIndexOrThrow(statement, "ordersNumber")
               val builtYearColumn: Int = AbstractEncoder.getColumnIndexOrThrow(statement, "builtYear")
               val renovationYearColumn: Int = AbstractEncoder.getColumnIndexOrThrow(statement, "renovationYear")
               val coverColumn: Int = AbstractEncoder.getColumnIndexOrThrow(statement, "cover")
               val photosJsonColumn: Int = AbstractEncoder.getColumnIndexOrThrow(statement, "photosJson")
               if (statement.s0()) {
                  val id = statement.E(idColumn).toInt()
                  val name = statement.a0(nameColumn)
                  val resortId = statement.E(resortIdColumn).toInt()
                  val resortName = statement.a0(resortNameColumn)
                  val countryId = statement.E(countryIdColumn).toInt()
                  val countryName = statement.a0(countryNameColumn)
                  val hotelCategoryId = statement.E(hotelCategoryIdColumn).toInt()
                  // Coordinates are read through h0 as Double, so they keep their fractions
                  // instead of being narrowed like the integer columns.
                  val coordinatesLat: Double = statement.h0(coordinatesLatColumn)
                  val coordinatesLon: Double = statement.h0(coordinatesLonColumn)
                  val airportDistance = statement.E(airportDistanceColumn).toInt()
                  val beachDistance = statement.E(beachDistanceColumn).toInt()
                  val beachMaxDistance = statement.E(beachMaxDistanceColumn).toInt()
                  val liftDistance = statement.E(liftDistanceColumn).toInt()
                  val centerDistance = statement.E(centerDistanceColumn).toInt()
                  // rating, beachLine, placement, builtYear and renovationYear are each checked
                  // with O first. Any column for which O reports true becomes null; otherwise it
                  // is read with h0 or E.
                  val rating: Double? = if (statement.O(ratingColumn)) null else statement.h0(ratingColumn)
                  val attributesJson = statement.a0(attributesJsonColumn)
                  val beachLine: Int? = if (statement.O(beachLineColumn)) null else statement.E(beachLineColumn).toInt()
                  val reviewsNumber = statement.E(reviewsNumberColumn).toInt()
                  val reviewsSource = statement.a0(reviewsSourceColumn)
                  val typesJson = statement.a0(typesJsonColumn)
                  val placement: Int? = if (statement.O(placementColumn)) null else statement.E(placementColumn).toInt()
                  val ordersNumber = statement.E(ordersNumberColumn).toInt()
                  val builtYear: Int? = if (statement.O(builtYearColumn)) null else statement.E(builtYearColumn).toInt()
                  val renovationYear: Int? = if (statement.O(renovationYearColumn)) null else statement.E(renovationYearColumn).toInt()
                  // cover follows the same rule as disabledBeforeDate in branch 9: it stays null
                  // when O reports true, and otherwise a0 supplies it.
                  var cover: String? = null
                  if (!statement.O(coverColumn)) {
                     cover = statement.a0(coverColumn)
                  }
                  val photosJson = statement.a0(photosJsonColumn)
                  // Arguments follow the column order, and the nullable fields pass their null
                  // straight into the entity.
                  HotelDBEntity(
                     id, name, resortId, resortName, countryId, countryName, hotelCategoryId,
                     coordinatesLat, coordinatesLon, airportDistance, beachDistance, beachMaxDistance,
                     liftDistance, centerDistance, rating, attributesJson, beachLine, reviewsNumber,
                     reviewsSource, typesJson, placement, ordersNumber, builtYear, renovationYear, cover, photosJson
                  )
               } else {
                  null
               }
            } finally {
               statement.close()
            }
         }
         11 -> {
            val connection = input as p4.a_2
            // Fetches at most one post-tour criteria row by the captured id. A missing row yields
            // null, and extra matches beyond the first are not read.
            val statement = connection.z0("SELECT * FROM post_tour_criteria WHERE id = ?")
            try {
               statement.c(1, this.value.toLong())
               val idColumn: Int = AbstractEncoder.getColumnIndexOrThrow(statement, "id")
               val searchTypeColumn: Int = AbstractEncoder.getColumnIndexOrThrow(statement, "searchType")
               val timestampColumn: Int = AbstractEncoder.getColumnIndexOrThrow(statement, "timestamp")
               val ratingColumn: Int = AbstractEncoder.getColumnIndexOrThrow(statement, "rating")
               val beachLineColumn: Int = AbstractEncoder.getColumnIndexOrThrow(statement, "beachLine")
               val sortingTypeColumn: Int = AbstractEncoder.getColumnIndexOrThrow(statement, "sortingType")
               val isNearToCenterColumn: Int = AbstractEncoder.getColumnIndexOrThrow(statement, "isNearToCenter")
               val isNearToBeachColumn: Int = AbstractEncoder.getColumnIndexOrThrow(statement, "isNearToBeach")
               val isNearToLiftColumn: Int = AbstractEncoder.getColumnIndexOrThrow(statement, "isNearToLift")
               val isBeachOwnerColumn: Int = AbstractEncoder.getColumnIndexOrThrow(statement, "isBeachOwner")
               val isBestPriceColumn: Int = AbstractEncoder.getColumnIndexOrThrow(statement, "isBestPrice")
               val guaranteedTypeKeyColumn: Int = AbstractEncoder.getColumnIndexOrThrow(statement, "guaranteedTypeKey")
               val hasChildBeachColumn: Int = AbstractEncoder.getColumnIndexOrThrow(statement, "hasChildBeach")
               val facilitiesIdsJsonColumn: Int = AbstractEncoder.getColumnIndexOrThrow(statement, "facilitiesIdsJson")
               val hotelTypesIdsJsonColumn: Int = AbstractEncoder.getColumnIndexOrThrow(statement, "hotelTypesIdsJson")
               val operatorsJsonColumn: Int = AbstractEncoder.getColumnIndexOrThrow(statement, "operatorsJson")
               val isMilesColumn: Int = AbstractEncoder.getColumnIndexOrThrow(statement, "isMiles")
               val isCashBackColumn: Int = AbstractEncoder.getColumnIndexOrThrow(statement, "isCashBack")
               if (statement.s0()) {
                  val id = statement.E(idColumn).toInt()
                  val searchType = statement.E(searchTypeColumn).toInt()
                  // timestamp keeps the full Long from E. It is the only integer column in this
                  // class not narrowed with toInt.
                  val timestamp: Long = statement.E(timestampColumn)
                  // Unlike the hotel rating, this rating has no O check and is typed as a non-null
                  // Double.
                  val rating: Double = statement.h0(ratingColumn)
                  val beachLine = statement.E(beachLineColumn).toInt()
                  val sortingType = statement.E(sortingTypeColumn).toInt()
                  // The five location and price flags, hasChildBeach, isMiles and isCashBack all
                  // use the nonzero-is-true rule, so a stored 0 gives false.
                  val isNearToCenter = statement.E(isNearToCenterColumn).toInt() != 0
                  val isNearToBeach = statement.E(isNearToBeachColumn).toInt() != 0
                  val isNearToLift = statement.E(isNearToLiftColumn).toInt() != 0
                  val isBeachOwner = statement.E(isBeachOwnerColumn).toInt() != 0
                  val isBestPrice = statement.E(isBestPriceColumn).toInt() != 0
                  // guaranteedTypeKey is the only nullable field in this row. It stays null when O
                  // reports true, and otherwise it is narrowed to Int like the others.
                  var guaranteedTypeKey: Int? = null
                  if (!statement.O(guaranteedTypeKeyColumn)) {
                     guaranteedTypeKey = statement.E(guaranteedTypeKeyColumn).toInt()
                  }
                  val hasChildBeach = statement.E(hasChildBeachColumn).toInt() != 0
                  val facilitiesIdsJson = statement.a0(facilitiesIdsJsonColumn)
                  val hotelTypesIdsJson = statement.a0(hotelTypesIdsJsonColumn)
                  val operatorsJson = statement.a0(operatorsJsonColumn)
                  val isMiles = statement.E(isMilesColumn).toInt() != 0
                  val isCashBack = statement.E(isCashBackColumn).toInt() != 0
                  // Arguments follow the column lookup order, with guaranteedTypeKey possibly null
                  // at position twelve.
                  PostTourCriteriaDBEntity(
                     id, searchType, timestamp, rating, beachLine, sortingType,
                     isNearToCenter, isNearToBeach, isNearToLift, isBeachOwner, isBestPrice,
                     guaranteedTypeKey, hasChildBeach, facilitiesIdsJson, hotelTypesIdsJson, operatorsJson,
                     isMiles, isCashBack
                  )
               } else {
                  null
               }
            } finally {
               statement.close()
            }
         }
         12 -> {
            val connection = input as p4.a_2
            // Deletes tour_criteria rows whose criteriaId equals the captured value. As in branch
            // 7, the result of s0 is ignored, Unit is returned and the statement is closed in
            // finally.
            val statement = connection.z0("DELETE FROM tour_criteria WHERE criteriaId = ?")
            try {
               statement.c(1, this.value.toLong())
               statement.s0()
            } finally {
               statement.close()
            }
            Unit
         }
         13 -> {
            // Passes the captured value first and the integer argument second to a, and returns
            // its result as is.
            a(this.value, input as Int)
         }
         14 -> {
            input as ItemSpanScope
            // Uses the value directly, so value 5 passes 5 to w1_2.c, one more than branch 2
            // passes for the same value.
            ItemKey(w1_2.c(this.value))
         }
         15 -> {
            input as ItemSpanScope
            // Builds exactly the same key as branch 14 for the same value.
            ItemKey(w1_2.c(this.value))
         }
         else -> {
            // Every kind outside 0 to 15, including negative ones, lands here. The argument must
            // be an OperatorSurchargesOption, because the second cast fails for any other
            // ExpandableOption.
            val section = input as ExpandableOption
            // Passes false and the captured value, with 3 as the last argument. The returned copy
            // is the branch result.
            OperatorSurchargesOption.copyWithDefaults(section as OperatorSurchargesOption, false, this.value, 3)
         }
      }
   }
}
