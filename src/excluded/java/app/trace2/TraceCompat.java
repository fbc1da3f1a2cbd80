/*
 * Android tracing helpers plus a translation callback. beginSection shortens names to fit Trace.
 * isTagEnabled checks whether app tracing is on, through TraceHelper29 from API 29 and through
 * reflection before that. notifyTranslationResponses passes translated text to the translate
 * action of matching semantics nodes. The two static fields cache reflection results between
 * isTagEnabled calls.
 */
package app.trace2;

import android.os.Build;
import android.os.Trace;
import android.util.Log;
import android.util.LongSparseArray;
import android.view.translation.TranslationResponseValue;
import android.view.translation.ViewTranslationResponse;

import androidx.compose.ui.contentcapture.AndroidContentCaptureManager;

import app.factories.TextLayoutKey;
import app.semantics.SemanticsAction;
import app.semantics.SemanticsEntity;
import app.semantics.SemanticsNode;
import app.semantics.TranslationKeys;
import app.tracing.TraceHelper29;
import app.translation.TranslationResponses;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import kotlin.jvm.functions.Function1;

public abstract class TraceCompat {

    public static Method isTagEnabledMethod;

    public static long traceTagApp;

    public static void beginSection(String sectionName) {
        // Trace.beginSection accepts at most 127 characters, so a 200-character name is cut to its
        // first 127. Shorter names pass through unchanged.
        sectionName = sectionName.length() > 127 ? sectionName.substring(0, 127) : sectionName;
        Trace.beginSection(sectionName);
    }

    /**
     * Visits every id in responses. An entry is skipped at the first null among the response, its
     * extracted value, the text, the semantics entity, its node, the translate action and the
     * callback. The virtual id is narrowed to int for the lookup through manager.e().b.
     */
    public static void notifyTranslationResponses(AndroidContentCaptureManager manager, LongSparseArray responses) {
        int size = responses.size();

        for (int i = 0; i < size; ++i) {

            long virtualId = responses.keyAt(i);
            ViewTranslationResponse viewTranslationResponse = (ViewTranslationResponse) responses.get(virtualId);

            if (viewTranslationResponse != null) {
                TranslationResponseValue extractValue = TranslationResponses.extractValue(viewTranslationResponse);
                if (extractValue != null) {
                    CharSequence text = extractValue.getText();
                    if (text != null) {
                        SemanticsEntity semanticsNode = (SemanticsEntity) manager.e().b((int) virtualId);
                        if (semanticsNode != null) {
                            SemanticsNode semanticsNodeValue = semanticsNode.node;
                            if (semanticsNodeValue != null) {

                                SemanticsAction translateAction = (SemanticsAction) semanticsNodeValue.properties.map.get(TranslationKeys.translateKey);
                                if (translateAction != null) {

                                    Function1 function = (Function1) translateAction.callback;

                                    if (function != null) {
                                        // The callback receives the text as a String wrapped in a
                                        // TextLayoutKey.
                                        Boolean handled = (Boolean) function.invoke(new TextLayoutKey(text.toString()));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public static boolean isTagEnabled() {
        if (Build.VERSION.SDK_INT >= 29) {
            return TraceHelper29.isEnabled();
        } else {
            try {
                // The lookup runs only while the method is still null, and later calls reuse the
                // cached TRACE_TAG_APP value and Method. If getMethod fails after the field read,
                // the method stays null and the lookup is tried again on the next call.
                if (isTagEnabledMethod == null) {
                    Field traceTagAppField = Trace.class.getField("TRACE_TAG_APP");
                    traceTagApp = traceTagAppField.getLong(null);
                    isTagEnabledMethod = Trace.class.getMethod("isTagEnabled", long.class);
                }
                return (Boolean) isTagEnabledMethod.invoke(null, traceTagApp);
            } catch (Exception e) {
                // If isTagEnabled itself throws, its cause is rethrown, either directly when it is
                // a RuntimeException or wrapped in one otherwise. Lookup or access failures are
                // only logged, and the method then returns false.
                if (e instanceof InvocationTargetException) {
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) {
                        throw (RuntimeException) cause;
                    } else {
                        throw new RuntimeException(cause);
                    }
                }
                Log.v("Trace", "Unable to call isTagEnabled via reflection", e);
            }
            return false;
        }
    }
}
