package app.travel.model

/** Common base of the destinations a search can target: country, resort and hotel. */
abstract class LazySerializable : java.io.Serializable
