package tours

import android.view.View
import app.tours.SerpFragment

/**
 * The clicks of the results screen's header: [kind] 5, the regions button, opens the criteria sheet,
 * where the regions of the searched country are chosen.
 */
class SerpClickListener(@JvmField val screen: SerpFragment, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            5 -> screen.openCriteria()
        }
    }
}
