/*
 * Stateless static helpers called from Java and Compose code. They build strings over
 * StringBuilder and colour window bars and texts. They end and start composer groups in fixed
 * orders and forward to app.helpers.UrlBuilder and LayoutUtils. Each method acts only on its
 * arguments or on singletons it reaches, such as Injector.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.common.builders

import android.os.Build
import android.widget.TextView
import app.filter.TourFiltersFragment
import app.ui2.Icon
import app.window.ViewWindowHolder
import com.google.android.gms.internal.measurement.E1_2
import compat.WindowStyles
import graphics.ColorUtils
import graphics.ColorValue
import io.ably.lib.types.AblyException
import io.ably.lib.types.ErrorInfo
import io.intercom.android.sdk.Injector
import io.intercom.android.sdk.survey.SurveyUiColors
import io.intercom.android.sdk.survey.model.SurveyCustomization
import io.intercom.android.sdk.survey.toSurveyUiColors
import kotlin.jvm.internal.DefaultConstructorMarker
import material.RangeValues
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.ComposerImpl
import app.tasks2.FloatStateHolder
import app.tasks2.setFloat
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

object UiHelpers {

    /**
     * Makes the range run from 0 to f, writing the end before the start.
     */
    fun setRangeValues(range: RangeValues, f: Float) {
        (range.mutableState.end as FloatStateHolder).setFloat(f)
        (range.mutableState.start as FloatStateHolder).setFloat(0.0f)
    }

    /**
     * A null s counts as "null", so addLength(2, null) gives 6.
     */
    fun addLength(i: Int, s: String?): Int = s.toString().length + i

    fun ablyException(i: Int, i1: Int, s: String?): AblyException =
        AblyException.fromErrorInfo(ErrorInfo(s, i, i1))

    /**
     * A null s is appended as "null". The builder keeps the added text, and the whole builder text
     * is returned, not just the new part.
     */
    fun appendString(builder: StringBuilder, s: String?, c: Char): String = builder.append(s).append(c).toString()

    fun appendArrayList(builder: StringBuilder, list: ArrayList<*>?, c: Char): String =
        builder.append(list).append(c).toString()

    fun appendList(builder: StringBuilder, list: List<*>?, c: Char): String =
        builder.append(list).append(c).toString()

    /**
     * A null s makes the builder start with "null".
     */
    @JvmStatic
    fun newBuilder(s: String?): StringBuilder = StringBuilder().append(s)

    /** Appends the character of [s] at [index] to the builder and gives the text so far. */
    @JvmStatic
    fun appendCharAt(builder: StringBuilder, index: Int, s: String): String = builder.append(s[index]).toString()

    /**
     * Null parts are appended as "null", e.g. builderOf("a", null, "b") holds "anullb".
     */
    fun builderOf(s: String, s1: String?, s2: String?): StringBuilder = StringBuilder(s).append(s1).append(s2)

    /** A builder that starts with [s]. */
    fun builderOf(s: String): StringBuilder = StringBuilder(s)

    /**
     * Turns off light navigation-bar appearance when an insets controller exists. On API 29 or
     * higher it also applies WindowStyles to the window, then sets the bar colour from l through
     * ColorUtils.toArgb. With no window, only the insets step runs.
     */
    fun setNavigationBarColor(holder: ViewWindowHolder, l: Long) {
        val windowInsetsController = holder.insetsController
        if (windowInsetsController != null) {
            windowInsetsController.isAppearanceLightNavigationBars = false
        }
        val intrinsicBlurRadius = Build.VERSION.SDK_INT
        val window = holder.window
        if (intrinsicBlurRadius >= 29 && window != null) {
            WindowStyles.applyTo(window)
        }
        window?.setNavigationBarColor(ColorUtils.toArgb(l))
    }

    /**
     * Same steps as setNavigationBarColor for the status bar, without the API-level step.
     */
    fun setStatusBarColor(holder: ViewWindowHolder, l: Long) {
        val windowInsetsController = holder.insetsController
        if (windowInsetsController != null) {
            windowInsetsController.isAppearanceLightStatusBars = false
        }
        holder.window?.setStatusBarColor(ColorUtils.toArgb(l))
    }

    /**
     * Values 1 to 5 pick 1024^4, 1024^3, 1024^2, 1024 and 1; for example i = 3 gives 1048576. Any
     * other i throws.
     */
    fun getUnitBytes(i: Int): Long {
        return when (i) {
            1 -> 1099511627776L
            2 -> 1073741824L
            3 -> 1048576L
            4 -> 1024L
            5 -> 1L
            else -> throw NullPointerException()
        }
    }

    fun getUri(): Any? = Injector.get().appConfigProvider.get()

    /**
     * Order matters: the current group is closed (a node if z, else a replace group) before a
     * replace group keyed i is opened. The slot value read is the one at that new position.
     */
    fun endAndGetRemembered(i: Int, rememberComposition: ComposerImpl, z: Boolean): Any? {
        (if (z) rememberComposition.endNode() else rememberComposition.endReplaceGroup())
        rememberComposition.startReplaceGroup(i)
        return rememberComposition.rememberedValue()
    }

    /**
     * Opens a replace group keyed i, then closes one group, the reverse of endAndGetRemembered.
     * The exception is returned, not thrown, so the caller throws it.
     */
    fun noWhenBranch(i: Int, rememberComposition: ComposerImpl, z: Boolean): NoWhenBranchMatchedException {
        rememberComposition.startReplaceGroup(i)
        (if (z) rememberComposition.endNode() else rememberComposition.endReplaceGroup())
        return NoWhenBranchMatchedException()
    }

    fun toSurveyColors(s: String?, s1: String?, i: Int, marker: DefaultConstructorMarker?): SurveyUiColors {
        val surveyCustomization = SurveyCustomization(s, s1, i, marker)
        return surveyCustomization.toSurveyUiColors()
    }

    /**
     * Does not read the slot first, so each call stores a fresh state. The state holds color
     * reinterpreted as a ULong packed Color, in place of any remembered value at the composer's
     * current position.
     */
    fun rememberColorState(color: Long, rememberComposition: ComposerImpl): MutableState<androidx.compose.ui.graphics.Color> {
        val state: MutableState<androidx.compose.ui.graphics.Color> = androidx.compose.runtime.mutableStateOf(androidx.compose.ui.graphics.Color(color.toULong()))
        rememberComposition.updateRememberedValue(state)
        return state
    }

    /**
     * Null parts show as "null", e.g. concat("a", null, "b") gives "anullb".
     */
    fun concat(s: String?, s1: String?, s2: String?): String = s + s1 + s2

    /**
     * Closes two groups in order, each as a node or a replace group by its flag, then ends the
     * restart group and returns its scope, which may be null.
     */
    fun endGroupsAndRestart(rememberComposition: ComposerImpl, z: Boolean, z1: Boolean): ScopeUpdateScope? {
        (if (z) rememberComposition.endNode() else rememberComposition.endReplaceGroup())
        (if (z1) rememberComposition.endNode() else rememberComposition.endReplaceGroup())
        return rememberComposition.endRestartGroup()
    }

    /**
     * Renders Icon with first passed through d_2.d with f, then builds the returned modifier from
     * second through d_2.c with f1.
     */
    fun spacerThenModifier(first: Modifier, f: Float, rememberComposition: ComposerImpl, second: Modifier, f1: Float): Modifier {
        Icon.render(rememberComposition, androidx.compose.foundation.layout.d_2.d(first, f))
        return androidx.compose.foundation.layout.d_2.c(second, f1)
    }

    fun setTextColorRes(fragment: TourFiltersFragment, i: Int, view: TextView) {
        view.setTextColor(fragment.getResources().getColor(i))
    }

    /**
     * Despite its name this does not repeat anything; it joins s, i and s1, so repeat(3, "x",
     * null) gives "x3null".
     */
    fun repeat(i: Int, s: String, s1: String?): String {
        val sb = StringBuilder(s)
        sb.append(i)
        sb.append(s1)
        return sb.toString()
    }

    /**
     * Closes three groups in argument order, each as a node when its flag is true.
     */
    fun endGroups(composer: ComposerImpl, z: Boolean, z1: Boolean, z2: Boolean) {
        (if (z) composer.endNode() else composer.endReplaceGroup())
        (if (z1) composer.endNode() else composer.endReplaceGroup())
        (if (z2) composer.endNode() else composer.endReplaceGroup())
    }

    /**
     * i is boxed for contains, so it matches only elements equal to an Integer of that value.
     */
    @JvmStatic
    fun setActivatedIfContained(i: Int, view: TextView, list: ArrayList<Any?>) {
        view.setActivated(list.contains(i))
    }

    @JvmStatic
    fun setActivatedIfContainedBoxed(i: Int, view: TextView, list: ArrayList<Any?>) {
        view.setActivated(list.contains(i))
    }

    fun addInteger(i: Int, list: ArrayList<Any?>) {
        list.add(i)
    }

    // The railway checkout's (Java) calls, handed on to app.helpers.UrlBuilder.

    @JvmStatic
    fun appendAndSetText(builder: StringBuilder, text: String?, view: TextView) =
        app.helpers.UrlBuilder.appendAndSetText(builder, text, view)

    @JvmStatic
    fun appendSuffix(builder: StringBuilder, value: Any?, tail: String?): String =
        app.helpers.UrlBuilder.appendAndBuild(builder, value, tail)

    @JvmStatic
    fun appendIndexedKey(query: String?, index: Int, prefix: String?, suffix: String?): StringBuilder =
        app.helpers.UrlBuilder.indexedParam(query, index, prefix, suffix)

    @JvmStatic
    fun setVisibilityAndFind(root: android.view.View, visibleId: Int, visibility: Int, findId: Int): android.view.View =
        app.helpers.UrlBuilder.setVisibilityAndFind(root, visibleId, visibility, findId)

    @JvmStatic
    fun setVisibilities(root: android.view.View, firstId: Int, firstVisibility: Int, secondId: Int, secondVisibility: Int) =
        app.helpers.UrlBuilder.setVisibilities(root, firstId, firstVisibility, secondId, secondVisibility)

    // The filter screens' (Java) calls: their texts coloured from colour resources, a count between two words, and
    // a filter id added to the criteria's list.

    /** Colours [view]'s text (a TextView, or the texts inside a button layout) with the colour resource [colorRes]. */
    @JvmStatic
    fun setTextColorFromRes(fragment: androidx.fragment.app.Fragment, colorRes: Int, view: android.view.View) {
        // Reading resources needs the fragment to be attached to a context.
        val color = fragment.resources.getColor(colorRes)
        if (view is TextView) {
            view.setTextColor(color)
        } else if (view is android.view.ViewGroup) {
            for (index in 0 until view.childCount) {
                val child = view.getChildAt(index)
                if (child is TextView) child.setTextColor(color)
            }
        }
    }

    @JvmStatic
    fun applyTextColor(fragment: androidx.fragment.app.Fragment, colorRes: Int, view: android.view.View) =
        setTextColorFromRes(fragment, colorRes, view)

    /** The count between [prefix] and [suffix], e.g. "Выбрано 3 удобства". */
    @JvmStatic
    fun formatText(count: Int, prefix: String?, suffix: String?): String = prefix + count + suffix

    /** Adds the value (a filter id) to the list. */
    @JvmStatic
    fun addIntegerTo(value: Int, list: MutableList<in Int>) {
        // The in Int bound lets lists of any Int supertype, such as MutableList<Any?>, take the
        // value.
        list.add(value)
    }

    // The booking forms' (Java) names for concat, the text comparison of a document-type label and setVisibilityAndFind.

    @JvmStatic
    fun concatThree(s: String?, s1: String?, s2: String?): String = concat(s, s1, s2)

    @JvmStatic
    fun isEqualNormal(view: TextView, expected: String?): Boolean =
        app.common.input.LayoutUtils.textEqualsIgnoreCase(view, expected)

    /**
     * Same as setVisibilityAndFind, under the name the booking forms call.
     */
    @JvmStatic
    fun showAndFind(root: android.view.View, visibleId: Int, visibility: Int, findId: Int): android.view.View =
        setVisibilityAndFind(root, visibleId, visibility, findId)
}
