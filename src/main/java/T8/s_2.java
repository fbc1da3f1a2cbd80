package T8;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.ListPopupWindow;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;

/**
 * A drop-down text field whose list is its own ListPopupWindow (e), anchored to it: the form that ItemClickHandler
 * kind 2 drives when a row of the list is chosen.
 */
public class s_2 extends MaterialAutoCompleteTextView {
    public final ListPopupWindow e;

    public s_2(Context context) {
        this(context, null);
    }

    public s_2(Context context, AttributeSet attrs) {
        super(context, attrs);
        e = new ListPopupWindow(context);
        e.setAnchorView(this);
    }

    /** Shows item, the chosen row, as the field's text without filtering the list again. */
    public static void a(s_2 view, Object item) {
        view.setText(view.convertSelectionToString(item), false);
    }
}
