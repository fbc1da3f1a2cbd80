/*
 * Wraps a content-capture session and a view so a virtual AutofillId can be built for a given
 * child number. The session is stored as Object and is cast back to ContentCaptureSession only on
 * API 29 and above.
 */
package app.autofill;

import android.os.Build;
import android.view.View;
import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;

import com.google.android.gms.internal.measurement.w1_2;

import java.util.Objects;

public final class ContentCaptureAutofillHelper {
    public final Object session;
    public final View view;

    public ContentCaptureAutofillHelper(ContentCaptureSession contentCaptureSession, View view) {
        this.session = contentCaptureSession;
        this.view = view;
    }

    public final AutofillId createAutofillId(long j) {
        // Below API 29 no id is built and null is returned, so callers must handle a null result.
        if (Build.VERSION.SDK_INT >= 29) {
            ContentCaptureSession contentCaptureSession = (ContentCaptureSession) this.session;
            ValueHolder autofillIdHolder = w1_2.y(this.view);
            // A null holder stops here with NullPointerException instead of passing null on; its
            // value is then cast to AutofillId.
            Objects.requireNonNull(autofillIdHolder);
            return S1.b_2.b(contentCaptureSession, (AutofillId) autofillIdHolder.value, j);
        }
        return null;
    }
}
