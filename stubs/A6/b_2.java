// Stand-in for the network-connectivity library's context provider (the library is not served here; R8 name):
// the application context that a connectivity monitor reads the ConnectivityManager from. The application sets
// the shared provider c when it starts (the library did it from its start-up initializer).
package A6;

import android.content.Context;

public final class b_2 {
    /** The shared provider; null until the application has started. */
    public static b_2 c;

    public final Context b;
    public final int kind;

    public b_2(Context context, int kind) {
        this.b = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.kind = kind;
    }
}
