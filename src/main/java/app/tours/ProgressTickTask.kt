/*
 * Timer task whose action code picks what each tick does: codes 0, 2 and any others post a screen
 * task to the handler held as helper, while code 1 nudges the screen's progress bar itself. The
 * second constructor fixes action 0 with a handler; run casts the helper without checks, so its
 * type must match the action.
 */
package app.tours

import android.os.Handler
import androidx.fragment.app.Fragment
import app.bridge.ScreenTaskRunner
import java.util.Random
import java.util.TimerTask

class ProgressTickTask : TimerTask {

    val action: Int
    val fragment: Fragment
    val helper: Any

    constructor(fragment: Fragment, helper: Any, action: Int) : super() {
        this.action = action
        this.fragment = fragment
        this.helper = helper
    }

    constructor(handler: Handler, screen: SerpFragment) : super() {
        this.action = 0
        this.fragment = screen
        this.helper = handler
    }

    override fun run() {
        when( action ) {
            0 -> {
                (helper as Handler).post(ScreenTaskRunner(15, fragment as SerpFragment, this))
            }
            1 -> {
                (fragment as SerpFragment)?.let {
                    // The update is skipped once the fragment has no activity or is no longer
                    // added.
                    if (it.getActivity() != null && it.isAdded()) {
                        // Below 98 the bar grows by 0 or 1 per tick, since nextInt(2) returns 0 or
                        // 1; from 98 it is held at 99, so 97 may become 98, 98 becomes 99, and
                        // this branch never sets 100.
                        if (it.rootBinding.progressBar!!.progress < 98) {
                            it.rootBinding.progressBar!!.progress =
                                it.rootBinding.progressBar!!.progress + (helper as Random).nextInt(2)
                        } else {
                            it.rootBinding.progressBar!!.progress = 99
                        }
                    }
                }
            }
            2 -> {
                (helper as Handler).post(app.ui.behavior.ScreenTask(27, this))
            }
            else -> {
                (helper as Handler).post(app.ui.behavior.ScreenTask(29, this))
            }
        }
    }
}
