/*
 * Holds one destination_countries row field for field: country details plus capital and region
 * search defaults.
 */
package ru.zalrorio.feature_search.data.db.entities

/**
 * Each capital field has a region twin of the same type. Kid ages, meal ids and hotel category ids
 * stay raw Strings, exactly as stored in their TEXT columns.
 */
data class DestinationCountryDBEntity(
    val id: Int,
    val searchType: Int,
    val position: Int,
    val isPopular: Boolean,
    val name: String,
    val visaDays: Int,
    val isVisaRequired: Boolean,
    val isVisaOnline: Boolean,
    // Capital criteria
    val capitalCheckInDateFrom: String,
    val capitalCheckInDateTo: String,
    val capitalNightFrom: Int,
    val capitalNightTo: Int,
    val capitalPriceFrom: Int,
    val capitalPriceTo: Int,
    val capitalAdultsCount: Int,
    val capitalKidsCount: Int,
    val capitalInfantsCount: Int,
    val capitalKidsAgesJson: String,
    val capitalMealsIdsJson: String,
    val capitalHotelCategoriesIds: String,
    // Region criteria
    val regionCheckInDateFrom: String,
    val regionCheckInDateTo: String,
    val regionNightFrom: Int,
    val regionNightTo: Int,
    val regionPriceFrom: Int,
    val regionPriceTo: Int,
    val regionAdultsCount: Int,
    val regionKidsCount: Int,
    val regionInfantsCount: Int,
    val regionKidsAgesJson: String,
    val regionMealsIdsJson: String,
    val regionHotelCategoriesIds: String
)
