package app.dialogs;

import android.view.View;

import ru.zalrorio.app.managers.UIManager;

/**
 * The two links under InsuranceOptionsDialog's text: kind 0 opens the full list of insured risks,
 * any other kind the insurance rules.
 */
public final class RisksClickHandler implements View.OnClickListener {
    static final String RISKS_URL = "https://tours.example/insurance-risks.html";
    static final String RULES_URL = "https://tours.example/insurance-rules.html";

    public final InsuranceOptionsDialog dialog;
    public final int kind;

    public RisksClickHandler(InsuranceOptionsDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        UIManager.openLink(dialog.getActivity(), kind == 0 ? RISKS_URL : RULES_URL);
    }
}
