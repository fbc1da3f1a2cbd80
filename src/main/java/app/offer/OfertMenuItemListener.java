/*
 * Handles OfertActivity's popup menu items, each acting on the activity's url. One sends the url
 * by mail through a chooser, one opens it with a VIEW intent, and one copies it to the clipboard.
 * Recognised items return true to mark the click as consumed, and unknown IDs return false.
 */
package app.offer;

import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.PopupMenu;

import ru.zalrorio.app.modules.zalrorio.activities.OfertActivity;

public final class OfertMenuItemListener implements PopupMenu.OnMenuItemClickListener
{
    public final OfertActivity activity;

    public OfertMenuItemListener(final OfertActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(final MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            default: {
                return false;
            }
            case 2131363501: {
                int ignored = OfertActivity.defaultType;
                // A SEND intent of type message/rfc822 carries the url as the extra text, with a
                // fixed subject.
                final Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("message/rfc822");
                intent.putExtra("android.intent.extra.SUBJECT", "Tripsite.example");
                intent.putExtra("android.intent.extra.TEXT", this.activity.url);
                try {
                    this.activity.startActivity(Intent.createChooser(intent, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                    // No app can handle the mail intent.
                }
                return true;
            }
            case 2131363095: {
                int ignored = OfertActivity.defaultType;
                // Uri.parse turns the url string into the data of the VIEW intent, which the
                // system resolves to a handler.
                this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.activity.url)));
                return true;
            }
            // Copies through the clipboard system service, using the setText overload that takes a
            // CharSequence.
            case 2131362095: {
                int ignored = OfertActivity.defaultType;
                ((ClipboardManager)this.activity.getSystemService("clipboard")).setText(this.activity.url);
                return true;
            }
        }
    }
}
