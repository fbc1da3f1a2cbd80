/*
 * Holds a passport expiration rule as a check moment, a unit and an amount. DEFAULT is OnEnter
 * with 0 Months.
 */
package app.travel.model

data class PassportExpirationRestriction(
    val checkMoment: PassportCheckMoment,
    val unit: PassportExpirationUnit,
    val value: Int,
) {
    override fun toString(): String =
        "KPassportExpirationRestriction(checkMoment=$checkMoment, unit=$unit, value=$value)"

    companion object {
        val DEFAULT = PassportExpirationRestriction(PassportCheckMoment.OnEnter, PassportExpirationUnit.Months, 0)
    }
}
