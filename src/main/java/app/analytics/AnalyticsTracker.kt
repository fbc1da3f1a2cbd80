package app.analytics

/** The push entry points of the customer analytics SDK (Mindbox) under the name the deep-link routing uses. */
typealias AnalyticsTracker = V4.AnalyticsTracker
