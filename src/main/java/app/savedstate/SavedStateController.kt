package app.savedstate

/** androidx.savedstate's registry controller (performSave/performRestore). */
typealias SavedStateController = androidx.savedstate.SavedStateRegistryController
