package app.travel.model

/** Search model names under which the callers use the K-classes of this package. */
typealias TouristGroup = KTouristGroup

typealias Operator2 = KOperator

typealias DestinationCountry = KDestinationCountry

typealias SimpleResort = KSimpleResort

typealias CriteriaResort = KResort

typealias CriteriaHotel = Hotel2
