package v2

/** A data store of preferences, under its shrunk name. */
typealias d_2 = androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences>
