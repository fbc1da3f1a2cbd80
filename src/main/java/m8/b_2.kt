package m8

/** Mapping of received places to the domain's (app.helpers.AndroidUtils.toDomainModel). */
object b_2 {
    /** The domain's place for a received one: the same value, which the domain keeps as it is. */
    @JvmStatic
    fun J(place: Any?): Any? = place
}
