/*
 * Callback that runs with a Context and one argument and returns any object.
 */
package app.context;

import Gc.k_2;

import android.content.Context;

public interface ContextAction {

   Object run(Context context, k_2 argument);
}
