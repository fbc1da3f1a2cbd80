package app.core

/**
 * A view event the tourist documents view model (app.solrezo.SolreZoViewModel.onViewEvent) takes:
 * the loading and validation requests, or a change the document form makes.
 */
abstract class EventRecord
