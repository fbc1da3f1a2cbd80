package app.util

/** A price in roubles with its thousands apart, e.g. `1 500 000`. */
fun formatPrice(price: Int): String = String.format(java.util.Locale("ru"), "%,d", price).replace('\u00a0', ' ')

/** A departure city, destination or other directory id that names one (ids start at 1). */
fun hasValue(id: Int): Boolean = id > 0
