/*
 * Declares the Room database for search data as an abstract class with seventeen DAO accessors.
 * SearchDB_Impl implements each accessor with a DAO built on first use and shared by later calls.
 */
package ru.zalrorio.feature_search.data.db

import androidx.room.RoomDatabase
import dao.BannersDao
import dao.DepartureCitiesDao
import dao.DestinationCountriesDao
import dao.DisabledCountriesDao
import dao.HotelAttributesDao
import dao.HotelCategoriesDao
import dao.HotelOffersDao
import app.destinations2.HotelsDao
import dao.LegsDao
import dao.LotteriesDao
import dao.MealsDao
import dao.PostTourCriteriaDao
import dao.SimpleRoutesDao
import dao.TourCriteriaDao
import dao.TourLegsCrossRefDao
import dao.ToursDao
import dao.TransfersDao

/**
 * Callers reach the tables only through these accessors. SearchDB_Impl caches each DAO, so
 * repeated calls return the same instance.
 */
abstract class SearchDB : RoomDatabase() {
    abstract fun tourCriteriaDao(): TourCriteriaDao

    abstract fun postTourCriteriaDao(): PostTourCriteriaDao

    abstract fun departureCitiesDao(): DepartureCitiesDao

    abstract fun hotelsDao(): HotelsDao

    abstract fun destinationCountriesDao(): DestinationCountriesDao

    abstract fun disabledCountriesDao(): DisabledCountriesDao

    abstract fun bannersDao(): BannersDao

    abstract fun lotteriesDao(): LotteriesDao

    abstract fun mealsDao(): MealsDao

    abstract fun hotelAttributesDao(): HotelAttributesDao

    abstract fun hotelCategoriesDao(): HotelCategoriesDao

    abstract fun toursDao(): ToursDao

    abstract fun hotelOffersDao(): HotelOffersDao

    abstract fun legsDao(): LegsDao

    abstract fun simpleRoutesDao(): SimpleRoutesDao

    abstract fun transfersDao(): TransfersDao

    abstract fun tourLegsCrossRefDao(): TourLegsCrossRefDao
}
