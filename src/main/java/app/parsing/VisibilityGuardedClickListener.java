/*
 * Click listener that opens a selection dialog through UIManager with the stored flag, the label
 * and the first five entries of values, but only while the progressBar inside the given view is
 * visible.
 */
package app.parsing;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import ru.zalrorio.app.R;
import ru.zalrorio.app.managers.UIManager;

public final class VisibilityGuardedClickListener implements View.OnClickListener {
    public final View view;
    public final FragmentActivity fragment;
    public final boolean flag;
    public final String label;
    /**
     * Needs at least five entries, because indexes 0 to 4 are read on each accepted click; a
     * shorter array throws ArrayIndexOutOfBoundsException.
     */
    public final int[] values;

    public VisibilityGuardedClickListener(View view, FragmentActivity fragment, boolean flag, String label, int[] values) {
        this.view = view;
        this.fragment = fragment;
        this.flag = flag;
        this.label = label;
        this.values = values;
    }

    @Override
    public final void onClick(View it) {
        // Only reacts while the progress view is shown
        if (this.view.findViewById(R.id.progressBar).getVisibility() == View.VISIBLE) {
            // view must contain a progressBar child, since a null result from findViewById above
            // would throw before this call.
            UIManager.showSelectionDialog(this.fragment, this.flag, this.label, this.values[0], this.values[1], this.values[2], this.values[3], this.values[4]);
        }
    }
}
