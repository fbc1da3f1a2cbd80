/*
 * Checkbox listener that locks or unlocks a child's own document number field in the row view it
 * was built with. The kind value changes nothing, because all four branches do the same work. Only
 * the stored view is used, never the button passed in.
 */
package app.booking.tourist;

import android.view.View;
import android.widget.CompoundButton;

import ru.zalrorio.app.R;
import ru.zalrorio.app.widgets.EditTextWithError;

public final class FieldToggleListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Stored, but every value leads to the same behavior.
     */
    public final int kind;

    /**
     * Row view searched for child_own_doc_number on each event.
     */
    public final View view;

    public FieldToggleListener(View view, int i2) {
        this.kind = i2;
        this.view = view;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.kind) {
            case 0:
                View view = this.view;
                // When checked, the field is disabled, emptied and given background -723209, so no
                // document number stays in it while it is locked.
                if (z) {
                    ((EditTextWithError) view.findViewById(R.id.child_own_doc_number)).setEnabled(false);
                    ((EditTextWithError) view.findViewById(R.id.child_own_doc_number)).setText("");
                    ((EditTextWithError) view.findViewById(R.id.child_own_doc_number)).setBackgroundColor(-723209);
                    return;
                }
                ((EditTextWithError) view.findViewById(R.id.child_own_doc_number)).setEnabled(true);
                ((EditTextWithError) view.findViewById(R.id.child_own_doc_number)).setBackgroundColor(16054007);
                return;
            // Same steps as kind 0.
            case 1:
                View view2 = this.view;
                if (z) {
                    ((EditTextWithError) view2.findViewById(R.id.child_own_doc_number)).setEnabled(false);
                    ((EditTextWithError) view2.findViewById(R.id.child_own_doc_number)).setText("");
                    ((EditTextWithError) view2.findViewById(R.id.child_own_doc_number)).setBackgroundColor(-723209);
                    return;
                }
                ((EditTextWithError) view2.findViewById(R.id.child_own_doc_number)).setEnabled(true);
                ((EditTextWithError) view2.findViewById(R.id.child_own_doc_number)).setBackgroundColor(16054007);
                return;
            // Same steps as kind 0.
            case 2:
                View view3 = this.view;
                if (z) {
                    ((EditTextWithError) view3.findViewById(R.id.child_own_doc_number)).setEnabled(false);
                    ((EditTextWithError) view3.findViewById(R.id.child_own_doc_number)).setText("");
                    ((EditTextWithError) view3.findViewById(R.id.child_own_doc_number)).setBackgroundColor(-723209);
                    return;
                }
                ((EditTextWithError) view3.findViewById(R.id.child_own_doc_number)).setEnabled(true);
                ((EditTextWithError) view3.findViewById(R.id.child_own_doc_number)).setBackgroundColor(16054007);
                return;
            // Same steps as kind 0; any kind value reaching here behaves identically.
            default:
                View view4 = this.view;
                if (z) {
                    ((EditTextWithError) view4.findViewById(R.id.child_own_doc_number)).setEnabled(false);
                    ((EditTextWithError) view4.findViewById(R.id.child_own_doc_number)).setText("");
                    ((EditTextWithError) view4.findViewById(R.id.child_own_doc_number)).setBackgroundColor(-723209);
                    return;
                }
                ((EditTextWithError) view4.findViewById(R.id.child_own_doc_number)).setEnabled(true);
                ((EditTextWithError) view4.findViewById(R.id.child_own_doc_number)).setBackgroundColor(16054007);
                return;
        }
    }
}
