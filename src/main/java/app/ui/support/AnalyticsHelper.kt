package app.ui.support

/** The program's analytics helper under the name the railway tour page imports it by. */
typealias AnalyticsHelper = analytics.AnalyticsHelper
