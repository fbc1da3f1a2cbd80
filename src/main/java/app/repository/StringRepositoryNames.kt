package app.repository

/** The tracker the hotel page takes its fallback meal names from (app.data.AppRepository's kind 0). */
typealias GetStringByIdRepository = app.tours.AnalyticsTracker
