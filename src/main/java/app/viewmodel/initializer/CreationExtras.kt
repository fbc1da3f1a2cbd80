package app.viewmodel.initializer

/** The extras a view model is created with (androidx.lifecycle). */
typealias CreationExtras = androidx.lifecycle.viewmodel.CreationExtras
