package Z4

/** DataStore's corruption handler of a preferences file, under its shrunk name. */
typealias b_2 = androidx.datastore.core.handlers.ReplaceFileCorruptionHandler<androidx.datastore.preferences.core.Preferences>
