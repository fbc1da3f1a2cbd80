package ancillary

/*
 * A section of the checkout summary that can be expanded (tour, operator surcharges, add-ons,
 * discounts). Its Kotlin subclasses override type, isEnabled and isExpanded as properties, which a
 * Java base cannot declare, so this Kotlin base stands in the build and
 * ancillary/ExpandableOption.java (the same class as the decompiler wrote it) stays out.
 */
abstract class ExpandableOption {

    abstract val type: OfferType

    abstract val isEnabled: Boolean

    abstract val isExpanded: Boolean
}
