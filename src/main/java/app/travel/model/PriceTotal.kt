package app.travel.model

/** The Kotlin base of the Java PriceBase, so that Kotlin models can override totalPrice as a property. */
abstract class PriceTotal {
    abstract val totalPrice: Int
}
