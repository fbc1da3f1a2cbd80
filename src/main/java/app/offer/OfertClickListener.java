/*
 * Click handler for OfertActivity, where mode picks the action. 0 finishes the activity. Any other
 * value opens a popup menu inflated from a menu resource, with item clicks sent to
 * OfertMenuItemListener.
 */
package app.offer;

import android.view.View;
import android.widget.PopupMenu;

import ru.zalrorio.app.modules.zalrorio.activities.OfertActivity;

public final class OfertClickListener implements View.OnClickListener
{
    public final int mode;
    public final OfertActivity activity;

    public OfertClickListener(final OfertActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.mode) {
            case 0:
                this.activity.finish();
                return;
            default: {
                // Shows the overflow menu anchored to the activity's menu view.
                final View anchor = this.activity.actionBarCustomView.findViewById(2131362611);
                // A new PopupMenu is built on every click, anchored to a view looked up in the
                // action bar custom view.
                final PopupMenu menu = new PopupMenu(this.activity, anchor);
                menu.inflate(2131689472);
                menu.setOnMenuItemClickListener(new OfertMenuItemListener(this.activity));
                menu.show();
                return;
            }
        }
    }
}
