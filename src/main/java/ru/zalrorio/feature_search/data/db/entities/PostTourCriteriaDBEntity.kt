/*
 * Room row storing post-search filter and sorting choices, with facility ids, hotel type ids and
 * operators kept as serialized text.
 */
package ru.zalrorio.feature_search.data.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * With autoGenerate, Room assigns id on insert when it is 0, so new rows should pass 0.
 */
@Entity
data class PostTourCriteriaDBEntity(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val searchType: Int,
    val timestamp: Long,
    val rating: Double,
    val beachLine: Int,
    val sortingType: Int,
    val isNearToCenter: Boolean,
    val isNearToBeach: Boolean,
    val isNearToLift: Boolean,
    val isBeachOwner: Boolean,
    val isBestPrice: Boolean,
    val guaranteedTypeKey: Int?,
    val hasChildBeach: Boolean,
    val facilitiesIdsJson: String,
    val hotelTypesIdsJson: String,
    val operatorsJson: String,
    val isMiles: Boolean,
    val isCashBack: Boolean
)
