/*
 * Reacts to edits of a TouristFormPresenter's document fields. Mode 0 refreshes visibility on
 * every edit. Any other mode calls areTravelersValid once the relevant birthday field of every
 * tourist form is valid.
 */
package app.booking;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import ru.zalrorio.app.R;
import ru.zalrorio.app.widgets.EditTextWithError;
import app.common.input.LayoutUtils;

public final class DocumentTextWatcher implements TextWatcher {
    public final int mode;
    public final TouristFormPresenter host;

    public DocumentTextWatcher(TouristFormPresenter presenter, int i) {
        this.mode = i;
        this.host = presenter;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        TouristFormPresenter presenter;
        switch (this.mode) {
            case 0:
                this.host.updateVisibility();
                return;
            default:
                presenter = this.host;
                // stop at the first tourist form whose field is not valid yet
                for (int i = 0; i < presenter.touristViews.size(); i++) {
                    View touristField = (View) presenter.touristViews.get(i);
                    // Forms whose document type reads "Российский паспорт" (Russian passport), in
                    // any case, are checked on edtBirthDayCh; all others are checked on
                    // edtBirthDay.
                    if (LayoutUtils.textEqualsIgnoreCase((TextView) touristField.findViewById(R.id.lblDocumentType), "Российский паспорт")) {
                        if (!((EditTextWithError) touristField.findViewById(R.id.edtBirthDayCh)).isValid()) {
                            return;
                        }
                    } else if (!((EditTextWithError) touristField.findViewById(R.id.edtBirthDay)).isValid()) {
                        return;
                    }
                }
                // Reached only when no form failed; with an empty form list it is called straight
                // away.
                presenter.areTravelersValid();
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        switch (this.mode) {
            default:
                return;
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (this.mode) {
            default:
                return;
        }
    }
}
