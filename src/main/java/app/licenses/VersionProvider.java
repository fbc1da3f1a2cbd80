/*
 * Contract for producing a version label string from an Android Context.
 */
package app.licenses;

import android.content.Context;

public interface VersionProvider {
    String getVersionLabel(Context context);
}
