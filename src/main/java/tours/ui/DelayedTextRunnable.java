/*
 * Runnable that replaces a TextView's text with one of two fixed waiting messages when it runs:
 * action 0 sets the first, any other action sets the second, and a null view means nothing
 * happens.
 */
package tours.ui;

import android.widget.TextView;

public final class DelayedTextRunnable implements Runnable {
    public final TextView view;
    public final int action;

    public DelayedTextRunnable(TextView view, int action) {
        this.action = action;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                if (view != null) {
                    view.setText("Туроператор отвечает дольше, чем обычно — подождите еще минутку");
                }
                break;
            }
            default: {
                if (view != null) {
                    view.setText("Узнаем точные цены на тур — подождите еще немного");
                }
            }
        }
    }
}
