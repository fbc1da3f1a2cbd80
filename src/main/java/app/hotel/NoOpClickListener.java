/*
 * Click listener whose onClick ignores the event and does nothing.
 */
package app.hotel;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(final View view) {
    }
}
