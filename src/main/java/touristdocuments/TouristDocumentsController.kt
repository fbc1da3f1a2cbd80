package touristdocuments

/** The tourist documents block of the tour checkout: the document forms view model. */
typealias TouristDocumentsController = app.solrezo.SolreZoViewModel
