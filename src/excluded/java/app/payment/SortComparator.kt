/*
 * Packs many unrelated orderings into one Comparator: the kind chosen at construction makes
 * compare cast both arguments to one element type and pass them to a single private helper. Each
 * instance must therefore only ever see elements of the type its kind expects. Kind 2, used by the
 * Boolean constructor, orders string pairs: compareBracketed runs on the first components, then on
 * the joined pair. The companion supplies a shared Long instance and that bracket-aware string
 * ordering. Several helpers sort in descending order, as noted on each.
 */
package app.payment

import ranking.Ranked
import sorting.SortOrder
import scoring.Scored
import androidx.viewpager.widget.d_2
import app.travel.model.DateVariant
import app.travel.model.SbpBank
import app.view.DismissAction
import app.view.ExcludeStateHolder
import android.view.View
import urls.UrlBuilder
import calendar.DateItem
import java.util.Objects
import listeners.ClickableHolder
import listeners.GlobalLayoutListener
import tagging.Tagged
import ru.zalrorio.app.dataclasses.Tour

/**
 * Any kind outside 0 to 20 falls to the Tour ordering, and kind 6 never returns but throws the
 * exception UrlBuilder builds from the second argument.
 */
class SortComparator(
    @JvmField
    val kind: Int
) : Comparator<Any?> {
    companion object {
        /**
         * A reusable instance ordering Long values ascending through kind 15.
         */
        @JvmField
        val LONG_COMPARATOR = SortComparator(15)
        
        // Orders names so that bracket characters sort before other characters;
        // names with the same prefix before a bracket are compared by their index.
        @JvmStatic
        fun compareBracketed(string: String, string2: String): Int {
            val n = string.length
            val n2 = string2.length
            // Only the common prefix is scanned; if it matches fully, the shorter string sorts
            // first, e.g. "ab" against "abc" gives 2 - 3 = -1.
            val n3 = Math.min(n.toDouble(), n2.toDouble()).toInt()
            for (i in 0 until n3) {
                // At any position where exactly one string has an opening bracket, that string
                // sorts first, whatever the other character's code; closing brackets are tested
                // next in the same way.
                if (string[i] == '[' && string2[i] != '[') {
                    return -1
                }
                if (string2[i] == '[' && string[i] != '[') {
                    return 1
                }
                if (string[i] == ']' && string2[i] != ']') {
                    return -1
                }
                if (string2[i] == ']' && string[i] != ']') {
                    return 1
                }
                
                // Any exception thrown while splitting or parsing the bracket contents is
                // swallowed, and the scan falls through to the character tests below.
                try {
                    if (string.contains("[") && 
                        !string.contains("[]") && 
                        string2.contains("[") && 
                        !string2.contains("[]")) {
                        
                        val firstPart = string.split("\\[")[0]
                        val secondPart = string2.split("\\[")[0]
                        
                        if (firstPart.equals(secondPart, ignoreCase = true)) {
                            val number1Str = string.split("\\[")[1]
                                .split("\\]")[0]
                            val number2Str = string2.split("\\[")[1]
                                .split("\\]")[0]
                            
                            val diff = number1Str.toInt() - number2Str.toInt()
                            if (diff != 0) {
                                return diff
                            }
                        }
                    }
                } catch (ignored: Exception) {
                }
                
                // Equal characters move the scan on; the first unequal one decides the result.
                val diff2 = string[i].code - string2[i].code
                if (diff2 == 0) {
                    continue
                }
                
                val char1 = string[i]
                // The remaining characters from '[' to '^' sort before anything outside that
                // range: "a^" against "a0" returns -1 although '^' has the higher code.
                if (char1 >= '[' && char1 < '_' && 
                    (string2[i] < '[' || string2[i] > '^')) {
                    return -1
                }
                
                val char2 = string2[i]
                if (char2 >= '[' && char2 < '_' && 
                    (string[i] < '[' || string[i] > '^')) {
                    return 1
                }
                
                // Otherwise the plain character-code difference is returned; only its sign
                // matters.
                return string[i].code - string2[i].code
            }
            
            return n - n2
        }
    }
    
    // The flag is ignored; this always compares parameter pairs.
    constructor(useAlternativeOrder : Boolean) : this(2)
    
    /**
     * Every branch casts both arguments to a non-null type, so a null or wrong-type element fails
     * at the cast before any comparison runs.
     */
    override fun compare(o1: Any?, o2: Any?): Int {
        return when (kind) {
            0 -> return compare(o1 as SbpBank, o2 as SbpBank)
            1 -> return compare1(o1 as Ranked, o2 as Ranked)
            2 -> return compare(o1 as Pair<String?, String?>, o2 as Pair<String?, String?>)
            3 -> return compare(o1 as SortOrder, o2 as SortOrder)
            4 -> return compare(o1 as Scored, o2 as Scored) 
            5 -> return compare(o1 as Tagged, o2 as Tagged)
            6 -> throw UrlBuilder.newException(o2) 
            7 -> return compare1(o1 as View, o2 as View) 
            8 -> return compare(o1 as d_2, o2 as d_2)
            9 -> return compare(o1 as ByteArray, o2 as ByteArray)   
            // Kind 10 uses the keys' own natural order, while kinds 11 and 12 read the keys as Int
            // and, through compareValues, put a null key first.
            10 -> return compareByKey(o1 as Map.Entry<*, *>, o2 as Map.Entry<*, *>)
            11 -> return compare(o1 as Map.Entry<*, *>, o2 as Map.Entry<*, *>)
            12 -> return compare(o1 as Map.Entry<*, *>, o2 as Map.Entry<*, *>)
            13 -> return compare(o1 as GlobalLayoutListener, o2 as GlobalLayoutListener)
            14 -> return compare(o1 as ClickableHolder, o2 as ClickableHolder)
            15 -> (o1 as Long).compareTo(o2 as Long)
            16 -> compare8(o1 as String, o2 as String) 
            17 -> return compare9(o1 as String, o2 as String)
            18 -> return compareKeyLength(o1 as Map.Entry<*, *>, o2 as Map.Entry<*, *>) 
            19 -> return compare (o1 as DateVariant, o2 as DateVariant )
            20 -> return compare (o1 as DateItem, o2 as DateItem)
            else -> return compare (o1 as Tour, o2 as Tour)
        }
    }
    
    private fun compare(a: SbpBank, b: SbpBank): Int {
        return compareValues(a.name, b.name)
    }
    
    private fun compare1(a: Ranked, b: Ranked): Int {
        return compareValues(a.value, b.value)
    }
    
    private fun compare(a: Map.Entry<*, *>, b: Map.Entry<*, *>): Int {
        return compareValues(a.key as Int?, b.key as Int?)
    }
    
    /**
     * Longer String keys come first; keys of equal length tie at 0.
     */
    private fun compareKeyLength(a: Map.Entry<*, *>, b: Map.Entry<*, *>): Int {
        return (b.key as String).length - (a.key as String).length
    }
    
    private fun compare(a: GlobalLayoutListener, b: GlobalLayoutListener): Int {
        return compareValues(a.value, b.value)
    }
    
    private fun compare(a: ClickableHolder, b: ClickableHolder): Int {
        return compareValues(a.value, b.value)
    }
    
    /**
     * Longer strings come first, with ties broken alphabetically: "abc" sorts before "ab", and
     * "ab" before "ac".
     */
    private fun compare9(string1: String, string2: String): Int {
        val n = string2.length - string1.length
        return if (n == 0) string1.compareTo(string2) else n
    }
    
    /**
     * The reverse length rule of compare9: shorter strings first, then alphabetical, so "ab" sorts
     * before "abc".
     */
    private fun compare8(s1: String, s2: String): Int {
        return if (s1.length == s2.length) {
            s1.compareTo(s2)
        } else {
            s1.length - s2.length
        }
    }
    
    /**
     * Earlier departure first, then lower fullPrice; a null departure date on only one side, or a
     * null price when the dates match, throws at the !! operator.
     */
    private fun compare(tour: Tour, tour2: Tour): Int {
        return if (tour.departureDate?.time != tour2.departureDate?.time) {
            if (tour.departureDate!!.time < tour2.departureDate!!.time) -1 else 1
        } else {
            tour.fullPrice!! - tour2.fullPrice!!
        }
    }
    
    /**
     * Views with the larger value from ExcludeStateHolder.getZ come first; equal values give 0.
     */
    private fun compare1(list1: View, view2: View): Int {
        val viewMap = DismissAction.viewMap
        val g = ExcludeStateHolder.getZ(list1)
        val g2 = ExcludeStateHolder.getZ(view2)
        
        if (g > g2) {
            return -1
        }
        return if (g < g2) 1 else 0
    }
    
    private fun compare(tagged: Tagged, tagged2: Tagged): Int {
        return compareValues(1, 1)
    }
    
    /**
     * Entries and their keys must be non-null and mutually Comparable; otherwise requireNonNull,
     * the cast or compareTo throws.
     */
    private fun compareByKey(a: Map.Entry<*, *>, b: Map.Entry<*, *>): Int {
        Objects.requireNonNull(a)
        Objects.requireNonNull(b)
        
        val key1 = a.key
        val key2 = b.key
        
        @Suppress("UNCHECKED_CAST")
        val comparable1 = key1 as Comparable<Any>
        @Suppress("UNCHECKED_CAST")
        val comparable2 = key2 as Comparable<Any>
        return comparable1.compareTo(comparable2)
    }
    
    /**
     * An earlier range start comes first; when the starts are equal, an earlier end comes first.
     */
    private fun compare(
        dateVariant: DateVariant,
        dateVariant2: DateVariant
    ): Int {
        return if (dateVariant.range().from == dateVariant2.range().from) {
            if (dateVariant.range().to < dateVariant2.range().to) -1 else 1
        } else if (dateVariant.range().from < dateVariant2.range().from) {
            -1
        } else {
            1
        }
    }
    
    /**
     * Higher weight comes first, because o1 is subtracted from o2.
     */
    private fun compare(
        o1: Scored?,
        o2: Scored?
    ): Int {
        return o2!!.weight() - o1!!.weight()
    }
    
    /**
     * Ascending by the b field, returned as the difference of the two values.
     */
    private fun compare(
        o1: d_2?,
        o2: d_2?
    ): Int {
        return o1!!.b - o2!!.b
    }
    
    /**
     * Follows the declaration order of the SortOrder constants.
     */
    private fun compare(
        o1: SortOrder?,
        o2: SortOrder?
    ): Int {
        return o1!!.ordinal.compareTo(o2!!.ordinal)
    }
    
    override fun equals(obj: Any?): Boolean {
        if (kind != 2) {
            if (kind != 20 ) {
                if (kind != 21 ) {
                    return super.equals(obj)
                }
                return false
            }
            return false
        }
        return false
    }
    
    /**
     * Ascending by date; both items and their dates must be non-null, since the !! operators throw
     * otherwise.
     */
    private fun compare(
        dateItem: DateItem?,
        dateItem2: DateItem?
    ): Int {
        if (dateItem!!.date!!.time > dateItem2!!.date!!.time) {
            return 1
        }
        if (dateItem.date!!.time < dateItem2.date!!.time) {
            return -1
        }
        return 0
    }
    
    /**
     * Shorter arrays come first; the contents are never compared, so arrays of equal length tie.
     */
    private fun compare(
        s1: ByteArray?,
        s2: ByteArray?
    ): Int {
        return s1!!.size - s2!!.size
    }
    
    /**
     * The first components decide; only a tie falls back to the whole "first=second" text. E.g.
     * ("a","2") against ("a","10"): the first components tie, then '2' meets '1' at index 2 and
     * gives 1, so the "10" pair sorts first. A null second component prints as "null".
     */
    private fun compare(
        o1: Pair<String?, String?>,
        o2: Pair<String?, String?>
    ): Int {
        val firstComparison = compareBracketed(o1.first!!, o2.first!!)
        
        if (firstComparison != 0) {
            return firstComparison
        } else {
            val fullString1 = "${o1.first}=${o1.second}"
            val fullString2 = "${o2.first}=${o2.second}"
            return compareBracketed(fullString1, fullString2)
        }
    }
}
