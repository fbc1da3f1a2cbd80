package app.common.input;

import app.checkout2.CheckoutFragment2;
import app.checkout2.RailwayCheckoutFragment;

import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;

import ru.zalrorio.app.dataclasses.Route;
import ru.zalrorio.app.widgets.EditTextWithError;

/**
 * The live part of the merged first-commit class app.common.input.LayoutUtils: the string and view
 * helpers that the program's screens call, moved here unchanged. The first-commit file
 * (src/excluded/java/app/common/input/LayoutUtils.java) stays out of the build; its other members
 * copied internals of served libraries (Coil's view size resolution, Compose's intrinsic measuring,
 * layout nodes and modifier locals, a coroutine context switch, a media codec's capability flags, a
 * log call) that no class of the start calls.
 */
public abstract class LayoutUtils {
    /**
     * Adds base and offset as ints before appending, so ("n", 2, 3, sb, "") appends "n5". The
     * result includes anything sb already held.
     */
    public static String appendSum(String str, int base, int offset, StringBuilder sb, String suffix) {
        sb.append(str);
        sb.append(base + offset);
        sb.append(suffix);
        return sb.toString();
    }

    public static String buildLongString(long value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    /**
     * The returned string includes anything sb already held, not just the text added here.
     */
    public static String appendFormattedResource(String format, Object[] args, StringBuilder sb, CheckoutFragment2 fragment, int resId) {
        sb.append(String.format(format, args));
        sb.append(fragment.getString(resId));
        return sb.toString();
    }

    public static String appendFormattedHtmlResource(String format, Object[] args, StringBuilder sb, RailwayCheckoutFragment fragment, int resId) {
        sb.append(String.format(format, args));
        sb.append(fragment.getString(resId));
        return sb.toString();
    }

    public static String appendUrlEncoded(StringBuilder sb, String value) {
        // The single-argument encode uses the platform default charset and turns spaces into '+'.
        sb.append(URLEncoder.encode(value));
        return sb.toString();
    }

    /**
     * start is inclusive and end exclusive. Indices out of range throw
     * StringIndexOutOfBoundsException before anything is appended.
     */
    public static void appendSubstring(String str, int start, int end, StringBuilder sb, String suffix) {
        sb.append(str.substring(start, end));
        sb.append(suffix);
    }

    public static void appendMixedValues(StringBuilder sb, int first, String sep1, int second, String sep2) {
        sb.append(first);
        sb.append(sep1);
        sb.append(second);
        sb.append(sep2);
    }

    public static void removeInteger(int value, ArrayList list) {
        // Boxing selects remove(Object), so the value 5 is removed rather than index 5. Only the
        // first equal element is removed.
        list.remove(Integer.valueOf(value));
    }

    public static boolean textEqualsIgnoreCase(TextView view, String expected) {
        return view.getText().toString().equalsIgnoreCase(expected);
    }

    public static int getTextLength(EditText editText) {
        return editText.getText().toString().length();
    }

    public static boolean editTextEqualsIgnoreCase(EditTextWithError editTextWithError, String expected) {
        return expected.equalsIgnoreCase(editTextWithError.getText().toString());
    }

    public static View appendHtmlAndFindView(String html, TextView textView, View parent, int viewId) {
        textView.append(Html.fromHtml(html));
        return parent.findViewById(viewId);
    }

    /** The names the tourist forms use for appendHtmlAndFindView. */
    public static View appendHtmlAndFind(String html, TextView textView, View parent, int viewId) {
        return appendHtmlAndFindView(html, textView, parent, viewId);
    }

    /** Appends value and returns the whole buffer. */
    public static String appendAndBuild(StringBuilder sb, String value) {
        sb.append(value);
        return sb.toString();
    }

    /** The names the tourist forms use for textEqualsIgnoreCase. */
    public static boolean textEquals(TextView view, String expected) {
        return textEqualsIgnoreCase(view, expected);
    }

    public static boolean hasText(TextView view, String expected) {
        return textEqualsIgnoreCase(view, expected);
    }

    /** The names the checkout uses for editTextEqualsIgnoreCase and getTextLength. */
    public static boolean fieldTextEquals(EditTextWithError editTextWithError, String expected) {
        return editTextEqualsIgnoreCase(editTextWithError, expected);
    }

    public static int textLength(EditText editText) {
        return getTextLength(editText);
    }

    public static ClassCastException throwNoSuchElement(Iterator iterator) {
        // next() throws NoSuchElementException on an exhausted iterator, and getClass() throws
        // NullPointerException on a null element. Otherwise the exception is returned for the
        // caller to throw.
        iterator.next().getClass();
        return new ClassCastException();
    }

    public static Object getReversedRouteItem(Route route, int offset, ArrayList list) {
        // The index is the leg count minus offset: 3 outbound legs with offset 1 reads index 2. It
        // throws when that index falls outside list.
        return list.get(route.getOutboundLegs().size() - offset);
    }

    public static Object getReversedRouteItemB(Route route, int offset, ArrayList list) {
        return list.get(route.getInboundLegs().size() - offset);
    }

    public static String concatCharAndStrings(char c, String s1, String s2) {
        // The char goes last even though it is the first argument: ('x', "a", "b") gives "abx".
        return new StringBuilder(s1).append(s2).append(c).toString();
    }

    public static String appendContainsFlag(int value, ArrayList list, StringBuilder sb) {
        // Boxing lets contains match Integer elements. Appends 1 when found, otherwise 0.
        sb.append(list.contains(Integer.valueOf(value)) ? 1 : 0);
        return sb.toString();
    }
}
