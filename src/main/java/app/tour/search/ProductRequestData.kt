package app.tour.search

import api.models.TouristDocumentDTO

/** A quote [uuid] with the tourists' documents an insurance offer is asked for (app.cities.ApiRepository). */
class ProductRequestData(val uuid: String, val touristDocuments: List<TouristDocumentDTO>)
