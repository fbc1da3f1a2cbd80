/*
 * Minimal resort record of id and name; EMPTY uses id 0 and an empty name.
 */
package app.travel.model

import app.util7.WireFormatUtil

data class KSimpleResort(val id: Int, val name: String) : LazySerializable() {

    companion object {
        val EMPTY = KSimpleResort(0, "")
    }
}
