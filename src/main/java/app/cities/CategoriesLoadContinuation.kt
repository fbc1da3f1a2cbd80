/*
 * Reads stored hotel categories, keeping only the id and name of each row.
 */
package app.cities

import app.travel.model.KHotelCategory

suspend fun SyncDependencies.loadCategories(): List<KHotelCategory> =
    categoriesDao.getAll().map { KHotelCategory(id = it.id, name = it.name) }
