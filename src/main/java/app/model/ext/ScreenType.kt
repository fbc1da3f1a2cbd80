package app.model.ext

/**
 * The tabs along the bottom of the main screen, in their order (MainActivity's tab index is the
 * ordinal): search, price watch, support, profile.
 */
enum class ScreenType {
    Search,
    PriceWatch,
    Support,
    Profile,
}
