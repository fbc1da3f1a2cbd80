package sj

/*
 * The quote-completion input of app.helpers.AndroidUtils.toDeviceRequest under the shrunk names it uses: the quote
 * ([a]), its payment type ([b]), first payment definition ([c]), policy consent ([d]), customer note ([e]), the
 * customer's document ([f]) and the tourists ([g]).
 */

/** A tourist's bonus card: programme ([b]), number ([c]) and card type ([d]). */
class BonusCard(@JvmField val b: String, @JvmField val c: String, @JvmField val d: String?)

/** A tourist: their document data, whether they use bonus cards ([b]) and the cards ([c]). */
class Tourist(val document: Any?, private val usesCards: Boolean, private val cards: List<BonusCard>) {
    fun b(): Boolean = usesCards

    fun c(): List<BonusCard> = cards
}

class h_2(
    @JvmField val a: String,
    @JvmField val b: Any?,
    @JvmField val c: String?,
    @JvmField val d: Boolean,
    @JvmField val e: String,
    @JvmField val f: app.travel.model.CustomerDocumentData,
    @JvmField val g: List<Tourist>
)
