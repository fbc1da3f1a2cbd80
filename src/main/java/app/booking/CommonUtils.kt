package app.booking

import android.content.Intent
import android.widget.TextView
import ru.zalrorio.app.modules.main.activities.MainActivity
import ru.zalrorio.app.widgets.EditTextWithError
import java.net.URLEncoder

/*
 * The helpers of the first commit's app/booking/CommonUtils.kt that the program calls, moved here
 * unchanged: that file folds them together with copies of library internals (measurement, Firebase
 * Performance, lifecycle, RecyclerView) that nothing calls, and stays out of the build.
 */

/**
 * Переиспользуемые вспомогательные функции.
 */
object CommonUtils {
    @JvmStatic
    fun createBooleanState(x: Boolean, composer: androidx.compose.runtime.Composer): androidx.compose.runtime.MutableState<Boolean> {
        val value = androidx.compose.runtime.mutableStateOf(x)
        composer.updateRememberedValue(value)
        return value
    }

    @JvmStatic
    fun assertNull(value: Any?) {
        // Only null passes; any other value throws.
        if (value != null) throw ClassCastException()
    }

    @JvmStatic
    fun setTextColorFromResource(activity: MainActivity, resId: Int, view: TextView) {
        // The color is resolved without a theme.
        view.setTextColor(activity.getResources().getColor(resId))
    }

    @JvmStatic
    fun buildBooleanExtraIntent(name: String, value: Boolean): Intent {
        val intent = Intent()
        intent.putExtra(name, value)
        return intent
    }

    @JvmStatic
    fun beginTransaction(receiver: androidx.fragment.app.FragmentManager, manager: androidx.fragment.app.FragmentManager): androidx.fragment.app.FragmentTransaction {
        // The transaction is bound to manager; receiver is ignored.
        return manager.beginTransaction()
    }

    /**
     * The caller's buffer keeps the appended text, and the result is the whole buffer, not just
     * the new part.
     */
    @JvmStatic
    fun appendLongAndString(number: Long, suffix: String, sb: StringBuilder): String {
        sb.append(number)
        sb.append(suffix)
        return sb.toString()
    }

    @JvmStatic
    fun concatFour(first: String, second: String, third: String, fourth: String): String {
        return StringBuilder(first).append(second).append(third).append(fourth).toString()
    }

    @JvmStatic
    fun appendIntAndChar(sb: StringBuilder, number: Int, suffix: Char): String {
        sb.append(number)
        sb.append(suffix)
        return sb.toString()
    }

    @JvmStatic
    fun appendUrlEncodedText(editText: EditTextWithError, sb: StringBuilder): String {
        // The single-argument encode uses the platform default charset and turns spaces into "+".
        sb.append(URLEncoder.encode(editText.getText().toString()))
        return sb.toString()
    }

    @JvmStatic
    fun createSingleEntryMap(key: String, value: String): HashMap<String, String> {
        val map = HashMap<String, String>()
        map.put(key, value)
        return map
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

    @JvmStatic
    fun mapOf(key: String, value: String): HashMap<String, Any> = HashMap<String, Any>(createSingleEntryMap(key, value))
}
