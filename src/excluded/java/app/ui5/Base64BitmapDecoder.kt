/*
 * Turns a Base64 string into a bitmap: the text is read as ISO-8859-1 bytes, decoded into a byte
 * array of precomputed size and passed to BitmapFactory, and the result is wrapped in
 * BitmapResult. The decoder makes two passes. The first counts payload symbols to size the output.
 * The second walks the input, taking a four-symbol fast path when aligned to a unit and otherwise
 * adding six bits per symbol. Bad padding, stray symbols or leftover bits raise
 * IllegalArgumentException, so no partial image is produced.
 */
package app.ui5

import android.graphics.BitmapFactory
import kotlin.io.encoding.Base64
import app.encoding.DecodeTables
import app.graphics.BitmapResult

class Base64BitmapDecoder(private val encoded: String) {
    fun decode(): BitmapResult =
        BitmapResult(decodeBytes(encoded).let { bytes -> BitmapFactory.decodeByteArray(bytes, 0, bytes.size) })

    // Base64 decoding; in MIME mode symbols outside the alphabet are skipped
    private fun decodeBytes(source: String): ByteArray {
        val base64 = Base64.Default
        val isMime = base64.isMimeScheme
        val bytes = source.toByteArray(Charsets.ISO_8859_1)
        val endIndex = bytes.size

        // An empty input yields an empty array, and a single symbol can never form a byte, so it
        // is rejected.
        val decodedSize = if (endIndex == 0) {
            0
        } else {
            if (endIndex == 1) {
                throw IllegalArgumentException(
                    "Input should have at least 2 symbols for Base64 decoding, startIndex: 0, endIndex: $endIndex"
                )
            }
            var symbols: Int
            // In MIME mode every symbol with a negative table value is removed from the count, and
            // everything from the first pad character onward is dropped.
            if (isMime) {
                symbols = endIndex
                for (index in 0 until endIndex) {
                    val value = DecodeTables.standardMap[bytes[index].toInt() and 0xff]
                    if (value < 0) {
                        // -2 marks the pad character; nothing after it counts
                        if (value == -2) {
                            symbols -= endIndex - index
                            break
                        }
                        symbols--
                    }
                }
            } else if (bytes[endIndex - 1].toInt() == '='.code) {
                // Otherwise only trailing pad characters are excluded: a length of 8 ending in two
                // pads gives 6 symbols, 36 bits and 4 bytes after the integer division below.
                symbols = endIndex - 1
                if (bytes[endIndex - 2].toInt() == '='.code) {
                    symbols = endIndex - 2
                }
            } else {
                symbols = endIndex
            }
            (symbols.toLong() * 6 / 8).toInt()
        }

        val result = ByteArray(decodedSize)
        val decodeMap = if (base64.isUrlSafe) DecodeTables.urlSafeMap else DecodeTables.standardMap
        var outIndex = 0
        var index = 0
        var payload = 0
        // byteStart is the number of bits held in payload minus 8; -8 marks a unit boundary and
        // each symbol adds 6.
        var byteStart = -8
        var hasPadding = false
        while (index < endIndex) {
            // Fast path: four symbols at once while aligned to a full unit
            if (byteStart == -8 && index + 3 < endIndex) {
                // Any negative table value carries its sign bit into packed, so a single
                // non-negative test confirms that all four symbols are valid.
                val packed = decodeMap[bytes[index + 3].toInt() and 0xff] or
                    ((decodeMap[bytes[index + 1].toInt() and 0xff] shl 12) or
                        (decodeMap[bytes[index].toInt() and 0xff] shl 18) or
                        (decodeMap[bytes[index + 2].toInt() and 0xff] shl 6))
                if (packed >= 0) {
                    result[outIndex] = (packed shr 16).toByte()
                    result[outIndex + 1] = (packed shr 8).toByte()
                    result[outIndex + 2] = packed.toByte()
                    outIndex += 3
                    index += 4
                    continue
                }
            }
            val symbol = bytes[index].toInt() and 0xff
            val value = decodeMap[symbol]
            if (value >= 0) {
                index++
                payload = (payload shl 6) or value
                byteStart += 6
                // From a boundary byteStart goes -2, then 4 (emit, -4), then 2 (emit, -6), then 0
                // (emit, -8), so four symbols give three bytes and the unused low bits stay in
                // payload.
                if (byteStart >= 0) {
                    result[outIndex] = (payload ushr byteStart).toByte()
                    payload = payload and ((1 shl byteStart) - 1)
                    byteStart -= 8
                    outIndex++
                }
                continue
            }
            // An invalid symbol that is not a pad is fatal, except in MIME mode, which skips it.
            if (value != -2) {
                if (!isMime) {
                    throw IllegalArgumentException(
                        "Invalid symbol '${symbol.toChar()}'(${symbol.toString(8)}) at index $index"
                    )
                }
                index++
                continue
            }
            // At the pad, byteStart shows how many symbols the unit had: -4 after two, which needs
            // a second pad; -6 after three, which needs one; -2 after one, which is rejected
            // below.
            when (byteStart) {
                -8 -> throw IllegalArgumentException("Redundant pad character at index $index")
                -6 -> {}
                -4 -> {
                    index++
                    if (isMime) {
                        while (index < endIndex && DecodeTables.standardMap[bytes[index].toInt() and 0xff] == -1) {
                            index++
                        }
                    }
                    if (index == endIndex || bytes[index].toInt() != '='.code) {
                        throw IllegalArgumentException("Missing one pad character at index $index")
                    }
                }
                -2 -> {}
                else -> throw IllegalStateException("Unreachable")
            }
            index++
            hasPadding = true
            break
        }

        // A last unit with one symbol holds only six bits, too few for a byte.
        if (byteStart == -2) {
            throw IllegalArgumentException("The last unit of input does not have enough bits")
        }
        // Bits left over without any pad mean the final unit was unpadded, which is refused.
        if (byteStart != -8 && !hasPadding) {
            throw IllegalArgumentException("The padding option is set to PRESENT, but the input is not properly padded")
        }
        // Bits that never filled a byte must be zero.
        if (payload != 0) {
            throw IllegalArgumentException("The pad bits must be zeros")
        }
        // MIME mode tolerates trailing symbols whose table value is -1.
        if (isMime) {
            while (index < endIndex && DecodeTables.standardMap[bytes[index].toInt() and 0xff] == -1) {
                index++
            }
        }
        if (index < endIndex) {
            val symbol = bytes[index].toInt() and 0xff
            throw IllegalArgumentException(
                "Symbol '${symbol.toChar()}'(${symbol.toString(8)}) at index ${index - 1} is prohibited after the pad character"
            )
        }
        // The bytes written must match the size computed in the first pass.
        check(outIndex == decodedSize)
        return result
    }
}
