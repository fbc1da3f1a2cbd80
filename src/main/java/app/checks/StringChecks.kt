package app.checks

/** Play services' argument checks (non-empty strings) under the name the merged class app.analytics.Session uses. */
typealias StringChecks = com.google.android.gms.common.internal.Preconditions
