/*
 * Gathers one-line pass-throughs to Android and JDK overloads that take extra arguments, such as a
 * target class for typed Parcelable reads, a Charset for URL decoding, flag objects and builders.
 * Each method only forwards its arguments, adding fixed defaults where they appear.
 */
package app.compat;

import android.content.pm.PackageManager;
import android.graphics.text.LineBreakConfig;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.inputmethod.EditorBoundsInfo;

import com.vk.push.common.messaging.NotificationParams;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public abstract class CompatUtils {
    public static PackageManager.PackageInfoFlags getPackageInfoFlags() {
        // 0 requests no optional PackageInfo fields.
        return PackageManager.PackageInfoFlags.of(0L);
    }

    public static LineBreakConfig.Builder newLineBreakConfigBuilder() {
        return new LineBreakConfig.Builder();
    }

    public static BoringLayout.Metrics createBoringMetrics(CharSequence charSequence, TextPaint textPaint, TextDirectionHeuristic textDirectionHeuristic) {
        // true enables fallback line spacing; null metrics make isBoring allocate new ones, and
        // the result is null when the text is not boring.
        return BoringLayout.isBoring(charSequence, textPaint, textDirectionHeuristic, true, null);
    }

    public static BoringLayout createBoringLayout(CharSequence charSequence, TextPaint textPaint, int width, Layout.Alignment alignment, BoringLayout.Metrics metrics, boolean includePad, TextUtils.TruncateAt truncateAt, int ellipsizedWidth) {
        // Spacing multiplier 1.0 and extra 0 leave line spacing unchanged; the final true again
        // enables fallback line spacing.
        return new BoringLayout(charSequence, textPaint, width, alignment, 1.0f, 0.0f, metrics, includePad, truncateAt, ellipsizedWidth, true);
    }

    public static EditorBoundsInfo.Builder newEditorBoundsInfoBuilder() {
        return new EditorBoundsInfo.Builder();
    }

    public static Object getNotificationParams(Bundle bundle) {
        // Returns null when the key is absent or the stored object is not a NotificationParams.
        return bundle.getParcelable("vk.notification_params", NotificationParams.class);
    }

    public static Object readParcelable(Parcel parcel, ClassLoader classLoader) {
        return parcel.readParcelable(classLoader, Parcelable.class);
    }

    public static String decodeUrl(String str) {
        // Turns plus signs into spaces and percent escapes into UTF-8 characters; a malformed
        // percent sequence throws IllegalArgumentException.
        return URLDecoder.decode(str, StandardCharsets.UTF_8);
    }

    public static void setLineBreakConfig(StaticLayout.Builder builder, LineBreakConfig lineBreakConfig) {
        builder.setLineBreakConfig(lineBreakConfig);
    }
}
