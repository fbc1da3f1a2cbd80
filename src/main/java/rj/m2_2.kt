package rj

/** A route leg in the domain: id, carrier, origin, destination and dates. */
data class m2_2(val id: String, val carrier: String?, val origin: Any?, val destination: Any?, val departure: String?, val arrival: String?)
