package app.tour.search

/** WorkManager's work id with its generation, under the name the work code here uses. */
typealias WorkGenerationalId = androidx.work.impl.model.WorkGenerationalId
