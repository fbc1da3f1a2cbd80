package ancillary

/*
 * The base of the add-on blocks of the checkout (medical and cancellation insurance, concierge,
 * transfer, baggage, flight specification, visa) that UpsellsState holds. Its Kotlin subclasses
 * override isEnabled as a property, which a Java base cannot declare, so this Kotlin base stands
 * in the build and ancillary/SearchOption.java (the same class as the decompiler wrote it) stays
 * out.
 */
abstract class SearchOption {

    abstract val isEnabled: Boolean

    abstract fun isIncludedInPrice(): Boolean

    abstract fun getPrice(): Int?
}
