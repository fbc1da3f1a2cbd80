package paylate

/** The state of an order's PayLate application: the three states of app.travel.model.TouristTypes. */
typealias PaylateStatus = app.travel.model.TouristTypes
