/*
 * Bundles many unrelated callback roles into one class whose single mutable value field holds
 * whatever object a constructor or caller put there. Most methods begin by casting value to the
 * type they need, so an instance serves only the roles that match what it holds; any other call
 * fails at its cast. The companion caches one instance that wraps sign-in storage, and it parses
 * path-data strings into path nodes while growing a FloatArray held in another instance's value.
 * The other groups work on different objects: fling decay from a FlingCalculator, byte reads from
 * an InputStream, pass-through vector animation calls, and order-details request results pushed
 * into an OrderDetailsFragment through its presenter.
 */
package app.dispatch3

import accessibility.ViewAction
import anim.VectorAnimationDelegate
import animcore.AnimState
import animcore.AnimVector
import animcore.AnimationLookup
import animcore.AnimationStates
import animcore.ArcSegment
import animcore.DecaySpec
import animcore.FixedIndexedAnimation
import animcore.FloatDecay
import animcore.IndexedAnimation
import animcore.VectorAnimation
import android.content.Context
import android.graphics.Typeface
import android.os.Environment
import android.text.Html
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import app.advert.ApiUrls
import app.bridge.BaseFragment
import cache.ModelCache
import client.ApiClient
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser.Reader.EndOfFileException
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.internal.measurement.E1_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import config.RemoteSettings
import connection.ConnectionFailedRelay
import content.ContentTypeMatcher
import content.MimeType
import coroutines.Coroutines
import fling.FlingCalculator
import fling.FlingConstants
import fling.FlingDefaults
import fling.FlingInfo
import fling.FlingResult
import fling.FlingSplines
import foundation.OrderDetailsPresenter
import foundation.ScrollTarget
import app.booking.CommonUtils
import gmsclient.ConnectionFailedCallback
import gmsclient.ReportCallbacks
import gmsclient.ServiceClient
import imageheader.ByteReader
import images.ImageLoader
import insets.InsetsListener
import insets.WindowInsetsWrapper
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Objects
import java.util.concurrent.locks.ReentrantLock
import kotlin.jvm.functions.Function0
import loaders.CachedModelLoader
import logging.MessageLogger
import logs.LogSink
import logs.LogSinks
import modelload.Loader
import modelload.LoaderFactory
import modelload.MultiLoaderFactory
import network.ApiObject
import network.RequestListener
import network.ResponseListener
import options.KeyUpdater
import orderdetails.OrderDetailsFragment
import orderdetails.PaymentSuccessDialog
import orderdetails.RequestSentDialog
import org.json.JSONException
import pathnodes.ArcToNode
import pathnodes.ClosePath
import pathnodes.CurveToNode
import pathnodes.FloatParserTables
import pathnodes.HorizontalToNode
import pathnodes.LineToNode
import pathnodes.MoveToNode
import pathnodes.QuadToNode
import pathnodes.ReflectiveCurveToNode
import pathnodes.ReflectiveQuadToNode
import pathnodes.RelativeArcToNode
import pathnodes.RelativeCurveToNode
import pathnodes.RelativeHorizontalToNode
import pathnodes.RelativeLineToNode
import pathnodes.RelativeMoveToNode
import pathnodes.RelativeQuadToNode
import pathnodes.RelativeReflectiveCurveToNode
import pathnodes.RelativeReflectiveQuadToNode
import pathnodes.RelativeVerticalToNode
import pathnodes.VerticalToNode
import payment.PaymentFragment
import popup.PopupPositioner
import responses.ResponseLog
import results.ResultCallback
import ru.zalrorio.app.dataclasses.CancellationFeeStatus
import ru.zalrorio.app.dataclasses.FirstPayementDefinition
import ru.zalrorio.app.dataclasses.Hotel
import ru.zalrorio.app.dataclasses.LKOrder
import ru.zalrorio.app.dataclasses.Order
import ru.zalrorio.app.dataclasses.Route
import ru.zalrorio.app.dataclasses.Tour
import ru.zalrorio.app.dataclasses.UniversalObject
import ru.zalrorio.app.managers.UIManager
import ru.zalrorio.app.utils.CustomTypefaceSpan
import ru.zalrorio.app.widgets.ScrollViewExt
import session.SessionStore
import sheet.EdgeCallback
import sheet.SheetDialog
import snapping.RemainingListener
import snapping.SnapAnimations
import snapping.SnapBehavior
import snapping.SnapOutcome
import suppliers.SuspendSupplier
import textutil.TextChecks
import unit.DensityScale
import unit.IntBounds
import unit.LayoutDir
import unit.PackedOffset
import work.SyncBlock
import work.SyncTask

/**
 * Every role reads the same value field, which is public, mutable and untyped. Constructors seed
 * it, parsePathData swaps in a larger FloatArray, and callers may assign it directly. Before
 * calling a method, make sure value holds that method's type. A wrong type fails at the cast with
 * ClassCastException, and a null fails there as well, because no method checks value for null
 * first. One instance can serve several interfaces only when they expect the same object, such as
 * the order presenter shared by onPageLoaded, onObjectLoaded and onFiltersUpdated.
 */
public final class MultiDispatcher(@JvmField var value: Any?) : AnimationLookup, LoaderFactory, VectorAnimation,
    FloatDecay, InsetsListener, ViewAction, ResultCallback, KeyUpdater, PopupPositioner, SnapBehavior,
    RequestListener, ResponseListener, ContentTypeMatcher, MessageLogger, ByteReader, SuspendSupplier,
    ReportCallbacks, ConnectionFailedCallback {

    /**
     * Holds the cached dispatcher used for sign-in storage, plus the path-data parser. The parser
     * works on a FloatArray passed in through another dispatcher's value, not on the cached one.
     */
    companion object {
        /**
         * loadInstance writes this after it has read the storage and the saved options, and later
         * calls return it as is. Because it is a public JvmField, code outside the synchronized
         * accessors can also set or clear it.
         */
        @JvmField
        var instance: MultiDispatcher? = null

        /*
         * Parses SVG-like path data into path nodes; the parsed numbers are
         * collected in the float buffer held by [h].
         */
        @JvmStatic
        fun parsePathData(h: MultiDispatcher, str: String): ArrayList<Any> {
            // Nodes are appended in the order their commands appear. A command that repeats its
            // argument group, such as L with four numbers, yields one node per complete group.
            val arrayList = ArrayList<Any>()
            // Characters up to and including the space, which covers tabs and newlines, are
            // trimmed by moving start and end inward. For "  M1 2 " start becomes 2 and end
            // becomes 6, so the loops below see only "M1 2".
            var end = str.length
            var start = 0
            while (start < end && str[start] <= ' ') {
                start++
            }
            while (end > start && str[end - 1] <= ' ') {
                end--
            }
            // Holds how many floats the current command has stored. It is reset for each command
            // that takes numbers; Z and z leave it untouched because they read no numbers.
            var count = 0
            // Each pass finds one command letter, parses the numbers after it into the shared
            // buffer, and turns that buffer into nodes. At the end of the pass, start sits just
            // past the last number consumed.
            while (start < end) {
                var next = 0
                var command = '\u0000'
                // Skip to the next command letter; 'e' belongs to numbers
                while (true) {
                    next = start + 1
                    command = str[start]
                    // OR-ing with 0x20 folds ASCII upper case onto lower case. The product of the
                    // distances to 'z' (122) and 'a' (97) is zero or negative only inside that
                    // range. For 'M' the folded code is 109, giving (109-122)*(109-97) = -156, so
                    // it is a command. For '1' it is 49, giving (-73)*(-48) = 3504, so it is
                    // skipped. Stray characters such as '+' or '#' are passed over silently.
                    val lower = command.code or 0x20
                    if ((lower - 122) * (lower - 97) <= 0 && lower != 101) {
                        break
                    }
                    // Running out of text without finding a letter sets command to NUL. That later
                    // just moves start past the end, so the outer loop stops.
                    if (next >= end) {
                        command = '\u0000'
                        break
                    }
                    start = next
                }
                if (command != '\u0000') {
                    // Z and z carry no numbers, so the number loop is bypassed and start moves
                    // straight to the character after the letter.
                    if ((command.code or 0x20) != 122) {
                        var index = 0
                        while (true) {
                            // Whitespace and control characters before each number are skipped
                            // here; commas are handled after a number instead.
                            if (next < end && str[next] <= ' ') {
                                next++
                                continue
                            }
                            // Upper 32 bits: position after the number, lower 32 bits: float bits (NaN when none)
                            val packed: Long = run parse@{
                                // Reaching the end with nothing left yields NaN at the current
                                // index, so the caller stops collecting numbers for this command.
                                if (next != end) {
                                    var ch = str[next]
                                    // Only '-' is taken as a sign, so a leading '+' finds no
                                    // digits and produces NaN. A '-' followed by the end of text,
                                    // or by anything other than a digit or '.', also produces NaN
                                    // and reports the index just after the '-'.
                                    val negative = ch == '-'
                                    var digitsStart: Int
                                    if (negative) {
                                        digitsStart = next + 1
                                        if (digitsStart == end) {
                                            return@parse (digitsStart.toLong() shl 32) or
                                                (Float.NaN.toRawBits().toLong() and 0xffffffffL)
                                        }
                                        ch = str[digitsStart]
                                        // Subtracting '0' and widening to Char turns digits into
                                        // 0..9 and every other character into 10 or more, since a
                                        // negative difference wraps to a large Char. '7' gives 7,
                                        // while 'x' gives 72.
                                        if ((ch.code - 48).toChar() >= '\n' && ch != '.') {
                                            return@parse (digitsStart.toLong() shl 32) or
                                                (Float.NaN.toRawBits().toLong() and 0xffffffffL)
                                        }
                                    } else {
                                        digitsStart = next
                                    }
                                    // end is the trimmed limit that decides where a number stops.
                                    // strLength is the full length and only guards character
                                    // reads, so peeking one past a trimmed end stays inside the
                                    // string.
                                    val strLength = str.length
                                    var signBits = 0L
                                    var mantissa = 0L
                                    var position = digitsStart
                                    // Integer digits accumulate into mantissa; for "12.5" the loop
                                    // leaves mantissa at 12 with position on the '.'. More than 19
                                    // digits can overflow the Long, which is why digitCount is
                                    // checked against 19 further down.
                                    while (position != end) {
                                        val digit = ch.code - 48
                                        if (digit.toChar() >= '\n') {
                                            break
                                        }
                                        mantissa = mantissa * 10L + digit
                                        if (++position < strLength) {
                                            ch = str[position]
                                            continue
                                        }
                                        ch = '\u0000'
                                    }
                                    // digitCount starts as the number of integer digits and later
                                    // grows by the number of fraction digits, so "12.5" ends with
                                    // 3.
                                    var digitCount = position - digitsStart
                                    var fractionEnd: Int
                                    var exponent = 0
                                    val fractionStart: Int
                                    if (position != end && ch == '.') {
                                        fractionStart = position + 1
                                        fractionEnd = fractionStart
                                        // Four fraction digits at a time
                                        while (end - fractionEnd >= 4) {
                                            // Four UTF-16 chars are packed into the 16-bit lanes
                                            // of one Long. The masked test gives -1 when any of
                                            // them is not a digit. Otherwise the multiply and
                                            // shift produce their four-digit value, which is
                                            // appended to mantissa after multiplying it by 10000.
                                            val chunk = str[fractionEnd].code.toLong() or
                                                (str[fractionEnd + 1].code.toLong() shl 16) or
                                                (str[fractionEnd + 2].code.toLong() shl 32) or
                                                (str[fractionEnd + 3].code.toLong() shl 48)
                                            val shifted = chunk - 13511005043687472L
                                            val fourDigits: Int =
                                                if ((((chunk + 19703549022044230L) or shifted) and 0x7f007f007f007fL.inv()) != 0L) {
                                                    -1
                                                } else {
                                                    ((shifted * 281475406208040961L) ushr 48).toInt()
                                                }
                                            if (fourDigits < 0) {
                                                break
                                            }
                                            mantissa = mantissa * 10000L + fourDigits
                                            fractionEnd += 4
                                        }
                                        // Fraction digits left over after the four-at-a-time loop
                                        // are read one by one until a non-digit or the trimmed
                                        // end.
                                        var fractionChar = '\u0000'
                                        var hasChar: Boolean
                                        if (fractionEnd < strLength) {
                                            fractionChar = str[fractionEnd]
                                            hasChar = true
                                        } else {
                                            hasChar = false
                                        }
                                        // The loop ends at the first non-digit or at end. exponent
                                        // then becomes minus the number of fraction digits, and
                                        // digitCount grows by the same count. For "12.5",
                                        // fractionStart is 3 and fractionEnd is 4, giving exponent
                                        // -1, mantissa 125 and digitCount 3. ch keeps the stopping
                                        // character for the exponent test.
                                        while (true) {
                                            if (hasChar) {
                                                if (fractionEnd != end) {
                                                    val digit = fractionChar.code - 48
                                                    if (digit.toChar() < '\n') {
                                                        mantissa = mantissa * 10L + digit
                                                        if (++fractionEnd < strLength) {
                                                            fractionChar = str[fractionEnd]
                                                            hasChar = true
                                                            continue
                                                        }
                                                        hasChar = false
                                                        continue
                                                    }
                                                }
                                                exponent = fractionStart - fractionEnd
                                                digitCount -= exponent
                                                ch = fractionChar
                                                break
                                            }
                                            // At the physical end of the string, NUL becomes the
                                            // current character. It fails the digit test on the
                                            // next pass, which ends the loop.
                                            fractionChar = '\u0000'
                                            hasChar = true
                                        }
                                    } else {
                                        // Without a '.', the fraction is empty; it starts and ends
                                        // where the integer digits stopped, and exponent stays 0.
                                        fractionStart = position
                                        fractionEnd = fractionStart
                                        exponent = 0
                                    }
                                    // A number with no digits at all, such as "." or "-.",
                                    // produces NaN. It still reports the index after the dot, so
                                    // those characters are consumed.
                                    if (digitCount == 0) {
                                        (fractionEnd.toLong() shl 32) or (Float.NaN.toRawBits().toLong() and 0xffffffffL)
                                    } else {
                                        var expEnd: Int
                                        var explicitExponent: Int
                                        // 'e' or 'E' (101 once folded) starts an explicit
                                        // exponent, which may be signed. Its value is added to the
                                        // fraction's negative exponent, so "1.5e3" gives mantissa
                                        // 15 and exponent -1 + 3 = 2.
                                        if ((ch.code or 0x20) == 101) {
                                            expEnd = fractionEnd + 1
                                            val signChar = if (expEnd < strLength) str[expEnd] else '\u0000'
                                            val expNegative = signChar == '-'
                                            if (expNegative || signChar == '+') {
                                                expEnd = fractionEnd + 2
                                            }
                                            var expChar = str[expEnd].code
                                            explicitExponent = 0
                                            while (expEnd != end) {
                                                expChar -= 48
                                                if (expChar.toChar() >= '\n') {
                                                    break
                                                }
                                                // The explicit exponent stops growing once it
                                                // reaches 1024, so long exponent strings are
                                                // consumed without overflowing Int. The largest
                                                // value kept is 1023*10+9 = 10239.
                                                if (explicitExponent < 1024) {
                                                    explicitExponent = explicitExponent * 10 + expChar
                                                }
                                                expChar = if (++expEnd < strLength) str[expEnd].code else 0
                                            }
                                            if (expNegative) {
                                                explicitExponent = -explicitExponent
                                            }
                                            exponent += explicitExponent
                                        } else {
                                            expEnd = fractionEnd
                                            explicitExponent = 0
                                        }
                                        var truncated: Boolean
                                        // Above 19 digits the mantissa may have overflowed, so
                                        // leading zeros and the dot are first discounted. An input
                                        // with many leading zeros followed by a few digits keeps
                                        // the mantissa already built.
                                        if (digitCount > 19) {
                                            val significandStart = digitsStart
                                            var zeroChar = str[significandStart]
                                            // Leading zeros and the dot don't count as significant digits
                                            while (expEnd != end && (zeroChar == '0' || zeroChar == '.')) {
                                                if (zeroChar == '0') {
                                                    digitCount--
                                                }
                                                digitsStart++
                                                zeroChar = if (digitsStart < strLength) str[digitsStart] else '\u0000'
                                            }
                                            // With more than 19 significant digits, the mantissa
                                            // is rebuilt from the start until it reaches 10^18,
                                            // and truncated is set so the fast path is skipped.
                                            // For 25 integer digits starting with 1, the loop
                                            // stops after 19 of them, and exponent becomes 25 - 19
                                            // = 6 plus any explicit exponent.
                                            if (digitCount > 19) {
                                                var idx = significandStart
                                                var digitChar = str[idx]
                                                mantissa = 0L
                                                while (idx != position) {
                                                    if (mantissa.toULong() >= 1000000000000000000UL) {
                                                        break
                                                    }
                                                    mantissa = mantissa * 10L + (digitChar.code - 48)
                                                    idx++
                                                    digitChar = if (idx < strLength) str[idx] else '\u0000'
                                                }
                                                if (mantissa.toULong() >= 1000000000000000000UL) {
                                                    truncated = true
                                                    exponent = position - idx + explicitExponent
                                                } else {
                                                    // When the integer digits run out before 10^18 is
                                                    // reached, fraction digits keep being taken.
                                                    // exponent becomes minus the number of fraction
                                                    // digits used, plus the explicit exponent.
                                                    var fracChar = str[fractionStart]
                                                    var fracIdx = fractionStart
                                                    while (fracIdx != fractionEnd && mantissa.toULong() < 1000000000000000000UL) {
                                                        mantissa = mantissa * 10L + (fracChar.code - 48)
                                                        fracChar = if (++fracIdx < strLength) str[fracIdx] else '\u0000'
                                                    }
                                                    truncated = true
                                                    exponent = fractionStart - fracIdx + explicitExponent
                                                }
                                            } else {
                                                truncated = false
                                            }
                                        } else {
                                            truncated = false
                                        }
                                        // Fast path: exact mantissa and a small power of ten
                                        if (-10 <= exponent && exponent < 11 && !truncated) {
                                            if (mantissa.toULong() <= 16777216UL) {
                                                val f = mantissa.toFloat()
                                                val powers = FloatParserTables.powersOfTen
                                                var result = if (exponent < 0) {
                                                    f / powers[-exponent]
                                                } else {
                                                    f * powers[exponent]
                                                }
                                                if (negative) {
                                                    result = -result
                                                }
                                                return@parse (expEnd.toLong() shl 32) or
                                                    (result.toRawBits().toLong() and 0xffffffffL)
                                            }
                                        }
                                        // Nonzero mantissas outside the fast path go through a
                                        // 64-bit multiply with a table entry chosen by the decimal
                                        // exponent. Exponents below -126, or 128 and up, skip that
                                        // and reparse the text with String.toFloat. A zero
                                        // mantissa skips all of this and returns a signed zero, so
                                        // "-0" and "-0.0" keep the negative sign.
                                        if (mantissa != 0L) {
                                            val positionBits: Long
                                            val floatBits: Int
                                            if (-126 <= exponent && exponent < 128) {
                                                val factor = FloatParserTables.mantissas[exponent + 325]
                                                // The mantissa is shifted left until its top bit is
                                                // set. The upper 64 bits of its product with the
                                                // table entry are built from four 32-bit partial
                                                // products, with the low halves carried into the
                                                // high sum.
                                                val leadingZeros = java.lang.Long.numberOfLeadingZeros(mantissa)
                                                val shifted = mantissa shl leadingZeros
                                                val low = shifted and 0xffffffffL
                                                val high = shifted ushr 32
                                                val factorLow = factor and 0xffffffffL
                                                val factorHigh = factor ushr 32
                                                val cross = factorHigh * low
                                                val product = high * factorHigh +
                                                    ((high * factorLow + ((low * factorLow) ushr 32) + (cross and 0xffffffffL)) ushr 32) +
                                                    (cross ushr 32)
                                                // The product's top bit decides whether 9 or 10 low
                                                // bits are dropped, which leaves the leading
                                                // significant bits in mantissaBits. lowBits keeps
                                                // the nine bits just below them for the rounding
                                                // check.
                                                val upperBit = (product ushr 63).toInt()
                                                val mantissaBits = product ushr (upperBit + 9)
                                                var shift = leadingZeros + (upperBit xor 1)
                                                val lowBits = product and 0x1ffL
                                                // If the nine dropped bits are all ones (511), or
                                                // all zero while the kept bits end in binary 01, the
                                                // result is not trusted and the text is reparsed
                                                // with String.toFloat. Otherwise rounding goes
                                                // ahead.
                                                if (lowBits != 511L && (lowBits != 0L || (mantissaBits and 3L) != 1L)) {
                                                    // Adding one and halving rounds to 53 bits. If that
                                                    // carries up to 2^53, the value is reset to 2^52 and
                                                    // shift drops by one, which raises the binary
                                                    // exponent by one.
                                                    var rounded = (mantissaBits + 1L) ushr 1
                                                    if (rounded >= 9007199254740992L) {
                                                        shift--
                                                        rounded = 4503599627370496L
                                                    }
                                                    // Clearing bit 52 leaves the 52 stored fraction bits
                                                    // of a double, since that leading bit is implicit in
                                                    // the format.
                                                    val fraction = rounded and 0x10000000000000L.inv()
                                                    // The decimal exponent is scaled to a binary one
                                                    // with a fixed-point multiply and a right shift by
                                                    // 16. It is then offset by constants and by the
                                                    // normalization shift.
                                                    val biasedExponent = ((exponent * 217706L) shr 16) + 1024 + 63 - shift
                                                    // Only biased exponents from 1 to 2046, which are
                                                    // normal doubles, are assembled directly. Zero,
                                                    // subnormal and infinite cases reparse the text with
                                                    // String.toFloat.
                                                    if (biasedExponent >= 1L && biasedExponent <= 2046L) {
                                                        val bits = (biasedExponent shl 52) or fraction
                                                        if (negative) {
                                                            signBits = Long.MIN_VALUE
                                                        }
                                                        // The sign bit is set only for negative input. The
                                                        // double is then narrowed to float, so rounding
                                                        // happens once at double precision and again at
                                                        // float precision.
                                                        val f = Double.fromBits(bits or signBits).toFloat()
                                                        positionBits = expEnd.toLong() shl 32
                                                        floatBits = f.toRawBits()
                                                    } else {
                                                        // Each fallback reparses the substring from next,
                                                        // which includes a leading '-', through expEnd. The
                                                        // same characters are therefore consumed whichever
                                                        // route is taken.
                                                        val text = str.substring(next, expEnd)
                                                        val parsed = text.toFloat()
                                                        positionBits = expEnd.toLong() shl 32
                                                        floatBits = parsed.toRawBits()
                                                    }
                                                } else {
                                                    val text = str.substring(next, expEnd)
                                                    val parsed = text.toFloat()
                                                    positionBits = expEnd.toLong() shl 32
                                                    floatBits = parsed.toRawBits()
                                                }
                                            } else {
                                                val text = str.substring(next, expEnd)
                                                val parsed = text.toFloat()
                                                positionBits = expEnd.toLong() shl 32
                                                floatBits = parsed.toRawBits()
                                            }
                                            positionBits or (floatBits.toLong() and 0xffffffffL)
                                        } else {
                                            (expEnd.toLong() shl 32) or
                                                ((if (negative) -0.0f else 0.0f).toRawBits().toLong() and 0xffffffffL)
                                        }
                                    }
                                } else {
                                    (next.toLong() shl 32) or (Float.NaN.toRawBits().toLong() and 0xffffffffL)
                                }
                            }
                            // The returned index becomes the next scan position, whether or not a
                            // number was read.
                            next = (packed ushr 32).toInt()
                            val number = Float.fromBits((packed and 0xffffffffL).toInt())
                            // Numbers go into the FloatArray held by h, which must already be a
                            // FloatArray with at least one slot. Once a write fills the last slot,
                            // the array is doubled and stored back into h.value, so the next write
                            // always has room. With size 4, writing index 3 makes count 4 and
                            // swaps in an array of 8.
                            if (!number.isNaN()) {
                                val buffer = h.value as FloatArray
                                count = index + 1
                                buffer[index] = number
                                if (count >= buffer.size) {
                                    val grown = FloatArray(count * 2)
                                    h.value = grown
                                    System.arraycopy(buffer, 0, grown, 0, buffer.size)
                                }
                            } else {
                                // NaN means no number was found here, so count stays at the
                                // numbers already stored and the loop ends below.
                                count = index
                            }
                            // Commas directly after a number are skipped; any whitespace after
                            // them is handled at the top of the next pass.
                            while (next < end && str[next] == ',') {
                                next++
                            }
                            if (next >= end || number.isNaN()) {
                                break
                            }
                            index = count
                        }
                    }
                    // start now points at the character that stopped number parsing, usually the
                    // next command letter.
                    start = next
                    // The buffer is read again from h because growing it replaced h.value. The
                    // local copy from the number loop may be the old, shorter array.
                    val fArr = h.value as FloatArray
                    // Each command consumes whole groups of its arity and silently drops a
                    // trailing partial group. L with five numbers yields two LineToNode objects
                    // and ignores the fifth. Upper-case letters build absolute nodes and
                    // lower-case letters build relative ones.
                    when (command) {
                        'A' -> {
                            var i8 = 0
                            while (i8 <= count - 7) {
                                // The fourth and fifth values of each seven-number arc group
                                // become the two flags, true whenever the value is not zero.
                                arrayList.add(ArcToNode(fArr[i8], fArr[i8 + 1], fArr[i8 + 2], fArr[i8 + 3].compareTo(0.0f) != 0, fArr[i8 + 4].compareTo(0.0f) != 0, fArr[i8 + 5], fArr[i8 + 6]))
                                i8 += 7
                            }
                        }

                        'C' -> {
                            var i9 = 0
                            while (i9 <= count - 6) {
                                arrayList.add(CurveToNode(fArr[i9], fArr[i9 + 1], fArr[i9 + 2], fArr[i9 + 3], fArr[i9 + 4], fArr[i9 + 5]))
                                i9 += 6
                            }
                        }

                        'H' -> {
                            var i7 = 0
                            while (i7 <= count - 1) {
                                arrayList.add(HorizontalToNode(fArr[i7]))
                                i7 += 1
                            }
                        }

                        'L' -> {
                            var i9 = 0
                            while (i9 <= count - 2) {
                                arrayList.add(LineToNode(fArr[i9], fArr[i9 + 1]))
                                i9 += 2
                            }
                        }

                        'M' -> {
                            // After M, the first pair is the move and every later pair becomes a
                            // line. Fewer than two numbers add nothing.
                            if (count - 2 >= 0) {
                                arrayList.add(MoveToNode(fArr[0], fArr[1]))
                                var i10 = 2
                                while (i10 <= count - 2) {
                                    arrayList.add(LineToNode(fArr[i10], fArr[i10 + 1]))
                                    i10 += 2
                                }
                            }
                        }

                        'Q' -> {
                            var i11 = 0
                            while (i11 <= count - 4) {
                                arrayList.add(QuadToNode(fArr[i11], fArr[i11 + 1], fArr[i11 + 2], fArr[i11 + 3]))
                                i11 += 4
                            }
                        }

                        'S' -> {
                            var i12 = 0
                            while (i12 <= count - 4) {
                                arrayList.add(ReflectiveCurveToNode(fArr[i12], fArr[i12 + 1], fArr[i12 + 2], fArr[i12 + 3]))
                                i12 += 4
                            }
                        }

                        'T' -> {
                            var i13 = 0
                            while (i13 <= count - 2) {
                                arrayList.add(ReflectiveQuadToNode(fArr[i13], fArr[i13 + 1]))
                                i13 += 2
                            }
                        }

                        'V' -> {
                            var i7 = 0
                            while (i7 <= count - 1) {
                                arrayList.add(VerticalToNode(fArr[i7]))
                                i7 += 1
                            }
                        }

                        'Z', 'z' -> {
                            // Both cases add the same shared ClosePath.INSTANCE.
                            arrayList.add(ClosePath.INSTANCE)
                        }

                        'a' -> {
                            var i14 = 0
                            while (i14 <= count - 7) {
                                arrayList.add(RelativeArcToNode(fArr[i14], fArr[i14 + 1], fArr[i14 + 2], fArr[i14 + 3].compareTo(0.0f) != 0, fArr[i14 + 4].compareTo(0.0f) != 0, fArr[i14 + 5], fArr[i14 + 6]))
                                i14 += 7
                            }
                        }

                        'c' -> {
                            var i15 = 0
                            while (i15 <= count - 6) {
                                arrayList.add(RelativeCurveToNode(fArr[i15], fArr[i15 + 1], fArr[i15 + 2], fArr[i15 + 3], fArr[i15 + 4], fArr[i15 + 5]))
                                i15 += 6
                            }
                        }

                        'h' -> {
                            var i7 = 0
                            while (i7 <= count - 1) {
                                arrayList.add(RelativeHorizontalToNode(fArr[i7]))
                                i7 += 1
                            }
                        }

                        'l' -> {
                            var i16 = 0
                            while (i16 <= count - 2) {
                                arrayList.add(RelativeLineToNode(fArr[i16], fArr[i16 + 1]))
                                i16 += 2
                            }
                        }

                        'm' -> {
                            // Works like M but relative: the first pair is a relative move and the
                            // remaining pairs are relative lines.
                            if (count - 2 >= 0) {
                                arrayList.add(RelativeMoveToNode(fArr[0], fArr[1]))
                                var i17 = 2
                                while (i17 <= count - 2) {
                                    arrayList.add(RelativeLineToNode(fArr[i17], fArr[i17 + 1]))
                                    i17 += 2
                                }
                            }
                        }

                        'q' -> {
                            var i18 = 0
                            while (i18 <= count - 4) {
                                arrayList.add(RelativeQuadToNode(fArr[i18], fArr[i18 + 1], fArr[i18 + 2], fArr[i18 + 3]))
                                i18 += 4
                            }
                        }

                        's' -> {
                            var i19 = 0
                            while (i19 <= count - 4) {
                                arrayList.add(RelativeReflectiveCurveToNode(fArr[i19], fArr[i19 + 1], fArr[i19 + 2], fArr[i19 + 3]))
                                i19 += 4
                            }
                        }

                        't' -> {
                            var i20 = 0
                            while (i20 <= count - 2) {
                                arrayList.add(RelativeReflectiveQuadToNode(fArr[i20], fArr[i20 + 1]))
                                i20 += 2
                            }
                        }

                        'v' -> {
                            var i7 = 0
                            while (i7 <= count - 1) {
                                arrayList.add(RelativeVerticalToNode(fArr[i7]))
                                i7 += 1
                            }
                        }

                        else -> {
                            // Letters that pass the command test but have no branch, such as 'B'
                            // or 'x', stop parsing with IllegalArgumentException. 'e' and 'E'
                            // never reach here, because the letter scan excludes them.
                            throw IllegalArgumentException("Unknown command for: $command")
                        }
                    }
                } else {
                    // With no command found, next is at or past end, so this assignment ends the
                    // outer loop.
                    start = next
                }
            }
            return arrayList
        }

        @Synchronized
        @JvmStatic
        public fun getInstance(context: Context): MultiDispatcher {
            // The application context is passed on, so the cached instance is built from the
            // app-wide context rather than from the caller's activity or service.
            return loadInstance(context.applicationContext)
        }

        @Synchronized
        @JvmStatic
        public fun loadInstance(context: Context): MultiDispatcher {
            // Later calls return the cached dispatcher without reading storage again.
            val current = instance
            if (current != null) {
                return current
            }
            // A new dispatcher wraps the SignInStorage for this context. readDefaultAccount is
            // called on that storage before the default account key is looked up.
            val multiDispatcher = MultiDispatcher()
            val storage = SignInStorage.getInstance(context)
            multiDispatcher.value = storage
            storage.readDefaultAccount()

            // Saved sign-in options are read only when a default account key is present. They are
            // stored under a key built from "googleSignInOptions" and that account key.
            val accountKey = storage.getValue("defaultGoogleSignInAccount")
            if (!TextUtils.isEmpty(accountKey)) {
                val options = storage.getValue(SignInStorage.keyFor("googleSignInOptions", accountKey))
                if (options != null) {
                    // A JSONException from parsing the saved options is swallowed, so stored data
                    // that fails to parse does not block creating the instance. Other exceptions
                    // still propagate.
                    try {
                        GoogleSignInOptions.e(options)
                    } catch (e: JSONException) {
                    }
                }
            }
            // The instance is published only after setup succeeds. An exception before this point
            // leaves instance null, and the next call tries again.
            instance = multiDispatcher
            return multiDispatcher
        }
    }

    /**
     * Leaves value null, so it must be assigned before calling any method that casts it.
     */
    constructor() : this(null as Any?)

    /**
     * Rejects a null client from Java callers with NullPointerException, then stores the client
     * for onReportServiceBinding.
     */
    constructor(client: ServiceClient) : this(null as Any?) {
        Objects.requireNonNull(client)
        value = client
    }

    /**
     * Builds the FlingCalculator used by the fling methods. Friction comes from FlingDefaults, and
     * the physical coefficient scales with screen density. For a density of 2 the coefficient is 2
     * * 386.0878 * 160 * 0.84, about 103,780.
     */
    constructor(density: DensityScale) : this(null as Any?) {
        val friction = FlingDefaults.friction
        val calculator = FlingCalculator()
        calculator.friction = friction
        val scale = density.getDensity()
        val rate = FlingConstants.decelerationRate
        calculator.physicalCoefficient = scale * 386.0878f * 160.0f * 0.84f
        value = calculator
    }

    /**
     * Builds the arc segments between consecutive key times.
     */
    constructor(modes: IntArray, times: FloatArray, points: Array<FloatArray>) : this(null as Any?) {
        // There is one segment per pair of consecutive key times, so times of size 3 give 2
        // segments. modes needs at least that many entries, and points needs one more.
        val segmentCount = times.size - 1
        val segments = arrayOfNulls<Array<ArcSegment?>>(segmentCount)
        var toggle = 1
        var mode = 1
        var i = 0
        while (i < segmentCount) {
            // Mode codes map as 0 to 3, 1 to 1, 2 to 2, 4 to 4 and 5 to 5. Code 3 alternates
            // between 2 and 1 using toggle, which persists across segments and is reset by codes 1
            // and 2. Unknown codes reuse the previous mode. Modes [3, 3, 3] give 2, 1, 2.
            when (modes[i]) {
                0 -> mode = 3
                1 -> {
                    toggle = 1
                    mode = toggle
                }
                2 -> {
                    toggle = 2
                    mode = toggle
                }
                3 -> {
                    toggle = if (toggle != 1) 1 else 2
                    mode = toggle
                }
                4 -> mode = 4
                5 -> mode = 5
            }
            val from = points[i]
            val to = points[i + 1]
            val startTime = times[i]
            val endTime = times[i + 1]
            // Each point array is split into x,y pairs, and one ArcSegment is built per pair
            // between the two key times. It takes its end point from the same pair in the next
            // key's array, so a point array of 4 values gives a row of 2 segments.
            val pairCount = from.size / 2 + from.size % 2
            val row = arrayOfNulls<ArcSegment>(pairCount)
            var j = 0
            while (j < pairCount) {
                val k = j * 2
                row[j] = ArcSegment(mode, startTime, endTime, from[k], from[k + 1], to[k], to[k + 1])
                j++
            }
            segments[i] = row
            i++
        }
        // value ends up as an array indexed first by time segment and then by coordinate pair.
        value = segments
    }

    /**
     * The type code chooses what value holds: 11 gives the 4-byte buffer that updateDigest writes
     * into, 26 gives a log sink from LogSinks, and any other code gives a ModelCache of 13 that
     * build wraps.
     */
    constructor(type: Int) : this(null as Any?) {
        when (type) {
            11 -> value = ByteBuffer.allocate(4)
            26 -> value = LogSinks.forClass(ApiClient::class.java)
            else -> value = ModelCache(13)
        }
    }

    /**
     * Needs value to be the SignInStorage set by loadInstance. The edit runs under the storage's
     * own ReentrantLock, which is released in finally even if the edit throws. The cached instance
     * in the companion stays in place.
     */
    @Synchronized
    fun clearStorage() {
        val storage = value as SignInStorage
        val lock: ReentrantLock = storage.lock
        lock.lock()
        try {
            storage.prefs.edit().clear().apply()
        } finally {
            lock.unlock()
        }
    }

    /**
     * Reads repeatedly until byteCount bytes are in buffer or the stream ends, and returns the
     * count actually read, which can be short at end of stream. EndOfFileException is thrown only
     * when the stream ended before a single byte arrived. With byteCount 4 and two bytes left it
     * returns 2; with byteCount 0 it returns 0 without reading.
     */
    override fun readFully(byteCount: Int, buffer: ByteArray): Int {
        var total = 0
        var read = 0
        while (total < byteCount) {
            read = (value as InputStream).read(buffer, total, byteCount - total)
            if (read == -1) {
                break
            }
            total += read
        }
        if (total == 0 && read == -1) {
            throw EndOfFileException()
        }
        return total
    }

    override fun matchesContentType(contentType: MimeType): Boolean {
        // The caller's type is the receiver of matches and the stored type is its argument.
        return contentType.matches(value as MimeType)
    }

    override fun onApplyInsets(view: View, insets: WindowInsetsWrapper): WindowInsetsWrapper {
        val dialog = value as SheetDialog
        val previous = dialog.edgeCallback
        // The old edge callback is removed before a new one is made, so repeated insets passes
        // leave exactly one of these callbacks in the behavior's callback list.
        if (previous != null) {
            dialog.behavior.removeBottomSheetCallback(previous)
        }
        // The new callback is built from the dialog's container and the current insets. It is
        // saved on the dialog so the next pass can remove it, and attached to the dialog's window
        // before being registered.
        val created = EdgeCallback(dialog.container, insets)
        dialog.edgeCallback = created
        created.attachWindow(dialog.window)
        val behavior: BottomSheetBehavior<*> = dialog.behavior
        val current = dialog.edgeCallback
        // addBottomSheetCallback keeps the same callback from being added twice.
        behavior.addBottomSheetCallback(current)
        // The insets are returned unchanged.
        return insets
    }

    /**
     * Returns the fling's velocity at the given play time. Nanoseconds are cut to milliseconds and
     * divided by the fling duration to pick a spline point. The spline's velocity coefficient
     * times distance per duration is then scaled by 1000 to per-second units: distance 500 over
     * 250 ms with coefficient 0.5 gives 0.5 * 500 / 250 * 1000 = 1000. The sign follows the
     * initial velocity, so zero velocity gives 0.
     */
    override fun getAnimationValue(playTimeNanos: Long, initialVelocity: Float): Float {
        val playTimeMillis = playTimeNanos / 1000000L
        val info: FlingInfo = (value as FlingCalculator).flingInfo(initialVelocity)
        val duration = info.duration
        val result: FlingResult = FlingSplines.compute(if (duration > 0L) playTimeMillis.toFloat() / duration else 1.0f)
        return Math.signum(info.initialVelocity) * result.velocityCoefficient * info.distance / duration * 1000.0f
    }

    override fun valueFromNanos(playTimeNanos: Long, initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): AnimVector {
        // Passes straight through to the VectorAnimationDelegate in value, as durationNanos,
        // velocityFromNanos and endVelocity also do.
        return (value as VectorAnimationDelegate).valueFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    override fun isInfinite(): Boolean {
        // The cast only checks that value is a VectorAnimationDelegate; the answer is fixed at
        // false.
        value as VectorAnimationDelegate
        return false
    }

    /**
     * Forwards the result to the ConnectionFailedRelay held in value.
     */
    override fun onConnectionFailed(result: ConnectionResult) {
        (value as ConnectionFailedRelay).onConnectionFailed(result)
    }

    override fun onReportServiceBinding(result: ConnectionResult) {
        // When the result's b equals 0, the ServiceClient in value is asked for the service with
        // its own scopes and a null first argument. Otherwise the failure goes to the client's
        // failedListener if one is set, and is dropped if none is.
        val success = result.b == 0
        val client = value as ServiceClient
        if (success) {
            client.requestService(null, client.getScopes())
            return
        }
        val listener = client.failedListener
        listener?.onConnectionFailed(result)
    }

    override suspend fun supply(): Any? {
        // Wraps the task's source in a SyncBlock with 0 and returns whatever Coroutines.runScoped
        // produces.
        val task = value as SyncTask
        return Coroutines.runScoped(SyncBlock(task.source, 0))
    }

    override fun build(factory: MultiLoaderFactory): Loader {
        // Builds a CachedModelLoader over the ModelCache that the Int constructor's default branch
        // put in value.
        return CachedModelLoader(value as ModelCache)
    }

    override fun perform(view: View): Boolean {
        // The index comes from the view passed in, but the page change goes to the pager held in
        // value. The action always reports true, even when user input is disabled and nothing moves.
        val target = (view as ViewPager2).currentItem - 1
        // The pager's target is the page before the one shown by the passed view; on the first
        // page that target is -1.
        val pager = (value as com.google.firebase.messaging.r_2).d as ViewPager2
        if (pager.isUserInputEnabled) {
            pager.setCurrentItem(target, true)
        }
        return true
    }

    /**
     * ResponseLog receives this dispatcher, the response and the URL on every call, whatever the
     * URL contains.
     */
    override fun logResponse(response: String, url: String) {
        if (url.contains("accountOrderById")) {
            var i = 0
            while (i < response.length) {
                i += 1500
            }
        }
        ResponseLog.log(this, response, url)
    }

    override fun get(index: Int): IndexedAnimation {
        // Returns the same FixedIndexedAnimation from value whatever index is passed.
        return value as FixedIndexedAnimation
    }

    override suspend fun animateTo(
        scope: ScrollTarget,
        offset: Float,
        velocity: Float,
        onRemaining: RemainingListener
    ): SnapOutcome {
        // The decay starts from 0 with the given velocity; 28 is passed to AnimationStates.create
        // as is.
        val offsetValue: Float = offset
        val velocityValue: Float = velocity
        val state: AnimState = AnimationStates.create(0.0f, velocityValue, 28)
        // The target takes its size from the offset and its direction from the velocity: offset
        // -120 with velocity 800 gives 120. A velocity of 0 gives a target of 0. value must be the
        // DecaySpec that runs the animation.
        val distance = Math.abs(offsetValue)
        return SnapAnimations.animateDecay(
            scope,
            Math.signum(velocityValue) * distance,
            offsetValue,
            state,
            value as DecaySpec,
            onRemaining
        ) as SnapOutcome
    }

    override fun durationNanos(initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): Long {
        return (value as VectorAnimationDelegate).durationNanos(initialValue, targetValue, initialVelocity)
    }

    override fun onActivityResult(result: Any) {
        // Result code -1 is Activity.RESULT_OK, and only then is the PaymentFragment's dialog
        // dismissed; cancelled or other results leave it open.
        if ((result as ActivityResult).resultCode == -1) {
            (value as PaymentFragment).dialog.dismiss()
        }
    }

    override fun updateDigest(keyBytes: ByteArray, option: Any?, digest: MessageDigest) {
        // A null option returns before the digest is touched, and a non-null option that is not an
        // Int fails the cast. The key bytes go in first, then the option as four big-endian bytes
        // (ByteBuffer's default order), so option 1 adds 00 00 00 01.
        val integer = option as Int? ?: return
        digest.update(keyBytes)
        // The shared 4-byte buffer from the Int constructor is locked while it is rewound to 0,
        // filled and read, so calls on the same buffer do not interleave their bytes. array()
        // returns the whole backing array.
        synchronized(value as ByteBuffer) {
            ((value as ByteBuffer) as Buffer).position(0)
            digest.update((value as ByteBuffer).putInt(integer).array())
        }
    }

    override fun velocityFromNanos(playTimeNanos: Long, initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): AnimVector {
        return (value as VectorAnimationDelegate).velocityFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    override fun getMinimumSize(): Float {
        // Returns a fixed minimum of 0.
        return 0.0f
    }

    override fun computeLayoutOffset(
        anchorBounds: IntBounds,
        windowSize: Long,
        layoutDirection: LayoutDir,
        popupContentSize: Long
    ): Long {
        // The offset is fetched from the Function0 in value on each call, so later changes to it
        // are picked up. The offset and both sizes pack x in the upper 32 bits and y in the lower
        // 32 bits. An offset of (10 shl 32) or 20 shifts x by 10 and y by 20.
        val offset = ((value as Function0<*>).invoke() as PackedOffset).packed
        // x is computed from the shifted anchor left, the content width, the window width and
        // whether the layout is left-to-right. y is computed from the shifted anchor top, the
        // content height and the window height, with true. The two Int results are packed back
        // into one Long, and y is masked so its sign does not spill into x.
        return (E1_2.j(
            anchorBounds.left + (offset shr 32).toInt(),
            (popupContentSize shr 32).toInt(),
            (windowSize shr 32).toInt(),
            layoutDirection == LayoutDir.Ltr
        ).toLong() shl 32) or (E1_2.j(
            anchorBounds.top + (offset and 0xffffffffL).toInt(),
            (popupContentSize and 0xffffffffL).toInt(),
            (windowSize and 0xffffffffL).toInt(),
            true
        ).toLong() and 0xffffffffL)
    }

    override fun readUnsignedShort(): Int {
        // Two bytes are read, high byte first, so 0x12 then 0x34 gives 0x1234 (4660). End of
        // stream on either byte throws EndOfFileException.
        return (readByteAsShort().toInt() shl 8) or readByteAsShort().toInt()
    }

    /**
     * Failure handler for order-details requests. Each URL check stands alone, so a URL that
     * contains more than one of these constants runs every matching branch in turn.
     */
    override fun onPageLoaded(code: Int, url: String) {
        val contains = url.contains(ApiUrls.ORDER_DETAILS)
        val presenter = value as OrderDetailsPresenter
        if (contains) {
            val fragment = presenter.fragment as OrderDetailsFragment
            // A 403 sets result -1 (Activity.RESULT_OK) on the host and finishes it. Any other
            // code shows a load error and leaves the screen open.
            if (code == 403) {
                fragment.hostActivity().setResult(-1)
                fragment.hostActivity().finish()
            } else {
                UIManager.showLoadError(fragment.activity)
            }
        }

        if (url.contains(ApiUrls.ORDER_INFO)) {
            val fragment = presenter.fragment as OrderDetailsFragment
            // An order-info failure also clears SessionStore before the same 403-or-error
            // handling.
            SessionStore.clear()
            if (code == 403) {
                fragment.hostActivity().setResult(-1)
                fragment.hostActivity().finish()
            } else {
                UIManager.showLoadError(fragment.activity)
            }
        }

        if (url.contains(ApiUrls.ORDER_VOUCHER)) {
            // A voucher download failure shows a download error tagged "order_detail".
            UIManager.showDownloadError(presenter.activity as BaseFragment, "order_detail")
        }

        if (url.contains(ApiUrls.ORDER_PAYMENT)) {
            // The first payment failure only sets paymentChecked; from the second one onward, the
            // processing message is shown.
            if (presenter.paymentChecked) {
                UIManager.showMessage((presenter.fragment as OrderDetailsFragment).activity, "Ваш заказ находится в обработке, оплата невозможна")
            } else {
                presenter.paymentChecked = true
            }
        }

        if (url.contains(ApiUrls.ORDER_REQUEST)) {
            // A PaymentSuccessDialog owned by the order fragment is added with container 0 and tag
            // "success". commitAllowingStateLoss lets the commit go through even after state has
            // been saved, but that change is not kept if state is later restored.
            val supportFragmentManager: FragmentManager = (presenter.activity as BaseFragment).getSupportFragmentManager()
            val transaction = CommonUtils.beginTransaction(supportFragmentManager, supportFragmentManager)
            val dialog = PaymentSuccessDialog()
            dialog.owner = presenter.fragment as OrderDetailsFragment
            transaction.add(0, dialog, "success")
            transaction.commitAllowingStateLoss()
        }

        if (url.contains(ApiUrls.CANCELLATION_FEE)) {
            // With no cancellation fee status stored, the progress bar is hidden; with one, the
            // cancellation request is shown.
            val status = (presenter.order as Order).cancellationFeeStatus
            val fragment = presenter.fragment as OrderDetailsFragment
            if (status == null) {
                fragment.cancelProgressBar.setVisibility(8)
            } else {
                fragment.showCancellationRequest()
            }
        }

        if (url.contains(ApiUrls.ORDER_ACTION)) {
            // An order action failure shows a fixed error message.
            UIManager.showMessage(presenter.activity as BaseFragment, "Произошла ошибка")
        }
    }

    override fun onScrolled(view: ScrollViewExt) {
        // Runs only while the fragment is added. The threshold is 78 dp converted with the display
        // density, so at density 3 it is 234 px. At or beyond it, the header takes the scrolled
        // look with two views shown. Short of it, the header takes the resting look, with one view
        // gone and one invisible.
        val fragment = value as OrderDetailsFragment
        if (fragment.isAdded) {
            val density = fragment.resources.displayMetrics.density.toDouble()
            if (fragment.scrollView.scrollY >= density * 78.0) {
                fragment.voeAccount.setBackgroundColor(-1)
                fragment.ivUserProfilePicture.setImageResource(2131230860)
                fragment.rootView.findViewById<View>(2131361863).setVisibility(0)
                fragment.rootView.findViewById<View>(2131362668).setVisibility(0)
                return
            }
            fragment.voeAccount.setBackgroundResource(2131231428)
            fragment.ivUserProfilePicture.setImageResource(2131231481)
            fragment.rootView.findViewById<View>(2131361863).setVisibility(8)
            fragment.rootView.findViewById<View>(2131362668).setVisibility(4)
        }
    }

    /**
     * Writes the message to the LogSink held in value.
     */
    override fun log(message: String) {
        (value as LogSink).write(message)
    }

    /**
     * Gives the position along the fling: initialValue plus the signed total distance times the
     * spline's distance coefficient at the elapsed fraction. Distance 500, coefficient 0.6,
     * initial value 100 and a positive velocity give 400. A duration of zero or less uses fraction
     * 1.
     */
    override fun getValueAtTime(initialValue: Float, initialVelocity: Float, playTimeNanos: Long): Float {
        val playTimeMillis = playTimeNanos / 1000000L
        val info: FlingInfo = (value as FlingCalculator).flingInfo(initialVelocity)
        val duration = info.duration
        val fraction = if (duration > 0L) playTimeMillis.toFloat() / duration else 1.0f
        return Math.signum(info.initialVelocity) * info.distance * FlingSplines.compute(fraction).distanceCoefficient + initialValue
    }

    /**
     * A negative request skips nothing. When InputStream.skip makes no progress, a single byte is
     * read to tell a stalled stream from its end: a byte read counts as skipped, and -1 stops the
     * loop. Asking for 10 from a stream with 6 bytes left returns 6.
     */
    override fun skip(total: Long): Long {
        if (total < 0L) {
            return 0L
        }
        var remaining = total
        while (remaining > 0L) {
            val stream = value as InputStream
            val skipped = stream.skip(remaining)
            if (skipped > 0L) {
                remaining -= skipped
                continue
            }
            if (stream.read() == -1) {
                break
            }
            remaining -= 1L
        }
        return total - remaining
    }

    /**
     * Success handler for order-details requests, the counterpart of onPageLoaded. Each URL check
     * stands alone, and the order-details branch fills the whole fragment from the loaded order
     * and its tour.
     */
    override fun onObjectLoaded(result: ApiObject, url: String) {
        val contains = url.contains(ApiUrls.ORDER_DETAILS)
        val presenter = value as OrderDetailsPresenter
        if (contains) {
            // The order and its tour are stored on the presenter first, because the binding below
            // reads them back through fragment.presenter.
            val order = result as Order
            presenter.order = order
            presenter.tour = order.tour
            val fragment = presenter.fragment as OrderDetailsFragment
            val typeface: Typeface = UIManager.defaultTypeface
            // A remote setting equal to 1 reveals an extra view; any other value leaves that view
            // as it was.
            if (RemoteSettings.getInstance().getLong("is_covid_ins") == 1L) {
                fragment.rootView.findViewById<View>(2131363771).setVisibility(0)
            }
            // UI binding is skipped when the fragment has no host or is not added. The operator
            // status, warning and reload steps after this block still run.
            if (fragment.hostActivity() != null && fragment.isAdded) {
                val tour = fragment.presenter.tour as Tour
                val hotel: Hotel = tour.getHotel()
                // Tour type 1 shows one badge and type 0 shows another; other types hide both.
                if (tour.type == 1) {
                    fragment.hotelOnlyBadge.setVisibility(0)
                } else {
                    fragment.hotelOnlyBadge.setVisibility(8)
                }
                if (tour.type == 0) {
                    fragment.flightBadge.setVisibility(0)
                } else {
                    fragment.flightBadge.setVisibility(8)
                }
                // Every star is made visible and the type label hidden first, so the category
                // switch below only has to hide what does not apply.
                fragment.loadingView.setVisibility(8)
                fragment.star6.setVisibility(0)
                fragment.star5.setVisibility(0)
                fragment.star4.setVisibility(0)
                fragment.star3.setVisibility(0)
                fragment.star2.setVisibility(0)
                fragment.star1.setVisibility(0)
                fragment.hotelTypeView.setVisibility(8)
                // Stars left visible by category: 1 keeps two, 2 keeps three, 3 keeps four, 4 and
                // 9 keep five, and 7 and 8 keep all six. Any other category hides all six,
                // including the categories that get a type label below. Category 3, for example,
                // hides star6 and star5.
                when (hotel.category) {
                    1 -> {
                        fragment.star6.setVisibility(8)
                        fragment.star5.setVisibility(8)
                        fragment.star4.setVisibility(8)
                        fragment.star3.setVisibility(8)
                    }
                    2 -> {
                        fragment.star6.setVisibility(8)
                        fragment.star5.setVisibility(8)
                        fragment.star4.setVisibility(8)
                    }
                    3 -> {
                        fragment.star6.setVisibility(8)
                        fragment.star5.setVisibility(8)
                    }
                    4 -> fragment.star6.setVisibility(8)
                    7, 8 -> {
                    }
                    9 -> fragment.star6.setVisibility(8)
                    else -> {
                        fragment.star6.setVisibility(8)
                        fragment.star5.setVisibility(8)
                        fragment.star4.setVisibility(8)
                        fragment.star3.setVisibility(8)
                        fragment.star2.setVisibility(8)
                        fragment.star1.setVisibility(8)
                    }
                }
                // Categories 5, 6 and 10 to 22 show a fixed type label; other categories leave it
                // hidden.
                when (hotel.category) {
                    5 -> {
                        fragment.hotelTypeView.setVisibility(0)
                        fragment.hotelTypeView.setText("\u0410\u043f\u0430\u0440\u0442\u0430\u043c\u0435\u043d\u0442\u044b")
                    }
                    6 -> {
                        fragment.hotelTypeView.setVisibility(0)
                        fragment.hotelTypeView.setText("\u0412\u0438\u043b\u043b\u0430")
                    }
                    10 -> {
                        fragment.hotelTypeView.setVisibility(0)
                        fragment.hotelTypeView.setText("\u0425\u043e\u0441\u0442\u0435\u043b")
                    }
                    11 -> {
                        fragment.hotelTypeView.setVisibility(0)
                        fragment.hotelTypeView.setText("\u0412\u0438\u043b\u043b\u044b")
                    }
                    12 -> {
                        fragment.hotelTypeView.setVisibility(0)
                        fragment.hotelTypeView.setText("\u041a\u043b\u0443\u0431\u043d\u044b\u0439 \u043e\u0442\u0435\u043b\u044c")
                    }
                    13 -> {
                        fragment.hotelTypeView.setVisibility(0)
                        fragment.hotelTypeView.setText("\u0410\u043f\u0430\u0440\u0442-\u043e\u0442\u0435\u043b\u044c")
                    }
                    14 -> {
                        fragment.hotelTypeView.setVisibility(0)
                        fragment.hotelTypeView.setText("\u0413\u043e\u0441\u0442\u0438\u043d\u0438\u0447\u043d\u044b\u0439 \u043a\u043e\u043c\u043f\u043b\u0435\u043a\u0441")
                    }
                    15 -> {
                        fragment.hotelTypeView.setVisibility(0)
                        fragment.hotelTypeView.setText("\u041a\u0443\u0440\u043e\u0440\u0442\u043d\u044b\u0439 \u0433\u043e\u0440\u043e\u0434")
                    }
                    16 -> {
                        fragment.hotelTypeView.setVisibility(0)
                        fragment.hotelTypeView.setText("\u0421\u0430\u043d\u0430\u0442\u043e\u0440\u0438\u0439")
                    }
                    17 -> {
                        fragment.hotelTypeView.setVisibility(0)
                        fragment.hotelTypeView.setText("\u041f\u0430\u043d\u0441\u0438\u043e\u043d\u0430\u0442")
                    }
                    18 -> {
                        fragment.hotelTypeView.setVisibility(0)
                        fragment.hotelTypeView.setText("\u0414\u043e\u043c \u043e\u0442\u0434\u044b\u0445\u0430")
                    }
                    19 -> {
                        fragment.hotelTypeView.setVisibility(0)
                        fragment.hotelTypeView.setText("\u0411\u0430\u0437\u0430 \u043e\u0442\u0434\u044b\u0445\u0430")
                    }
                    20 -> {
                        fragment.hotelTypeView.setVisibility(0)
                        fragment.hotelTypeView.setText("\u0413\u043e\u0441\u0442\u0435\u0432\u043e\u0439 \u0434\u043e\u043c")
                    }
                    21 -> {
                        fragment.hotelTypeView.setVisibility(0)
                        fragment.hotelTypeView.setText("\u0413\u043e\u0441\u0442\u0438\u043d\u0438\u0446\u0430")
                    }
                    22 -> {
                        fragment.hotelTypeView.setVisibility(0)
                        fragment.hotelTypeView.setText("\u0411\u0443\u0442\u0438\u043a-\u043e\u0442\u0435\u043b\u044c")
                    }
                }
                fragment.hotelNameView.setText(hotel.name)
                // The location reads "country, resort" and is set only when both are present;
                // otherwise the view keeps its previous text.
                if (tour.getCountry() != null && tour.getResort() != null) {
                    val t = fragment.locationView
                    t.setText(StringBuilder().append(tour.getCountry().name).append(", ").append(tour.getResort().name).toString())
                }
                fragment.showFlights(tour)
                // Travellers text: more than one adult gives the count followed by a string
                // resource, otherwise a single-adult resource is used. Kids and infants are
                // appended below.
                var s1: String
                if ((fragment.presenter.tour as Tour).adults > 1) {
                    s1 = (fragment.presenter.tour as Tour).adults.toString() + " " + fragment.getString(2131951667)
                } else {
                    s1 = "" + fragment.getString(2131952865)
                }
                val tour1 = fragment.presenter.tour as Tour
                val kids = tour1.kids
                val infants = tour1.infants
                // Kids are joined with ", " when infants follow, and with a joining word
                // otherwise. More than one kid adds the count before a plural resource; a single
                // kid uses a singular resource.
                if (kids != 0) {
                    val s2 = if (infants != 0) {
                        s1 + ", "
                    } else {
                        s1 + " \u0438 "
                    }
                    if (kids > 1) {
                        s1 = s2 + kids + fragment.getString(2131952591)
                    } else {
                        s1 = StringBuilder(s2).append(fragment.getString(2131952867)).toString()
                    }
                    // For type 1, each kid age above 1 is appended with a suffix word chosen by
                    // whether the age is under 5. A ", " follows while more travellers remain by
                    // index. Ages [3, 7] with no infants add "3 <word>, 7 <word>".
                    if ((fragment.presenter.tour as Tour).type == 1) {
                        s1 = s1 + " "
                        var i1 = 0
                        while (i1 < (fragment.presenter.tour as Tour).getKidsAges().size) {
                            if (((fragment.presenter.tour as Tour).getKidsAges().get(i1) as Int) > 1) {
                                val s3 = StringBuilder(s1).append((fragment.presenter.tour as Tour).getKidsAges().get(i1)).toString()
                                if (((fragment.presenter.tour as Tour).getKidsAges().get(i1) as Int) < 5) {
                                    s1 = s3 + " \u0433\u043e\u0434\u0430"
                                } else {
                                    s1 = s3 + " \u043b\u0435\u0442"
                                }
                                if (i1 + 1 < kids + infants) {
                                    s1 = s1 + ", "
                                }
                            }
                            i1++
                        }
                    }
                }
                // Infants are appended after a joining word: the count and a plural resource for
                // more than one, or the singular resource for one.
                if (infants != 0) {
                    val s2 = s1 + " \u0438 "
                    if (infants > 1) {
                        s1 = s2 + infants + fragment.getString(2131952122)
                    } else {
                        s1 = StringBuilder(s2).append(fragment.getString(2131952868)).toString()
                    }
                }
                fragment.touristsView.setText(s1)
                // For type 1 the hotel block shows label-value rows. Each value is wrapped in a
                // bold span with flag 33 (Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) and appended after its
                // plain label.
                if ((fragment.presenter.tour as Tour).type == 1) {
                    val string = SpannableString((fragment.presenter.tour as Tour).getHotel().name)
                    string.setSpan(CustomTypefaceSpan(UIManager.boldTypeface), 0, string.length, 33)
                    fragment.rootView.findViewById<TextView>(2131363888).setText("\u041e\u0442\u0435\u043b\u044c: ")
                    fragment.rootView.findViewById<TextView>(2131363888).append(string)
                    val s2 = (fragment.presenter.tour as Tour).getRoomType()
                    // The room name wins over the room type whenever it is non-empty.
                    val s3 = if (!TextUtils.isEmpty((fragment.presenter.tour as Tour).roomName)) (fragment.presenter.tour as Tour).roomName else s2
                    val string1 = SpannableString(s3)
                    string1.setSpan(CustomTypefaceSpan(UIManager.boldTypeface), 0, string1.length, 33)
                    fragment.rootView.findViewById<TextView>(2131364132).setText("\u041d\u043e\u043c\u0435\u0440: ")
                    fragment.rootView.findViewById<TextView>(2131364132).append(string1)
                    // The bed row is hidden when there are no bed types.
                    if (TextUtils.isEmpty((fragment.presenter.tour as Tour).bedTypes)) {
                        fragment.rootView.findViewById<View>(2131363700).setVisibility(8)
                    } else {
                        val bedString = SpannableString((fragment.presenter.tour as Tour).bedTypes)
                        bedString.setSpan(CustomTypefaceSpan(UIManager.boldTypeface), 0, bedString.length, 33)
                        fragment.rootView.findViewById<TextView>(2131363700)
                            .setText("\u0422\u0438\u043f \u043a\u0440\u043e\u0432\u0430\u0442\u0435\u0439: ")
                        fragment.rootView.findViewById<TextView>(2131363700).append(bedString)
                    }
                    val string2 = SpannableString(s1)
                    string2.setSpan(CustomTypefaceSpan(UIManager.boldTypeface), 0, string2.length, 33)
                    fragment.rootView.findViewById<TextView>(2131364063).setText("\u041a\u0442\u043e \u0435\u0434\u0435\u0442: ")
                    fragment.rootView.findViewById<TextView>(2131364063).append(string2)
                    // A SimpleDateFormat built from a pattern alone uses the default locale, so
                    // month names follow the device language.
                    val format: DateFormat = SimpleDateFormat("dd MMMM yyyy")
                    val string3 = SpannableString(format.format((fragment.presenter.tour as Tour).getCheckIn()))
                    string3.setSpan(CustomTypefaceSpan(UIManager.boldTypeface), 0, string3.length, 33)
                    fragment.rootView.findViewById<TextView>(2131363744).setText("\u0417\u0430\u0435\u0437\u0434: ")
                    fragment.rootView.findViewById<TextView>(2131363744).append(string3)
                    // Check-out is check-in plus nights days, added through Calendar field 5
                    // (Calendar.DATE), which rolls over months and years. Day 28 of a 30-day month
                    // plus 7 nights lands on day 5 of the next month.
                    val calendar = Calendar.getInstance()
                    calendar.setTimeInMillis((fragment.presenter.tour as Tour).getCheckIn().getTime())
                    calendar.add(5, (fragment.presenter.tour as Tour).nights)
                    val date = Date()
                    date.setTime(calendar.getTimeInMillis())
                    val string4 = SpannableString(format.format(date))
                    string4.setSpan(CustomTypefaceSpan(UIManager.boldTypeface), 0, string4.length, 33)
                    fragment.rootView.findViewById<TextView>(2131363745).setText("\u0412\u044b\u0435\u0437\u0434: ")
                    fragment.rootView.findViewById<TextView>(2131363745).append(string4)
                    fragment.rootView.findViewById<View>(2131362106).setVisibility(0)
                } else {
                    fragment.rootView.findViewById<View>(2131362106).setVisibility(8)
                }
                // The hotel image URL comes from the tour's image, resolved for the fragment's
                // activity.
                ImageLoader.load(fragment.activity, tour.getImage().getUrl(fragment.activity), fragment.hotelImage)
                // With no room name, the room type alone is shown. Otherwise the name is shown,
                // with the type in parentheses on a new line when a type exists, so "Deluxe" and
                // "DBL" give "Deluxe\n(DBL)".
                if (TextUtils.isEmpty(tour.roomName)) {
                    fragment.roomView.setText(tour.getRoomType())
                } else {
                    val t = tour.roomName
                    val s2 = if (!TextUtils.isEmpty(tour.getRoomType())) StringBuilder(t).append("\n(").append(tour.getRoomType()).append(")").toString() else t
                    fragment.roomView.setText(s2)
                }
                fragment.mealView.setText(tour.getMeal().getTitle())
                val orderTour = (fragment.presenter.order as Order).tour
                // Every fragment of the included-services and extras texts begins with ", ". This
                // one appears only when the order's tour has a hotel with a positive id.
                val s3 = if (orderTour != null && orderTour.getHotel() != null && (fragment.presenter.order as Order).tour.getHotel().id > 0)
                    ", \u043f\u0440\u043e\u0436\u0438\u0432\u0430\u043d\u0438\u0435" else ""
                var s4: String
                var s5: String
                // Outbound and return texts need flights, a routeIndex inside the route list, and
                // a non-empty forward or back list. Types 0 and 2 pick different wording; any
                // other type adds none.
                if (tour.hasFlights) {
                    tour.getRoutes()
                    if (tour.getRoutes().size > tour.routeIndex) {
                        val route = tour.getRoutes().get(tour.routeIndex) as Route
                        if (route.getForward().size > 0) {
                            val type = (fragment.presenter.tour as Tour).type
                            s4 = if (type == 0) ", \u043f\u0435\u0440\u0435\u043b\u0435\u0442 \u0442\u0443\u0434\u0430" else ""
                            if (type == 2) {
                                s4 = ", \u043f\u043e\u0435\u0437\u0434 \u0442\u0443\u0434\u0430"
                            }
                        } else {
                            s4 = ""
                        }
                        if (route.getBack().size > 0) {
                            val type = (fragment.presenter.tour as Tour).type
                            s5 = if (type == 0)
                                ", \u043f\u0435\u0440\u0435\u043b\u0435\u0442 \u043e\u0431\u0440\u0430\u0442\u043d\u043e"
                            else ""
                            if (type == 2) {
                                s5 = ", \u043f\u043e\u0435\u0437\u0434 \u043e\u0431\u0440\u0430\u0442\u043d\u043e"
                            }
                        } else {
                            s5 = ""
                        }
                    } else {
                        s5 = ""
                        s4 = ""
                    }
                } else {
                    s5 = ""
                    s4 = ""
                }
                // transferType 2 picks one transfer text and any other value picks the other; no
                // transfer adds nothing.
                val s6 = if (tour.hasTransfer) {
                    if (tour.transferType == 2)
                        ", \u0438\u043d\u0434\u0438\u0432\u0438\u0434\u0443\u0430\u043b\u044c\u043d\u044b\u0439 \u0442\u0440\u0430\u043d\u0441\u0444\u0435\u0440"
                    else
                        ", \u0433\u0440\u0443\u043f\u043f\u043e\u0432\u043e\u0439 \u0442\u0440\u0430\u043d\u0441\u0444\u0435\u0440"
                } else ""
                val s7 = if (tour.hasInsurance)
                    ", \u0441\u0442\u0430\u043d\u0434\u0430\u0440\u0442\u043d\u0430\u044f \u043c\u0435\u0434\u0438\u0446\u0438\u043d\u0441\u043a\u0430\u044f \u0441\u0442\u0440\u0430\u0445\u043e\u0432\u043a\u0430"
                else ""
                // Extras come from the order's flags and from whether each transfer object is
                // present.
                val e1 = fragment.presenter.order as Order
                val s8 = if (e1.flightChoice) ", \u0432\u044b\u0431\u043e\u0440 \u0440\u0435\u0439\u0441\u0430" else ""
                val s9 = if (e1.extendedInsurance)
                    ", \u0440\u0430\u0441\u0448\u0438\u0440\u0435\u043d\u043d\u0430\u044f \u0441\u0442\u0440\u0430\u0445\u043e\u0432\u043a\u0430"
                else ""
                val s10 = if (e1.cancelInsurance)
                    ", \u0441\u0442\u0440\u0430\u0445\u043e\u0432\u043a\u0430 \u043e\u0442 \u043d\u0435\u0432\u044b\u0435\u0437\u0434\u0430"
                else ""
                val s11 = if (e1.personalManager)
                    ", \u043f\u0435\u0440\u0441\u043e\u043d\u0430\u043b\u044c\u043d\u044b\u0439 \u043c\u0435\u043d\u0435\u0434\u0436\u0435\u0440"
                else ""
                val s12 = if (e1.transferToHotel != null)
                    ", \u0442\u0440\u0430\u043d\u0441\u0444\u0435\u0440 \u0438\u0437 \u0430\u044d\u0440\u043e\u043f\u043e\u0440\u0442\u0430 \u0432 \u043e\u0442\u0435\u043b\u044c"
                else ""
                val s13 = if (e1.transferToAirport != null)
                    ", \u0442\u0440\u0430\u043d\u0441\u0444\u0435\u0440 \u0438\u0437 \u043e\u0442\u0435\u043b\u044f \u0432 \u0430\u044d\u0440\u043e\u043f\u043e\u0440\u0442"
                else ""
                val visas = e1.visas
                val s14: String
                // The visa count text uses one word form for 1, another for 2 to 4, and a third
                // for other counts, so 3 visas give ", 3 " plus the 2-to-4 form.
                if (visas != null && visas.size > 0) {
                    val size = (fragment.presenter.order as Order).visas.size
                    s14 = if (size != 1) {
                        if (size != 2 && size != 3 && size != 4)
                            ", " + (fragment.presenter.order as Order).visas.size + " \u0432\u0438\u0437"
                        else
                            ", " + (fragment.presenter.order as Order).visas.size + " \u0432\u0438\u0437\u044b"
                    } else ", 1 \u0432\u0438\u0437\u0430"
                } else {
                    s14 = ""
                }
                // Because each fragment starts with ", ", substring(2) removes the first
                // separator, so ", A, B" becomes "A, B". Texts of five characters or fewer hide
                // the view rather than show a near-empty list.
                val s15 = s3 + s4 + s5 + s6 + s7
                if (!TextUtils.isEmpty(s15) && s15.length > 5) {
                    fragment.includedView.setVisibility(0)
                    val s16 = s15.substring(2)
                    fragment.includedView.setText("\u0412 \u0437\u0430\u043a\u0430\u0437 \u0432\u0445\u043e\u0434\u0438\u0442: " + s16)
                } else {
                    fragment.includedView.setVisibility(8)
                }
                // Extras are listed in this order: flight choice, extended insurance, cancellation
                // insurance, personal manager, visas, then the two transfers.
                val s16 = StringBuilder().append(s8).append(s9).append(s10).append(s11).append(s14)
                    .append(s12).append(s13).toString()
                if (!TextUtils.isEmpty(s16) && s16.length > 5) {
                    fragment.extrasView.setVisibility(0)
                    val s17 = s16.substring(2)
                    fragment.extrasView.setText("\u0414\u043e\u043f\u043e\u043b\u043d\u0438\u0442\u0435\u043b\u044c\u043d\u044b\u0435 \u0443\u0441\u043b\u0443\u0433\u0438: " + s17)
                } else {
                    fragment.extrasView.setVisibility(8)
                }
                val docsBlock = fragment.docsBlock
                val docsTitle = fragment.docsTitle
                // Documents, payments and services are bound by the fragment's own methods, using
                // its current document list and views.
                fragment.bindDocuments(fragment.documents, docsBlock, docsTitle)
                fragment.bindPayments()
                fragment.bindServices()
                if (!(fragment.presenter.order as Order).personalManager) {
                    fragment.managerView.setVisibility(8)
                }
                if (!(fragment.presenter.order as Order).extendedInsurance) {
                    fragment.extendedInsuranceView.setVisibility(8)
                }
                if (!(fragment.presenter.order as Order).cancelInsurance) {
                    fragment.cancelInsuranceView.setVisibility(8)
                }
                val e2 = fragment.presenter.order as Order
                val manager = e2.personalManager
                // With no extras and no transfers the whole section is hidden; with only
                // transfers, just the inner view is hidden. After this check, tour types other
                // than 0 hide the section regardless.
                if (!manager && !e2.extendedInsurance && !e2.cancelInsurance && e2.transferToAirport == null && e2.transferToHotel == null) {
                    fragment.rootView.findViewById<View>(2131362958).setVisibility(8)
                } else if (!manager && !e2.extendedInsurance && !e2.cancelInsurance) {
                    fragment.rootView.findViewById<View>(2131364267).setVisibility(8)
                }
                if ((fragment.presenter.tour as Tour).type != 0) {
                    fragment.rootView.findViewById<View>(2131362958).setVisibility(8)
                }
                // The pay-until line starts hidden and reappears only for a partly paid order that
                // has a due date.
                fragment.payUntilView.setVisibility(8)
                val total = (fragment.presenter.order as Order).getTotalPrice()
                val e3 = fragment.presenter.order as Order
                val paid = e3.paidAmount
                // Three payment states. Partly paid shows the due date, a title for the remaining
                // sum, and the full total. Unpaid shows a title for the full total and hides the
                // total line. Fully paid, meaning paid is at least total, shows a paid title with
                // darker text and a different button background. %,d groups thousands by the
                // default locale, so 100000 shows as 100,000 in an English locale.
                if (total > paid) {
                    if (paid > 0) {
                        if (e3.payUntil != null) {
                            fragment.payUntilView.setVisibility(0)
                            fragment.payUntilView.setText("\u0434\u043e " + SimpleDateFormat("dd.MM.yyyy").format((fragment.presenter.order as Order).payUntil)
                                + " \u0432\u043a\u043b\u044e\u0447\u0438\u0442\u0435\u043b\u044c\u043d\u043e")
                        }
                        // The title is rewritten only when its current lowercased text lacks the
                        // phrase, so a title that already carries it stays as it is.
                        if (!fragment.payTitleView.getText().toString().lowercase(Locale.getDefault())
                                .contains("\u0432\u043d\u0435\u0441\u0442\u0438 \u0434\u043e\u043f\u043b\u0430\u0442\u0443")) {
                            fragment.payTitleView.setText(String.format("\u0412\u043d\u0435\u0441\u0442\u0438 \u0434\u043e\u043f\u043b\u0430\u0442\u0443 %,d \u0440\u0443\u0431.",
                                Integer.valueOf((fragment.presenter.order as Order).getTotalPrice() - (fragment.presenter.order as Order).paidAmount)))
                        }
                        fragment.totalView.setText(String.format("\u041e\u0431\u0449\u0430\u044f \u0441\u0442\u043e\u0438\u043c\u043e\u0441\u0442\u044c \u0437\u0430\u043a\u0430\u0437\u0430 %,d \u0440\u0443\u0431.",
                            Integer.valueOf((fragment.presenter.order as Order).getTotalPrice())))
                    } else {
                        if (!fragment.payTitleView.getText().toString().lowercase(Locale.getDefault())
                                .contains("\u043e\u043f\u043b\u0430\u0442\u0438\u0442\u044c ")) {
                            fragment.payTitleView.setText(String.format("\u041e\u043f\u043b\u0430\u0442\u0438\u0442\u044c %,d \u0440\u0443\u0431.",
                                Integer.valueOf((fragment.presenter.order as Order).getTotalPrice())))
                        }
                        fragment.totalView.setVisibility(8)
                    }
                } else {
                    fragment.payTitleView.setText("\u0417\u0430\u043a\u0430\u0437 \u043e\u043f\u043b\u0430\u0447\u0435\u043d")
                    fragment.totalView.setText(String.format("\u041e\u0431\u0449\u0430\u044f \u0441\u0442\u043e\u0438\u043c\u043e\u0441\u0442\u044c \u0437\u0430\u043a\u0430\u0437\u0430 %,d \u0440\u0443\u0431.",
                        Integer.valueOf((fragment.presenter.order as Order).getTotalPrice())))
                    fragment.payTitleView.setTextColor(-13421773)
                    fragment.totalView.setTextColor(-13421773)
                    fragment.payButton.setBackgroundResource(2131231037)
                }
                // The pay amount is total minus paid in every state, which is zero or below once
                // the order is fully paid.
                fragment.payAmountView.setText(String.format("\u041e\u043f\u043b\u0430\u0442\u0438\u0442\u044c %,d \u0440\u0443\u0431.",
                    Integer.valueOf((fragment.presenter.order as Order).getTotalPrice() - (fragment.presenter.order as Order).paidAmount)))
                fragment.cardOption1.setNeedImage(false)
                fragment.cardOption2.setNeedImage(false)
                fragment.cardOption3.setNeedImage(false)
                fragment.cardOption4.setNeedImage(false)
                // The payments block and its companion view are shown unless paidAmount is exactly
                // 0.
                if ((fragment.presenter.order as Order).paidAmount == 0) {
                    fragment.paymentsBlock.setVisibility(8)
                    fragment.rootView.findViewById<View>(2131362156).setVisibility(8)
                } else {
                    fragment.paymentsBlock.setVisibility(0)
                    fragment.rootView.findViewById<View>(2131362156).setVisibility(0)
                }
                val e4 = fragment.presenter.order as Order
                // A null payments list is replaced on the order itself with an empty list, so
                // later code sees a list.
                if (e4.payments == null) {
                    e4.payments = ArrayList<Any>()
                }
                // An empty list hides the list view and shows the empty notice only when money was
                // paid; a non-empty list does the reverse.
                if (e4.payments.size == 0) {
                    fragment.paymentsList.setVisibility(8)
                    if ((fragment.presenter.order as Order).paidAmount > 0) {
                        fragment.noPaymentsView.setVisibility(0)
                    }
                } else {
                    fragment.noPaymentsView.setVisibility(8)
                    fragment.paymentsList.setVisibility(0)
                }
                val fragmentPresenter: OrderDetailsPresenter = fragment.presenter
                val lkOrder = fragmentPresenter.lkOrder as LKOrder
                val status = lkOrder.status
                // The request button replaces another view only for order status 17, 25 or 30, and
                // only when requests are allowed and the order is cancellable.
                if ((status == 17 || status == 25 || status == 30) && lkOrder.canRequest && (fragmentPresenter.order as Order).cancellable) {
                    fragment.rootView.findViewById<View>(2131363350).setVisibility(8)
                    fragment.rootView.findViewById<View>(2131363243).setVisibility(0)
                }
                fragment.bindFooter()
            }
            // The operator status needs both its text and its date to be non-blank. The date is
            // reparsed from "yyyy-MM-dd HH:mm" into "HH:mm dd.MM.yyyy", with the time first. An
            // unparsable date prints its stack trace and leaves an empty string.
            if (!TextChecks.isBlank((presenter.order as Order).operatorStatus) && !TextChecks.isBlank((presenter.order as Order).operatorStatusDate)) {
                val e1 = presenter.order as Order
                val s1 = e1.operatorStatus
                val s2 = e1.operatorStatusDate
                val format: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
                val format1: DateFormat = SimpleDateFormat("HH:mm dd.MM.yyyy")
                var s3: String
                try {
                    s3 = format1.format(format.parse(s2))
                } catch (e2: ParseException) {
                    e2.printStackTrace()
                    s3 = ""
                }
                fragment.operatorStatusBlock.setVisibility(0)
                val builder = SpannableStringBuilder("\u0421\u0442\u0430\u0442\u0443\u0441 \u0437\u0430\u044f\u0432\u043a\u0438 \u0443 \u0442\u0443\u0440\u043e\u043f\u0435\u0440\u0430\u0442\u043e\u0440\u0430: \u00ab" +
                    s1 + "\u00bb \u043e\u0442 " + s3)
                // The first 30 characters are set bold and the rest regular, both with flag 34
                // (Spanned.SPAN_EXCLUSIVE_INCLUSIVE), so text inserted at the end would take the
                // regular span.
                builder.setSpan(CustomTypefaceSpan(UIManager.boldTypeface), 0, 30, 34)
                builder.setSpan(CustomTypefaceSpan(UIManager.regularTypeface), 30, builder.length, 34)
                fragment.operatorStatusView.setText(builder)
            } else {
                fragment.operatorStatusBlock.setVisibility(8)
            }
            // The warning view follows order.showWarning each time an order loads.
            if (order.showWarning) {
                fragment.warningView.setVisibility(0)
            } else {
                fragment.warningView.setVisibility(8)
            }
            // needsReload asks the presenter to reload the order.
            if (order.needsReload) {
                presenter.reload()
            }
        }
        if (url.contains(ApiUrls.ORDER_INFO)) {
            // The UniversalObject's value is passed on as the order link.
            val link = (result as UniversalObject).value
            (presenter.fragment as OrderDetailsFragment).showOrderLink(link)
        }
        // The voucher arrives Base64-encoded (flags 0, Base64.DEFAULT). It is written to
        // "orderdoc_<number>.pdf" in the app's external Downloads folder, replacing any earlier
        // file. An IO failure leaves only this run block: openFile is skipped, but the later URL
        // checks still run.
        run download@{
            if (url.contains(ApiUrls.ORDER_VOUCHER)) {
                val obj = result as UniversalObject
                val file = File((presenter.activity as BaseFragment).getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                    StringBuilder("orderdoc_").append((presenter.order as Order).number).append(".pdf").toString())
                val bytes = Base64.decode(obj.value, 0)
                try {
                    val stream = FileOutputStream(file, false)
                    stream.write(bytes)
                    stream.flush()
                    stream.close()
                } catch (e1: FileNotFoundException) {
                    e1.printStackTrace()
                    return@download
                } catch (e1: IOException) {
                    e1.printStackTrace()
                    return@download
                }
                presenter.openFile(file)
            }
        }
        // Payment results are handed to the presenter unchanged.
        if (url.contains(ApiUrls.ORDER_PAYMENT)) {
            presenter.onPaymentResult(result)
        }
        if (url.contains(ApiUrls.FIRST_PAYMENT)) {
            val definition = result as FirstPayementDefinition
        }
        if (url.contains(ApiUrls.ORDER_REQUEST)) {
            // A successful request shows RequestSentDialog with tag "success" and hides the
            // request button that the order-details branch can reveal.
            val obj = result as UniversalObject
            val supportFragmentManager: FragmentManager = (presenter.activity as BaseFragment).getSupportFragmentManager()
            val transaction = CommonUtils.beginTransaction(supportFragmentManager, supportFragmentManager)
            transaction.add(0, RequestSentDialog(), "success")
            transaction.commitAllowingStateLoss()
            (presenter.fragment as OrderDetailsFragment).rootView.findViewById<View>(2131363243).setVisibility(8)
        }
        if (url.contains(ApiUrls.CANCELLATION_FEE)) {
            // The fee status is stored on the order before the text is built, so the later read
            // through the order sees this same status.
            val status = result as CancellationFeeStatus
            (presenter.order as Order).cancellationFeeStatus = status
            val state = status.state
            val fragment = presenter.fragment as OrderDetailsFragment
            // States above 0 show the cancellation block; 0 or below hide it.
            if (state > 0) {
                fragment.cancellationBlock.setVisibility(0)
                val status1 = (presenter.order as Order).cancellationFeeStatus
                val spanned: Spanned
                if (status1 == null) {
                    spanned = Html.fromHtml("")
                } else {
                    val mode = status1.mode
                    // Mode 0 with state 3 gets a single message that carries the amount; every
                    // other combination starts from a shared base text.
                    if (mode == 0 && status1.state == 3) {
                        spanned = Html.fromHtml(String.format("\u041e\u0431\u0440\u0430\u0449\u0430\u0435\u043c \u0412\u0430\u0448\u0435 \u0432\u043d\u0438\u043c\u0430\u043d\u0438\u0435, \u0447\u0442\u043e \u043f\u0440\u0438 \u043e\u0442\u043c\u0435\u043d\u0435 \u043f\u043e\u0434\u0442\u0432\u0435\u0440\u0436\u0434\u0451\u043d\u043d\u043e\u0433\u043e \u0442\u0443\u0440\u0430 \u0442\u0443\u0440\u043e\u043f\u0435\u0440\u0430\u0442\u043e\u0440 \u043c\u043e\u0436\u0435\u0442 \u0443\u0434\u0435\u0440\u0436\u0438\u0432\u0430\u0442\u044c \u0444\u0430\u043a\u0442\u0438\u0447\u0435\u0441\u043a\u0438 \u043f\u043e\u043d\u0435\u0441\u0451\u043d\u043d\u044b\u0435 \u0437\u0430\u0442\u0440\u0430\u0442\u044b. \u0421\u0443\u043c\u043c\u0430 \u0431\u0443\u0434\u0435\u0442 \u0443\u0434\u0435\u0440\u0436\u0430\u043d\u0430 \u043f\u0440\u0438 \u0432\u043e\u0437\u0432\u0440\u0430\u0442\u0435 \u0441\u0440\u0435\u0434\u0441\u0442\u0432. \u0421\u0440\u043e\u043a \u0432\u043e\u0437\u0432\u0440\u0430\u0442\u0430: 30 \u0434\u043d\u0435\u0439.<br><br>\u0422\u0443\u0440\u043e\u043f\u0435\u0440\u0430\u0442\u043e\u0440 \u0440\u0430\u0441\u0441\u0447\u0438\u0442\u0430\u043b \u0441\u0442\u043e\u0438\u043c\u043e\u0441\u0442\u044c \u0430\u043d\u043d\u0443\u043b\u044f\u0446\u0438\u0438 \u0432\u0430\u0448\u0435\u0433\u043e \u0442\u0443\u0440\u0430 \u0438 \u043e\u043d\u0430 \u0441\u043e\u0441\u0442\u0430\u0432\u043b\u044f\u0435\u0442 <b>%,d \u0440\u0443\u0431.</b> \u041f\u0440\u0438\u0432\u0435\u0434\u0435\u043d\u043d\u0430\u044f \u0441\u0443\u043c\u043c\u0430 \u044f\u0432\u043b\u044f\u0435\u0442\u0441\u044f \u043f\u0440\u0438\u0431\u043b\u0438\u0437\u0438\u0442\u0435\u043b\u044c\u043d\u044b\u043c \u0440\u0430\u0441\u0447\u0435\u0442\u043e\u043c \u0438 \u0431\u0443\u0434\u0435\u0442 \u0443\u0442\u043e\u0447\u043d\u0435\u043d\u0430 \u0432 \u043c\u043e\u043c\u0435\u043d\u0442 \u043f\u043e\u0434\u0430\u0447\u0438 \u0437\u0430\u044f\u0432\u043b\u0435\u043d\u0438\u044f \u043d\u0430 \u0430\u043d\u043d\u0443\u043b\u044f\u0446\u0438\u044e \u0442\u0443\u0440\u0430.",
                            Integer.valueOf(status1.amount)))
                    } else {
                        var s1 = "\u041e\u0431\u0440\u0430\u0449\u0430\u0435\u043c \u0412\u0430\u0448\u0435 \u0432\u043d\u0438\u043c\u0430\u043d\u0438\u0435, \u0447\u0442\u043e \u043f\u0440\u0438 \u043e\u0442\u043c\u0435\u043d\u0435 \u043f\u043e\u0434\u0442\u0432\u0435\u0440\u0436\u0434\u0451\u043d\u043d\u043e\u0433\u043e \u0442\u0443\u0440\u0430 \u0442\u0443\u0440\u043e\u043f\u0435\u0440\u0430\u0442\u043e\u0440 \u043c\u043e\u0436\u0435\u0442 \u0443\u0434\u0435\u0440\u0436\u0438\u0432\u0430\u0442\u044c \u0444\u0430\u043a\u0442\u0438\u0447\u0435\u0441\u043a\u0438 \u043f\u043e\u043d\u0435\u0441\u0451\u043d\u043d\u044b\u0435 \u0437\u0430\u0442\u0440\u0430\u0442\u044b. \u0421\u0443\u043c\u043c\u0430 \u0431\u0443\u0434\u0435\u0442 \u0443\u0434\u0435\u0440\u0436\u0430\u043d\u0430 \u043f\u0440\u0438 \u0432\u043e\u0437\u0432\u0440\u0430\u0442\u0435 \u0441\u0440\u0435\u0434\u0441\u0442\u0432. \u0421\u0440\u043e\u043a \u0432\u043e\u0437\u0432\u0440\u0430\u0442\u0430: 30 \u0434\u043d\u0435\u0439.<br><br>"
                        // In mode 0, states 1, 2 and 4 replace the base text entirely; other
                        // states keep it.
                        if (mode == 0) {
                            when (status1.state) {
                                1 -> s1 = "\u041e\u0431\u0440\u0430\u0449\u0430\u0435\u043c \u0412\u0430\u0448\u0435 \u0432\u043d\u0438\u043c\u0430\u043d\u0438\u0435, \u0447\u0442\u043e \u043f\u0440\u0438 \u043e\u0442\u043c\u0435\u043d\u0435 \u043f\u043e\u0434\u0442\u0432\u0435\u0440\u0436\u0434\u0451\u043d\u043d\u043e\u0433\u043e \u0442\u0443\u0440\u0430 \u0442\u0443\u0440\u043e\u043f\u0435\u0440\u0430\u0442\u043e\u0440 \u043c\u043e\u0436\u0435\u0442 \u0443\u0434\u0435\u0440\u0436\u0438\u0432\u0430\u0442\u044c \u0444\u0430\u043a\u0442\u0438\u0447\u0435\u0441\u043a\u0438 \u043f\u043e\u043d\u0435\u0441\u0451\u043d\u043d\u044b\u0435 \u0437\u0430\u0442\u0440\u0430\u0442\u044b. \u0421\u0443\u043c\u043c\u0430 \u0431\u0443\u0434\u0435\u0442 \u0443\u0434\u0435\u0440\u0436\u0430\u043d\u0430 \u043f\u0440\u0438 \u0432\u043e\u0437\u0432\u0440\u0430\u0442\u0435 \u0441\u0440\u0435\u0434\u0441\u0442\u0432. \u0421\u0440\u043e\u043a \u0432\u043e\u0437\u0432\u0440\u0430\u0442\u0430: 30 \u0434\u043d\u0435\u0439.<br><br>\u0414\u043b\u044f \u0440\u0430\u0441\u0447\u0435\u0442\u0430 \u0444\u0430\u043a\u0442\u0438\u0447\u0435\u0441\u043a\u0438 \u043f\u043e\u043d\u0435\u0441\u0451\u043d\u043d\u044b\u0445 \u0437\u0430\u0442\u0440\u0430\u0442 \u0432\u044b \u043c\u043e\u0436\u0435\u0442\u0435 \u0441\u0444\u043e\u0440\u043c\u0438\u0440\u043e\u0432\u0430\u0442\u044c \u0437\u0430\u043f\u0440\u043e\u0441, \u043f\u043e \u043a\u043e\u0442\u043e\u0440\u043e\u043c\u0443 \u043c\u044b \u0443\u0442\u043e\u0447\u043d\u0438\u043c \u043f\u0440\u0435\u0434\u0432\u0430\u0440\u0438\u0442\u0435\u043b\u044c\u043d\u0443\u044e \u0441\u0442\u043e\u0438\u043c\u043e\u0441\u0442\u044c \u0430\u043d\u043d\u0443\u043b\u044f\u0446\u0438\u0438 \u0442\u0443\u0440\u0430. \u0421\u0443\u043c\u043c\u0430 \u0431\u0443\u0434\u0435\u0442 \u043e\u0442\u043e\u0431\u0440\u0430\u0436\u0435\u043d\u0430 \u0432 \u0434\u0430\u043d\u043d\u043e\u043c \u0431\u043b\u043e\u043a\u0435."
                                2 -> s1 = "\u041e\u0431\u0440\u0430\u0449\u0430\u0435\u043c \u0412\u0430\u0448\u0435 \u0432\u043d\u0438\u043c\u0430\u043d\u0438\u0435, \u0447\u0442\u043e \u043f\u0440\u0438 \u043e\u0442\u043c\u0435\u043d\u0435 \u043f\u043e\u0434\u0442\u0432\u0435\u0440\u0436\u0434\u0451\u043d\u043d\u043e\u0433\u043e \u0442\u0443\u0440\u0430 \u0442\u0443\u0440\u043e\u043f\u0435\u0440\u0430\u0442\u043e\u0440 \u043c\u043e\u0436\u0435\u0442 \u0443\u0434\u0435\u0440\u0436\u0438\u0432\u0430\u0442\u044c \u0444\u0430\u043a\u0442\u0438\u0447\u0435\u0441\u043a\u0438 \u043f\u043e\u043d\u0435\u0441\u0451\u043d\u043d\u044b\u0435 \u0437\u0430\u0442\u0440\u0430\u0442\u044b. \u0421\u0443\u043c\u043c\u0430 \u0431\u0443\u0434\u0435\u0442 \u0443\u0434\u0435\u0440\u0436\u0430\u043d\u0430 \u043f\u0440\u0438 \u0432\u043e\u0437\u0432\u0440\u0430\u0442\u0435 \u0441\u0440\u0435\u0434\u0441\u0442\u0432. \u0421\u0440\u043e\u043a \u0432\u043e\u0437\u0432\u0440\u0430\u0442\u0430: 30 \u0434\u043d\u0435\u0439.<br><br>\u041f\u0440\u043e\u0438\u0441\u0445\u043e\u0434\u0438\u0442 \u0443\u0442\u043e\u0447\u043d\u0435\u043d\u0438\u0435 \u0441\u0442\u043e\u0438\u043c\u043e\u0441\u0442\u0438 \u0430\u043d\u043d\u0443\u043b\u044f\u0446\u0438\u0438 \u0442\u0443\u0440\u0430 \u0432 \u0430\u0432\u0442\u043e\u043c\u0430\u0442\u0438\u0447\u0435\u0441\u043a\u043e\u043c \u0440\u0435\u0436\u0438\u043c\u0435. \u0412\u0440\u0435\u043c\u044f \u043e\u0431\u0440\u0430\u0431\u043e\u0442\u043a\u0438 \u0437\u0430\u043f\u0440\u043e\u0441\u0430 \u043d\u0430 \u0441\u0442\u043e\u0440\u043e\u043d\u0435 \u0442\u0443\u0440\u043e\u043f\u0435\u0440\u0430\u0442\u043e\u0440\u0430 \u043c\u043e\u0436\u0435\u0442 \u0437\u0430\u043d\u0438\u043c\u0430\u0442\u044c \u0434\u043e 15 \u043c\u0438\u043d\u0443\u0442. \u0412 \u0441\u043b\u0443\u0447\u0430\u0435 \u0443\u0441\u043f\u0435\u0448\u043d\u043e\u0433\u043e \u0440\u0430\u0441\u0447\u0435\u0442\u0430 \u0441\u0442\u043e\u0438\u043c\u043e\u0441\u0442\u0438 \u0430\u043d\u043d\u0443\u043b\u044f\u0446\u0438\u0438, \u043c\u044b \u043e\u0442\u043e\u0431\u0440\u0430\u0437\u0438\u043c \u0435\u0451 \u0432 \u0434\u0430\u043d\u043d\u043e\u043c \u0431\u043b\u043e\u043a\u0435. \u0415\u0441\u043b\u0438 \u0442\u0443\u0440\u043e\u043f\u0435\u0440\u0430\u0442\u043e\u0440 \u043d\u0435 \u0441\u043c\u043e\u0436\u0435\u0442 \u0440\u0430\u0441\u0441\u0447\u0438\u0442\u0430\u0442\u044c \u0441\u0442\u043e\u0438\u043c\u043e\u0441\u0442\u044c \u0430\u0432\u0442\u043e\u043c\u0430\u0442\u0438\u0447\u0435\u0441\u043a\u0438, \u0432\u0430\u0448 \u0437\u0430\u043f\u0440\u043e\u0441 \u0431\u0443\u0434\u0435\u0442 \u043f\u0435\u0440\u0435\u0434\u0430\u043d \u043d\u0430\u0448\u0435\u043c\u0443 \u0441\u043f\u0435\u0446\u0438\u0430\u043b\u0438\u0441\u0442\u0443."
                                3 -> s1 = "\u041e\u0431\u0440\u0430\u0449\u0430\u0435\u043c \u0412\u0430\u0448\u0435 \u0432\u043d\u0438\u043c\u0430\u043d\u0438\u0435, \u0447\u0442\u043e \u043f\u0440\u0438 \u043e\u0442\u043c\u0435\u043d\u0435 \u043f\u043e\u0434\u0442\u0432\u0435\u0440\u0436\u0434\u0451\u043d\u043d\u043e\u0433\u043e \u0442\u0443\u0440\u0430 \u0442\u0443\u0440\u043e\u043f\u0435\u0440\u0430\u0442\u043e\u0440 \u043c\u043e\u0436\u0435\u0442 \u0443\u0434\u0435\u0440\u0436\u0438\u0432\u0430\u0442\u044c \u0444\u0430\u043a\u0442\u0438\u0447\u0435\u0441\u043a\u0438 \u043f\u043e\u043d\u0435\u0441\u0451\u043d\u043d\u044b\u0435 \u0437\u0430\u0442\u0440\u0430\u0442\u044b. \u0421\u0443\u043c\u043c\u0430 \u0431\u0443\u0434\u0435\u0442 \u0443\u0434\u0435\u0440\u0436\u0430\u043d\u0430 \u043f\u0440\u0438 \u0432\u043e\u0437\u0432\u0440\u0430\u0442\u0435 \u0441\u0440\u0435\u0434\u0441\u0442\u0432. \u0421\u0440\u043e\u043a \u0432\u043e\u0437\u0432\u0440\u0430\u0442\u0430: 30 \u0434\u043d\u0435\u0439.<br><br>" +
                                    String.format("\u0422\u0443\u0440\u043e\u043f\u0435\u0440\u0430\u0442\u043e\u0440 \u0440\u0430\u0441\u0441\u0447\u0438\u0442\u0430\u043b \u0441\u0442\u043e\u0438\u043c\u043e\u0441\u0442\u044c \u0430\u043d\u043d\u0443\u043b\u044f\u0446\u0438\u0438 \u0432\u0430\u0448\u0435\u0433\u043e \u0442\u0443\u0440\u0430 \u0438 \u043e\u043d\u0430 \u0441\u043e\u0441\u0442\u0430\u0432\u043b\u044f\u0435\u0442 <b>%,d \u0440\u0443\u0431.</b> \u041f\u0440\u0438\u0432\u0435\u0434\u0435\u043d\u043d\u0430\u044f \u0441\u0443\u043c\u043c\u0430 \u044f\u0432\u043b\u044f\u0435\u0442\u0441\u044f \u043f\u0440\u0438\u0431\u043b\u0438\u0437\u0438\u0442\u0435\u043b\u044c\u043d\u044b\u043c \u0440\u0430\u0441\u0447\u0435\u0442\u043e\u043c \u0438 \u0431\u0443\u0434\u0435\u0442 \u0443\u0442\u043e\u0447\u043d\u0435\u043d\u0430 \u0432 \u043c\u043e\u043c\u0435\u043d\u0442 \u043f\u043e\u0434\u0430\u0447\u0438 \u0437\u0430\u044f\u0432\u043b\u0435\u043d\u0438\u044f \u043d\u0430 \u0430\u043d\u043d\u0443\u043b\u044f\u0446\u0438\u044e \u0442\u0443\u0440\u0430.",
                                        Integer.valueOf(status1.amount))
                                4 -> s1 = "\u041e\u0431\u0440\u0430\u0449\u0430\u0435\u043c \u0412\u0430\u0448\u0435 \u0432\u043d\u0438\u043c\u0430\u043d\u0438\u0435, \u0447\u0442\u043e \u043f\u0440\u0438 \u043e\u0442\u043c\u0435\u043d\u0435 \u043f\u043e\u0434\u0442\u0432\u0435\u0440\u0436\u0434\u0451\u043d\u043d\u043e\u0433\u043e \u0442\u0443\u0440\u0430 \u0442\u0443\u0440\u043e\u043f\u0435\u0440\u0430\u0442\u043e\u0440 \u043c\u043e\u0436\u0435\u0442 \u0443\u0434\u0435\u0440\u0436\u0438\u0432\u0430\u0442\u044c \u0444\u0430\u043a\u0442\u0438\u0447\u0435\u0441\u043a\u0438 \u043f\u043e\u043d\u0435\u0441\u0451\u043d\u043d\u044b\u0435 \u0437\u0430\u0442\u0440\u0430\u0442\u044b. \u0421\u0443\u043c\u043c\u0430 \u0431\u0443\u0434\u0435\u0442 \u0443\u0434\u0435\u0440\u0436\u0430\u043d\u0430 \u043f\u0440\u0438 \u0432\u043e\u0437\u0432\u0440\u0430\u0442\u0435 \u0441\u0440\u0435\u0434\u0441\u0442\u0432. \u0421\u0440\u043e\u043a \u0432\u043e\u0437\u0432\u0440\u0430\u0442\u0430: 30 \u0434\u043d\u0435\u0439.<br><br>\u0422\u0443\u0440\u043e\u043f\u0435\u0440\u0430\u0442\u043e\u0440 \u043d\u0435 \u0441\u043c\u043e\u0433 \u0441\u0444\u043e\u0440\u043c\u0438\u0440\u043e\u0432\u0430\u0442\u044c \u0441\u0442\u043e\u0438\u043c\u043e\u0441\u0442\u044c \u0430\u043d\u043d\u0443\u043b\u044f\u0446\u0438\u0438 \u0432 \u0430\u0432\u0442\u043e\u043c\u0430\u0442\u0438\u0447\u0435\u0441\u043a\u043e\u043c \u0440\u0435\u0436\u0438\u043c\u0435. \u0412\u0430\u0448 \u0437\u0430\u043f\u0440\u043e\u0441 \u043f\u0435\u0440\u0435\u0434\u0430\u043d \u043d\u0430\u0448\u0435\u043c\u0443 \u0441\u043f\u0435\u0446\u0438\u0430\u043b\u0438\u0441\u0442\u0443. \u0415\u0433\u043e \u0441\u043e\u0441\u0442\u043e\u044f\u043d\u0438\u0435 \u0412\u044b \u043c\u043e\u0436\u0435\u0442\u0435 \u043e\u0442\u0441\u043b\u0435\u0434\u0438\u0442\u044c \u0432 \u0440\u0430\u0437\u0434\u0435\u043b\u0435 \"\u0417\u0430\u043f\u0440\u043e\u0441\u044b \u043f\u043e \u0437\u0430\u043a\u0430\u0437\u0443\"."
                            }
                        }
                        val status2 = (presenter.order as Order).cancellationFeeStatus
                        // In mode 1 a state-specific text is appended to the base, with states 3
                        // and 4 sharing one. Other modes and states leave the base alone.
                        if (status2.mode == 1) {
                            when (status2.state) {
                                1 -> s1 = s1 + "\u0414\u0430\u043d\u043d\u044b\u0439 \u0442\u0443\u0440\u043e\u043f\u0435\u0440\u0430\u0442\u043e\u0440 \u043f\u0440\u043e\u0438\u0437\u0432\u043e\u0434\u0438\u0442 \u0440\u0430\u0441\u0447\u0435\u0442 \u0444\u0430\u043a\u0442\u0438\u0447\u0435\u0441\u043a\u0438 \u043f\u043e\u043d\u0435\u0441\u0435\u043d\u043d\u044b\u0445 \u0437\u0430\u0442\u0440\u0430\u0442 \u0432 \u0440\u0443\u0447\u043d\u043e\u043c \u0440\u0435\u0436\u0438\u043c\u0435 \u043f\u043e\u0441\u043b\u0435 \u043f\u043e\u043b\u0443\u0447\u0435\u043d\u0438\u044f \u0437\u0430\u043f\u0440\u043e\u0441\u0430. <br>\u0415\u0441\u043b\u0438 \u0432\u044b \u0445\u043e\u0442\u0438\u0442\u0435 \u0443\u0442\u043e\u0447\u043d\u0438\u0442\u044c \u0440\u0430\u0437\u043c\u0435\u0440 \u043f\u043e\u043d\u0435\u0441\u0435\u043d\u043d\u044b\u0445 \u0444\u0430\u043a\u0442\u0438\u0447\u0435\u0441\u043a\u0438\u0445 \u0437\u0430\u0442\u0440\u0430\u0442 \u043f\u0440\u0438 \u0430\u043d\u043d\u0443\u043b\u044f\u0446\u0438\u0438 \u0442\u0443\u0440\u0430, \u0432\u0430\u043c \u043d\u0435\u043e\u0431\u0445\u043e\u0434\u0438\u043c\u043e \u0441\u043e\u0437\u0434\u0430\u0442\u044c \u0437\u0430\u043f\u0440\u043e\u0441. <br>\u0414\u0430\u043d\u043d\u044b\u0439 \u0437\u0430\u043f\u0440\u043e\u0441 \u0431\u0443\u0434\u0435\u0442 \u043f\u0435\u0440\u0435\u0434\u0430\u043d \u043d\u0430\u0448\u0435\u043c\u0443 \u0441\u043f\u0435\u0446\u0438\u0430\u043b\u0438\u0441\u0442\u0443, \u043a\u043e\u0442\u043e\u0440\u044b\u0439 \u0441\u0432\u044f\u0436\u0435\u0442\u0441\u044f \u0441 \u0432\u0430\u043c\u0438.<br>\u041e\u0442\u0441\u043b\u0435\u0436\u0438\u0432\u0430\u0442\u044c \u0434\u0430\u043d\u043d\u044b\u0439 \u0437\u0430\u043f\u0440\u043e\u0441 \u043c\u043e\u0436\u043d\u043e \u0431\u0443\u0434\u0435\u0442 \u0432 \u0441\u043f\u0438\u0441\u043a\u0435 \u0437\u0430\u043f\u0440\u043e\u0441\u043e\u0432 \u043f\u043e \u0437\u0430\u043a\u0430\u0437\u0443."
                                2 -> s1 = s1 + "\u041f\u0440\u043e\u0438\u0441\u0445\u043e\u0434\u0438\u0442 \u0441\u0431\u043e\u0440 \u0438\u043d\u0444\u043e\u0440\u043c\u0430\u0446\u0438\u0438 \u0438 \u0444\u043e\u0440\u043c\u0438\u0440\u043e\u0432\u0430\u043d\u0438\u0435 \u0437\u0430\u043f\u0440\u043e\u0441\u0430 \u0434\u043b\u044f \u0441\u043e\u0442\u0440\u0443\u0434\u043d\u0438\u043a\u0430. \u0412\u0440\u0435\u043c\u044f \u0444\u043e\u0440\u043c\u0438\u0440\u043e\u0432\u0430\u043d\u0438\u044f \u0437\u0430\u043f\u0440\u043e\u0441\u0430 \u0441\u043e\u0441\u0442\u0430\u0432\u043b\u044f\u0435\u0442 \u0434\u043e 10 \u043c\u0438\u043d\u0443\u0442.<br>\u041f\u043e\u0441\u043b\u0435 \u0441\u043e\u0437\u0434\u0430\u043d\u0438\u044f \u0437\u0430\u043f\u0440\u043e\u0441\u0430 \u0434\u043b\u044f \u0441\u043e\u0442\u0440\u0443\u0434\u043d\u0438\u043a\u0430, \u043e\u043d \u043f\u043e\u044f\u0432\u0438\u0442\u0441\u044f \u0432 \u0441\u043f\u0438\u0441\u043a\u0435 \u0437\u0430\u043f\u0440\u043e\u0441\u043e\u0432 \u043f\u043e \u0437\u0430\u043a\u0430\u0437\u0443."
                                3, 4 -> s1 = s1 + "\u0412\u0430\u0448 \u0437\u0430\u043f\u0440\u043e\u0441 \u043d\u0430 \u0440\u0430\u0441\u0447\u0435\u0442 \u0441\u0442\u043e\u0438\u043c\u043e\u0441\u0442\u0438 \u0444\u0430\u043a\u0442\u0438\u0447\u0435\u0441\u043a\u0438 \u043f\u043e\u043d\u0435\u0441\u0435\u043d\u043d\u044b\u0445 \u0437\u0430\u0442\u0440\u0430\u0442 \u043f\u043e\u043b\u043d\u043e\u0441\u0442\u044c\u044e \u0441\u0444\u043e\u0440\u043c\u0438\u0440\u043e\u0432\u0430\u043d.<br>\u041e\u0442\u0441\u043b\u0435\u0436\u0438\u0432\u0430\u0442\u044c \u0435\u0433\u043e \u0441\u043e\u0441\u0442\u043e\u044f\u043d\u0438\u0435 \u0412\u044b \u043c\u043e\u0436\u0435\u0442\u0435 \u0432 \u0440\u0430\u0437\u0434\u0435\u043b\u0435 \"\u0417\u0430\u043f\u0440\u043e\u0441\u044b \u043f\u043e \u0437\u0430\u043a\u0430\u0437\u0443\". \u041d\u0430\u0448 \u0441\u043e\u0442\u0440\u0443\u0434\u043d\u0438\u043a \u0441\u0432\u044f\u0436\u0435\u0442\u0441\u044f \u0441 \u0432\u0430\u043c\u0438."
                            }
                        }
                        // Html.fromHtml turns the <br> and <b> tags into line breaks and bold
                        // spans.
                        spanned = Html.fromHtml(s1)
                    }
                }
                fragment.cancellationTextView.setText(spanned)
                // The progress bar shows only in state 1, and state 2 also opens the cancellation
                // request.
                if (status.state == 1) {
                    fragment.cancelProgressBar.setVisibility(0)
                } else {
                    fragment.cancelProgressBar.setVisibility(8)
                }
                if (status.state == 2) {
                    fragment.showCancellationRequest()
                }
            } else {
                fragment.cancellationBlock.setVisibility(8)
            }
        }
        if (url.contains(ApiUrls.ORDER_ACTION)) {
            // A successful order action reloads the presenter's data.
            presenter.reload()
        }
    }

    override fun readByteAsShort(): Short {
        // Returns the next byte as 0 to 255. A -1 from the stream marks its end and throws
        // EndOfFileException.
        val read = (value as InputStream).read()
        if (read == -1) {
            throw EndOfFileException()
        }
        return read.toShort()
    }

    override fun getTimeForValue(initialVelocity: Float): Long {
        // Fling duration: the exponential of deceleration / (rate - 1) is taken as seconds,
        // multiplied by 1000 and truncated to whole milliseconds before conversion to nanoseconds.
        // A result of 0.5 gives 500 ms, or 500,000,000 ns.
        return (Math.exp((value as FlingCalculator).deceleration(initialVelocity) / (FlingConstants.decelerationRate - 1.0)) * 1000.0).toLong() * 1000000L
    }

    override fun endVelocity(initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): AnimVector {
        return (value as VectorAnimationDelegate).endVelocity(initialValue, targetValue, initialVelocity)
    }

    override fun onFiltersUpdated(url: String, list: ArrayList<*>?) {
        // Only FIRST_PAYMENT results are used. Each element is cast and copied into a new list
        // that replaces the presenter's firstPayments. A null list leaves that list empty, and an
        // element of the wrong type fails the cast.
        if (url.contains(ApiUrls.FIRST_PAYMENT)) {
            val arrayList = ArrayList<FirstPayementDefinition>()
            if (list != null) {
                var i = 0
                while (i < list.size) {
                    arrayList.add(list.get(i) as FirstPayementDefinition)
                    i++
                }
            }
            (value as OrderDetailsPresenter).firstPayments = arrayList
        }
    }

    /**
     * Total fling distance: exp(rate / (rate - 1) * deceleration) times friction and the physical
     * coefficient, signed by the velocity and added to initialValue. Zero velocity therefore
     * returns initialValue.
     */
    override fun computeValue(initialValue: Float, initialVelocity: Float): Float {
        val calculator = value as FlingCalculator
        val deceleration = calculator.deceleration(initialVelocity)
        val rate = FlingConstants.decelerationRate.toDouble()
        val coefficient = (calculator.friction * calculator.physicalCoefficient).toDouble()
        val distance = (Math.exp(rate / (rate - 1.0) * deceleration) * coefficient).toFloat()
        return Math.signum(initialVelocity) * distance + initialValue
    }
}
