/*
 * Pairs an outbound flight with a return flight under two identifiers; EMPTY holds blank values.
 */
package app.travel.model

data class KSimpleRoute(val id: String, val uuid: String, val there: SimpleFlight, val back: SimpleFlight):Identifiable{
    companion object {
        val EMPTY = KSimpleRoute("", "", SimpleFlight.EMPTY, SimpleFlight.EMPTY)
    }
}
