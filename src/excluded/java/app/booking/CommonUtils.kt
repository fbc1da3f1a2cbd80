/*
 * Gathers helpers with no fields of their own: Compose state creation, text colors, intents,
 * string-builder appends, hash arithmetic and integer code tables. The append helpers write into
 * the caller's StringBuilder and return its whole contents, so the builder keeps the appended text
 * after the call. mapToWireCode and mapFromWireCode are mirror tables. invokeFunction first looks
 * a name up on the receiver and only then falls back to a built-in hasOwnProperty. appendText,
 * appendFieldText, intentWith and mapOf only delegate to earlier members.
 */
package app.booking

import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.urls.UrlBuilder
import app.strings.StringUtils
import app.mappers.CabinClassMapper
import com.google.android.gms.internal.measurement.E1_2
import com.google.android.gms.internal.measurement.U1_2
import com.google.android.gms.internal.measurement.h_2
import com.google.android.gms.internal.measurement.j_2
import com.google.android.gms.internal.measurement.n
import com.google.android.gms.internal.measurement.q_2
import com.google.android.gms.internal.measurement.t_2
import com.google.firebase.perf.util.Timer
import java.math.BigDecimal
import java.net.URLEncoder
import java.util.GregorianCalendar
import kotlin.KotlinNothingValueException
import kotlin.jvm.internal.Intrinsics
import ru.zalrorio.app.modules.main.activities.MainActivity
import ru.zalrorio.app.widgets.EditTextWithError

/**
 * Переиспользуемые вспомогательные функции.
 */
object CommonUtils {
    /**
     * Wraps x in a MutableState and also stores that object as the composer's remembered value, so
     * the caller and the composer hold the same state instance.
     */
    @JvmStatic
    fun createBooleanState(x: Boolean, composer: androidx.compose.runtime.ComposerImpl): androidx.compose.runtime.MutableState<Boolean> {
        val value = androidx.compose.runtime.mutableStateOf(x)
        composer.updateRememberedValue(value)
        return value
    }

    fun submitMediaItem(src: M2.m_2, sink: h3.F_2) {
        sink.c(src.build())
    }

    fun recordTimerMetric(timer: Timer, metricA: Z9.d_2, metricB: Z9.d_2) {
        metricA.i(timer.a())
        ba.h_2.c(metricB)
    }

    /**
     * Passes silently only for null; any non-null value, of any type, throws ClassCastException.
     */
    @JvmStatic
    fun assertNull(value: Any?) {
        if (value != null) throw ClassCastException()
    }

    @JvmStatic
    fun setTextColorFromResource(activity: MainActivity, resId: Int, view: TextView) {
        // Resources.getColor(int) resolves the color without a theme, and an unknown resId throws
        // Resources.NotFoundException.
        view.setTextColor(activity.getResources().getColor(resId))
    }

    /**
     * Only 1 through 12 have names; 0, negatives and anything above 12 throw NullPointerException
     * instead of returning a fallback string.
     */
    fun describeUploadState(x: Int): String = when (x) {
        1 -> "CLIENT_UPLOAD_ELIGIBILITY_UNKNOWN"
        2 -> "CLIENT_UPLOAD_ELIGIBLE"
        3 -> "MEASUREMENT_SERVICE_NOT_ENABLED"
        4 -> "ANDROID_TOO_OLD"
        5 -> "NON_PLAY_MODE"
        6 -> "SDK_TOO_OLD"
        7 -> "MISSING_JOB_SCHEDULER"
        8 -> "NOT_ENABLED_IN_MANIFEST"
        9 -> "CLIENT_FLAG_OFF"
        10 -> "SERVICE_FLAG_OFF"
        11 -> "PINNED_TO_SERVICE_UPLOAD"
        12 -> "MISSING_SGTM_SERVER_URL"
        else -> throw NullPointerException()
    }

    /**
     * A name that receiver.g accepts must resolve to an h_2, which is then called with the
     * environment and args. Otherwise the call fails with "<name> is not a function".
     */
    fun invokeFunction(receiver: j_2, name: q_2, environment: O4.i_2, args: ArrayList<n>): n {
        val functionName = name.a
        if (receiver.g(functionName)) {
            val function = receiver.b(functionName)
            if (function is h_2) return function.a(environment, args)
            throw IllegalArgumentException(StringUtils.o(functionName, " is not a function"))
        }
        // Reached only when receiver.g rejected the name, so an entry named hasOwnProperty on the
        // receiver takes priority over this built-in. E1_2.I runs with the expected count 1 before
        // args[0] is read.
        if ("hasOwnProperty" == functionName) {
            E1_2.I(1, "hasOwnProperty", args)
            val value = args[0]
            // The argument is converted through the environment's t_2 before the lookup; n.u0 is
            // returned when receiver.g accepts the result and n.v0 otherwise.
            return if (receiver.g((environment.b as t_2).c(environment, value).m())) n.u0 else n.v0
        }
        throw IllegalArgumentException(UrlBuilder.l("Object has no function ", functionName))
    }

    /**
     * modelClass.java turns the KClass into the Class that the factory's two-argument create takes
     * along with the extras.
     */
    fun createViewModel(factory: ViewModelProvider.Factory, modelClass: kotlin.reflect.KClass<*>, extras: G2.c_2): ViewModel {
        return factory.create(modelClass.java, extras)
    }

    fun createViewModel(factory: ViewModelProvider.Factory, modelClass: Class<*>, extras: G2.c_2): ViewModel {
        return factory.create(modelClass)
    }

    fun ensureOwnerSet(owner: LifecycleOwner) { }

    fun ensureOwnerReady(owner: LifecycleOwner) { }

    fun ensureOwnerAttached(owner: LifecycleOwner) { }

    // Код типа 1..7 соответствует LONG, DOUBLE, INTEGER, FLOAT, SHORT, BYTE, BIG_DECIMAL
    fun convertToNumber(x: Int, value: Double): Number {
        // The when switches on CabinClassMapper.b(x), not on x itself. Any result outside 0..6
        // falls through to the InstantiationError, whose message names x by the 1..7 table and
        // reads "null" for any other x.
        when (CabinClassMapper.b(x)) {
            0 -> return value.toLong()
            1 -> return value
            2 -> return value.toInt()
            3 -> return value.toFloat()
            // Narrowing goes through Int first: 70000.9 becomes 70000, and keeping its low 16 bits
            // gives the Short 4464.
            4 -> return value.toInt().toShort()
            5 -> return value.toInt().toByte()
            // BigDecimal.valueOf uses the double's shortest decimal string, so 0.1 stays 0.1
            // rather than its full binary expansion.
            6 -> return BigDecimal.valueOf(value)
        }
        val we = if (x == 1) "LONG" else if (x == 2) "DOUBLE" else if (x == 3) "INTEGER" else if (x == 4) "FLOAT" else if (x == 5) "SHORT" else if (x == 6) "BYTE" else if (x == 7) "BIG_DECIMAL" else "null"
        throw InstantiationError("can't convert " + we + " to a Number object")
    }

    /**
     * 0..8 map to 1..9 and 20..22 map to 10..12, so 21 gives 11. Every other value, including 9
     * through 19, gives 0.
     */
    fun mapToWireCode(value: Int): Int {
        if (value == 0) return 1
        if (value == 1) return 2
        if (value == 2) return 3
        if (value == 3) return 4
        if (value == 4) return 5
        if (value == 5) return 6
        if (value == 6) return 7
        if (value == 7) return 8
        if (value == 8) return 9
        if (value == 20) return 10
        if (value == 21) return 11
        if (value == 22) return 12
        else return 0
    }

    /**
     * This reverses mapToWireCode, but wire code 0 throws NullPointerException. As a result,
     * mapFromWireCode(mapToWireCode(9)) throws instead of returning 9.
     */
    fun mapFromWireCode(wireCode: Int): Int {
        if (wireCode == 1) return 0
        if (wireCode == 2) return 1
        if (wireCode == 3) return 2
        if (wireCode == 4) return 3
        if (wireCode == 5) return 4
        if (wireCode == 6) return 5
        if (wireCode == 7) return 6
        if (wireCode == 8) return 7
        if (wireCode == 9) return 8
        if (wireCode == 10) return 20
        if (wireCode == 11) return 21
        if (wireCode == 12) return 22
        throw NullPointerException()
    }

    /**
     * Adds the three terms in plain Int arithmetic, so a large sum wraps around silently instead
     * of failing.
     */
    fun computeHash(value: Int, first: Int, second: Int): Int {
        return U1_2.C0(value) + first + second
    }

    fun computeHash(value: Int, first: Int, second: Int, third: Int): Int {
        return U1_2.C0(value) + first + second + third
    }

    /**
     * Computes (seed + key.hashCode()) * multiplier with Int wraparound. The key's hashCode
     * decides the result, so keys that are equal by hashCode hash the same.
     */
    fun hashObject(seed: Int, multiplier: Int, key: app.factories.P_2): Int {
        return (seed + key.hashCode()) * multiplier
    }

    /**
     * With seed 1, multiplier 31 and key "a", whose hashCode is 97, the result is (1 + 97) * 31 =
     * 3038.
     */
    fun hashString(seed: Int, multiplier: Int, key: String): Int {
        return (seed + key.hashCode()) * multiplier
    }

    /**
     * The intent has no action, component or data; it carries only this single boolean extra.
     */
    @JvmStatic
    fun buildBooleanExtraIntent(name: String, value: Boolean): Intent {
        val intent = Intent()
        intent.putExtra(name, value)
        return intent
    }

    @JvmStatic
    fun beginTransaction(receiver: androidx.fragment.app.FragmentManager, manager: androidx.fragment.app.FragmentManager): androidx.fragment.app.FragmentTransaction {
        return manager.beginTransaction()
    }

    /**
     * Appending 42 and "kg" to a builder holding "w=" returns "w=42kg". The builder keeps that
     * text for later calls.
     */
    @JvmStatic
    fun appendLongAndString(number: Long, suffix: String, sb: StringBuilder): String {
        sb.append(number)
        sb.append(suffix)
        return sb.toString()
    }

    fun appendExceptionLabel(recyclerView: RecyclerView, sb: StringBuilder): String {
        sb.append(recyclerView.exceptionLabel())
        return sb.toString()
    }

    fun concatWithFragment(prefix: String, fragment: Fragment, suffix: String): String {
        return StringBuilder(prefix).append(fragment).append(suffix).toString()
    }

    @JvmStatic
    fun concatFour(first: String, second: String, third: String, fourth: String): String {
        return StringBuilder(first).append(second).append(third).append(fourth).toString()
    }

    /**
     * With "id=", 5 and ';' this returns "id=5;".
     */
    @JvmStatic
    fun appendIntAndChar(sb: StringBuilder, number: Int, suffix: Char): String {
        sb.append(number)
        sb.append(suffix)
        return sb.toString()
    }

    /**
     * A null flag is appended as the four letters "null" before the suffix.
     */
    fun appendBooleanAndChar(sb: StringBuilder, flag: Boolean?, suffix: Char): String {
        sb.append(flag)
        sb.append(suffix)
        return sb.toString()
    }

    /**
     * Appends value.toString(), or "null" for a null value, and then the suffix.
     */
    fun appendObjectAndChar(sb: StringBuilder, value: Any?, suffix: Char): String {
        sb.append(value)
        sb.append(suffix)
        return sb.toString()
    }

    @JvmStatic
    fun appendUrlEncodedText(editText: EditTextWithError, sb: StringBuilder): String {
        // The one-argument URLEncoder.encode uses form encoding in the platform default charset,
        // so "a b&c" is appended as "a+b%26c".
        sb.append(URLEncoder.encode(editText.getText().toString()))
        return sb.toString()
    }

    /**
     * The calendar starts at the current time in the default zone, and only the one field is
     * overwritten. Calendar is lenient, so setting MONTH to 12 rolls over to January of the next
     * year.
     */
    fun createCalendar(field: Int, value: Int): GregorianCalendar {
        val gregorianCalendar = GregorianCalendar()
        gregorianCalendar.set(field, value)
        return gregorianCalendar
    }

    /**
     * Returns a new mutable HashMap that the caller may extend.
     */
    @JvmStatic
    fun createSingleEntryMap(key: String, value: String): HashMap<String, String> {
        val map = HashMap<String, String>()
        map.put(key, value)
        return map
    }

    /**
     * kc.p_2.b runs with result first. The exception is then returned, not thrown, so it only
     * takes effect if the caller throws it.
     */
    fun createNothingException(result: Any?): KotlinNothingValueException {
        kc.p_2.b(result)
        return KotlinNothingValueException()
    }

    // Проверяет аргумент на null и возвращает Kotlin-ссылку на targetClass
    fun getKotlinClassRef(instanceClass: Class<*>?, parameterName: String, targetClass: Class<*>, firstName: String, secondName: String): kotlin.reflect.KClass<*> {
        // Throws NullPointerException naming parameterName when instanceClass is null. Beyond this
        // check, the returned reference depends only on targetClass.
        Intrinsics.checkNotNullParameter(instanceClass, parameterName)
        val kClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(targetClass)
        Intrinsics.checkNotNullParameter(kClass, firstName)
        Intrinsics.checkNotNullParameter(kClass, secondName)
        return kClass
    }

    /** The names other screens use for appendUrlEncodedText: the field's text, URL-encoded, after sb. */
    @JvmStatic
    fun appendText(editText: EditTextWithError, sb: StringBuilder): String = appendUrlEncodedText(editText, sb)

    @JvmStatic
    fun appendFieldText(editText: EditTextWithError, sb: StringBuilder): String = appendUrlEncodedText(editText, sb)

    /** The color resource's color on the view, resolved without a theme. */
    @JvmStatic
    fun applyColor(activity: android.app.Activity, resId: Int, view: TextView) {
        view.setTextColor(activity.getResources().getColor(resId))
    }

    @JvmStatic
    fun intentWith(name: String, value: Boolean): Intent = buildBooleanExtraIntent(name, value)

    /**
     * Inside CommonUtils, an unqualified mapOf call with two Strings resolves to this member
     * rather than kotlin.collections.mapOf, and it returns a mutable HashMap.
     */
    @JvmStatic
    fun mapOf(key: String, value: String): HashMap<String, String> = createSingleEntryMap(key, value)
}
