/*
 * Creates a FlowProcessor from an Android Context.
 */
package image;

import android.content.Context;

public interface Initializer {
    public abstract FlowProcessor create(Context context);
}
