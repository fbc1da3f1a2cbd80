package app.repository

/*
 * The names the search-analytics role of app.analytics.Session (kind 4) gives the three objects the search
 * presenter hands it: the reader of the analytics identifiers, the sender of the analytics forms, and the
 * presenter itself.
 */

/** Reads the analytics identifiers (advert id, client uuid, customer hash, A/B tests) for one activity. */
typealias AnalyticsUserData = app.tours.AnalyticsTracker

/** Posts the search-analytics forms on its own scope. */
typealias CriteriaOptions = userdata.CriteriaOptions

/** The search presenter that listens for the search's replies. */
typealias ParamsListeners = app.ui.listeners.IndexCallback
