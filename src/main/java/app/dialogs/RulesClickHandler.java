package app.dialogs;

import android.view.View;

import ru.zalrorio.app.managers.UIManager;

/**
 * The two links in ServiceRulesDialog's consent text: kind 0 opens the insurance rules, any other
 * kind the policy terms.
 */
public final class RulesClickHandler implements View.OnClickListener {
    static final String TERMS_URL = "https://tours.example/insurance-terms.html";

    public final ServiceRulesDialog dialog;
    public final int kind;

    public RulesClickHandler(ServiceRulesDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        UIManager.openLink(dialog.getActivity(), kind == 0 ? RisksClickHandler.RULES_URL : TERMS_URL);
    }
}
