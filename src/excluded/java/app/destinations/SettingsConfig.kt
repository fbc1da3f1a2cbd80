/*
 * Implements several unrelated callback interfaces on one class, and only zza depends on kind.
 * Besides typed flag reads, it supplies a SHA-256 digest wrapper, listeners started on
 * registration, a language-tag parser that logs malformed tags, a test-mode flag from JSON and a
 * stack-trace compressor.
 */
package app.destinations

import android.util.Log
import app.products.ProductType
import com.google.android.gms.internal.measurement.V3
import com.google.android.gms.internal.measurement.W2_2
import com.google.android.gms.internal.measurement.W3_2
import com.google.android.gms.internal.measurement.X3_2
import com.google.android.gms.internal.measurement.Y2_2
import com.vk.push.core.filedatastore.JsonDeserializer
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.HashMap
import java.util.Locale
import org.json.JSONObject
import app.bridge3.t_2

/**
 * One object serving several small callbacks; [kind] selects the flag returned by [zza].
 */
class SettingsConfig(val kind: Int) : A9.a_2, kotlin.coroutines.f_2, ProductType, JsonDeserializer<Ve.k_2>,
    com.bumptech.glide.manager.g_2, n1.c_2, q8.p_2, P6.a_2 {

    companion object {
        val LONG_SETTING = SettingsConfig(7)
        val INT_SETTING = SettingsConfig(8)
        val BOOLEAN_SETTING = SettingsConfig(9)
    }

    override fun zza(): Any {
        // Only each branch's last expression is returned: kind 7 gives a Long, 8 a Long truncated
        // to Int and any other kind a Boolean.
        return when(kind) {
            7 -> {
                t_2.a
                W2_2.b.get()
                Y2_2.J.b() as Long
            }
            8 -> {
                t_2.a
                W2_2.b.get()
                (Y2_2.s.b() as Long).toInt()
            }
            else -> {
                t_2.a
                V3.b.a.a as W3_2
                X3_2.a.b() as Boolean
            }
        }
    }

    override fun a(): Any {
        return try {
            x6.e_2(MessageDigest.getInstance("SHA-256"))
        } catch (e: NoSuchAlgorithmException) {
            // A platform without SHA-256 surfaces as an unchecked RuntimeException wrapping the
            // original.
            throw RuntimeException(e)
        }
    }

    override fun b(listener: com.bumptech.glide.manager.h_2) {
        // The listener starts as soon as it is added, and removal through c does nothing.
        listener.onStart()
    }

    override fun c(listener: com.bumptech.glide.manager.h_2) {

    }

    override fun typeName(): String {
        return "TourProduct"
    }

    override fun q(languageTag: String): Locale {
        val locale = Locale.forLanguageTag(languageTag)
        // forLanguageTag does not fail on bad input; a tag such as en_US becomes und, which is
        // only logged, and that locale is still returned.
        if (locale.toLanguageTag() == "und") {
            Log.e(
                "Locale",
                "The language tag $languageTag is not well-formed. Locale is resolved to Undetermined. Note that underscore '_' is not a valid subtags delimiter and must be replaced with '-'."
            )
        }
        return locale
    }

    // Collapses repeated blocks of frames, keeping at most ten repetitions of each block.
    override fun g(elements: Array<out StackTraceElement?>): Array<out StackTraceElement?> {
        // Maps each frame to the index where it was last seen, and a hit marks the frames since
        // then as a possible repeated block.
        val lastFewElements = HashMap<StackTraceElement?, Int>()
        val newStackTrace = arrayOfNulls<StackTraceElement>(elements.size)
        var repetitions = 1
        var newStackTraceSize = 0
        var i = 0
        while (i < elements.size) {
            val element = elements[i]
            val lastIndex = lastFewElements[element]
            if (lastIndex != null) {
                val patternLength = i - lastIndex
                // A block is compared only when a full copy fits before the end, which keeps the
                // comparison inside the array.
                if (i + patternLength <= elements.size) {
                    var patternFound = true
                    for (j in 0 until patternLength) {
                        if (elements[lastIndex + j] != elements[i + j]) {
                            patternFound = false
                            break
                        }
                    }
                    if (patternFound) {
                        val length = i - lastIndex
                        // The first copy was already kept frame by frame, so nine more make ten in
                        // all. For example, a 3-frame block repeated 12 times shrinks from 36
                        // frames to 30, and skipped copies still advance i.
                        if (repetitions < 10) {
                            System.arraycopy(
                                elements, i,
                                newStackTrace, newStackTraceSize,
                                length
                            )
                            newStackTraceSize += length
                            repetitions++
                        }
                        lastFewElements[element] = i
                        i += length
                        continue
                    }
                }
            }
            newStackTrace[newStackTraceSize++] = elements[i]
            // A frame outside a confirmed repeat resets the count, so a block separated by other
            // frames gets a fresh allowance of ten.
            repetitions = 1
            lastFewElements[element] = i++
        }
        val result = newStackTrace.copyOfRange(0, newStackTraceSize)
        // When nothing was dropped the original array is returned, not the copy.
        return if (newStackTraceSize < elements.size) result else elements
    }

    override fun h(): n1.b_2 {
        return n1.b_2(listOf(n1.a_2(Locale.getDefault())))
    }

    override fun JSONObject.fromJson(): Ve.k_2 {
        // optBoolean gives false when the key is missing or unreadable as a boolean.
        return Ve.k_2(optBoolean("test_mode_enabled"))
    }
}
