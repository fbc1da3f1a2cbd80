package tours.ui;

import android.view.View;

import androidx.recyclerview.widget.p0_2;

/**
 * Holds a row that needs no view lookups or binding.
 */
public final class EmptyViewHolder extends p0_2 {
    public EmptyViewHolder(View view) {
        super(view);
    }
}
