/*
 * Handles taps on the choice fields of a tourist form. Depending on mode, it opens a
 * VariantsDialogFragment for nationality or document type, preselecting the entry that matches the
 * field's current text. The presenter is set as the dialog's listener. The remaining mode instead
 * offers saved tourists who are not yet used in another form, in a TouristDocumentDialog. position
 * identifies the form the click came from: it goes to the variants dialog, or into the presenter's
 * selectedIndex for the tourist picker.
 */
package app.booking;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.Date;

import app.bridge.BaseActivity;
import app.dialogs.InfoDialog;
import app.dialogs.TouristDocumentDialog;
import app.dialogs.VariantsDialogFragment;
import app.tour.search.TouristFormFiller;
import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.Tourist;
import ru.zalrorio.app.managers.UIManager;
import app.common.input.LayoutUtils;

public final class ChoiceClickListener implements View.OnClickListener {
    public final int mode;
    public final TouristFormPresenter host;
    public final int position;

    /**
     * index becomes position and i becomes the mode. Modes 0 and 2 open nationality, 1 and 3 open
     * document type, and any other value opens the saved-tourist picker.
     */
    public ChoiceClickListener(TouristFormPresenter presenter, int index, int i) {
        this.mode = i;
        this.host = presenter;
        this.position = index;
    }

    @Override
    public final void onClick(View v) {
        TouristFormPresenter presenter;
        VariantsDialogFragment commonDlgFr;
        FragmentManager childFm6;
        FragmentTransaction transaction6;
        switch (this.mode) {
            case 0:
                String nationality = ((TextView) v.findViewById(R.id.edtPatronymic)).getText().toString();
                presenter = this.host;
                // indexOf finds the field's current text in adultViews to preselect it; text not
                // in the list gives -1.
                commonDlgFr = VariantsDialogFragment.newInstance(presenter.adultViews, this.position, 4, presenter.adultViews.indexOf(nationality), "Национальность");
                if (presenter.fragment.getChildFragmentManager() != null) {
                    childFm6 = presenter.fragment.getChildFragmentManager();
                    // The dialog goes into the fragment's child manager under the tag
                    // "ChoiseVariant". commitAllowingStateLoss avoids the exception a plain commit
                    // throws after state has been saved.
                    transaction6 = CommonUtils.beginTransaction(childFm6, childFm6);
                    transaction6.add(0, commonDlgFr, "ChoiseVariant");
                    commonDlgFr.listener = presenter;
                    transaction6.commitAllowingStateLoss();
                    return;
                }
                return;
            case 1:
                // Maps the shown type to a preselect index: "Заграничный паспорт" (foreign
                // passport) gives 1, "Свидетельство о рождении" (birth certificate) gives 2, and
                // anything else gives 0.
                int type = LayoutUtils.textEqualsIgnoreCase((TextView) v.findViewById(R.id.doc_type), "Заграничный паспорт") ? 1 : 0;
                if (LayoutUtils.textEqualsIgnoreCase((TextView) v.findViewById(R.id.doc_type), "Свидетельство о рождении")) {
                    type = 2;
                }
                ArrayList<String> documentViews = new ArrayList();
                presenter = this.host;
                // A new list holding documentViews' entries is handed to the dialog, not the
                // presenter's own list.
                documentViews.addAll(presenter.documentViews);
                commonDlgFr = VariantsDialogFragment.newInstance(documentViews, this.position, 1, type, "Тип паспорта");
                if (presenter.fragment.getChildFragmentManager() != null) {
                    childFm6 = presenter.fragment.getChildFragmentManager();
                    transaction6 = CommonUtils.beginTransaction(childFm6, childFm6);
                    transaction6.add(0, commonDlgFr, "ChoiseVariant");
                    commonDlgFr.listener = presenter;
                    transaction6.commitAllowingStateLoss();
                    return;
                }
                return;
            case 2:
                // Same dialog as mode 0, with the same list, the same 4 and the same title.
                String nationalNames = ((TextView) v.findViewById(R.id.edtPatronymic)).getText().toString();
                presenter = this.host;
                commonDlgFr = VariantsDialogFragment.newInstance(presenter.adultViews, this.position, 4, presenter.adultViews.indexOf(nationalNames), "Национальность");
                if (presenter.fragment.getChildFragmentManager() != null) {
                    childFm6 = presenter.fragment.getChildFragmentManager();
                    transaction6 = CommonUtils.beginTransaction(childFm6, childFm6);
                    transaction6.add(0, commonDlgFr, "ChoiseVariant");
                    commonDlgFr.listener = presenter;
                    transaction6.commitAllowingStateLoss();
                    return;
                }
                return;
            case 3:
                // Here "нет российского гражданства" (no Russian citizenship) gives 2, "Российский
                // паспорт" (Russian passport) gives 1, and anything else gives 0. The choices come
                // from documentTypes.
                int docType = LayoutUtils.textEqualsIgnoreCase((TextView) v.findViewById(R.id.doc_type), "нет российского гражданства") ? 2 : 0;
                if (LayoutUtils.textEqualsIgnoreCase((TextView) v.findViewById(R.id.doc_type), "Российский паспорт")) {
                    docType = 1;
                }
                presenter = this.host;
                commonDlgFr = VariantsDialogFragment.newInstance(presenter.documentTypes, this.position, 2, docType, "Тип паспорта");
                if (presenter.fragment.getChildFragmentManager() != null) {
                    childFm6 = presenter.fragment.getChildFragmentManager();
                    transaction6 = CommonUtils.beginTransaction(childFm6, childFm6);
                    transaction6.add(0, commonDlgFr, "ChoiseVariant");
                    commonDlgFr.listener = presenter;
                    transaction6.commitAllowingStateLoss();
                    return;
                }
                return;
            default:
                presenter = this.host;
                BaseActivity activity4 = (BaseActivity) presenter.fragment.getActivity();
                // A "documents" fragment that is already present means the picker is open, so
                // further taps do nothing.
                if (activity4.getSupportFragmentManager().findFragmentByTag("documents") == null) {
                    // Stored in the presenter first; the lines below read it to pick this form's
                    // view and to skip this form when checking for duplicates.
                    presenter.selectedIndex = this.position;
                    FragmentManager fm4 = ((BaseActivity) presenter.fragment.getActivity()).getSupportFragmentManager();
                    FragmentTransaction transaction4 = CommonUtils.beginTransaction(fm4, fm4);
                    ArrayList<View> tourists = presenter.touristViews;
                    View tourist = (View) tourists.get(presenter.selectedIndex);
                    ArrayList<Tourist> foundedTourists = new ArrayList();
                    // only offer tourists that are not already filled into another form
                    if (presenter.pendingViews != null) {
                        for (int i = 0; i < presenter.pendingViews.size(); i++) {
                            boolean alreadyIsSelectedAdult = false;
                            for (int j = 0; j < tourists.size(); j++) {
                                // A pending tourist is dropped if it matches any form other than
                                // this one. For example, with forms 0 and 1 and selectedIndex 1, a
                                // tourist matching form 0 is skipped, while one matching only form
                                // 1 is kept.
                                if (j != presenter.selectedIndex && TouristFormPresenter.validateTouristFields((Tourist) presenter.pendingViews.get(i), (View) tourists.get(j))) {
                                    alreadyIsSelectedAdult = true;
                                    break;
                                }
                            }
                            if (!alreadyIsSelectedAdult) {
                                foundedTourists.add((Tourist) presenter.pendingViews.get(i));
                            }
                        }
                    }
                    // Filtering uses the tour's end: departure time plus duration days in
                    // milliseconds.
                    long departureTime = presenter.tour.getDepartureDate().getTime() + presenter.tour.duration * 86400000L;
                    // The last two arguments are whether this form's lower-cased birthday label
                    // contains "ребенок" (child) and whether this is the first form.
                    ArrayList<Tourist> touristArray = UIManager.filterTourists(foundedTourists, new Date(departureTime), 0, UIManager.toRegionCode(presenter.hotel.country.countryId), ((TextView) tourist.findViewById(R.id.lblBirthDay)).getText().toString().toLowerCase().contains("ребенок"), presenter.selectedIndex == 0);
                    if (touristArray.size() > 0) {
                        // Preselects the first offered tourist that already matches this form, or
                        // the first entry otherwise. For example, three tourists with only the
                        // second matching gives 1.
                        int selectedTourist = 0;
                        View filledTourist = (View) tourists.get(presenter.selectedIndex);
                        for (int i2 = 0; i2 < touristArray.size(); i2++) {
                            if (TouristFormPresenter.validateTouristFields((Tourist) touristArray.get(i2), filledTourist)) {
                                selectedTourist = i2;
                                break;
                            }
                        }
                        TouristDocumentDialog dialog = TouristDocumentDialog.newInstance(selectedTourist, touristArray);
                        transaction4.add(0, dialog, "documents");
                        transaction4.commitAllowingStateLoss();
                        dialog.listener = new TouristFormFiller(14, presenter, tourist, false);
                        return;
                    }
                    // If no tourist is left after filtering, an InfoDialog tagged
                    // "documents_empty" is shown instead.
                    transaction4.add(0, new InfoDialog(), "documents_empty");
                    transaction4.commitAllowingStateLoss();
                    return;
                }
                return;
        }
    }
}
