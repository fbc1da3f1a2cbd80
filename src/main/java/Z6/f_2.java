package Z6;

import android.app.Activity;

import com.getkeepsafe.taptargetview.TapTargetView;

/** The tap-target library's overlay under the R8 name the railway checkout calls it by. */
public final class f_2 {
    private f_2() {
    }

    /** Shows the hint over the activity (TapTargetView.showFor). */
    public static TapTargetView g(Activity activity, g_2 target, TapTargetView.Listener listener) {
        return TapTargetView.showFor(activity, target.toTapTarget(), listener);
    }
}
