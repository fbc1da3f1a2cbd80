/*
 * Opens a single-choice dialog for a tourist's citizenship or document type when a row is clicked.
 * kind 0 and 2 list navigator.countryNames under a nationality title; kind 1 and any other value
 * list navigator.childDocumentTypes under a passport-type title. Each branch preselects the entry
 * that matches the text shown in the clicked view. The dialog is built by
 * VariantsDialogFragment.newInstance and added through the activity's support fragment manager,
 * with navigator.fragment set as its target fragment.
 */
package app.booking;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.common.input.LayoutUtils;
import app.dialogs.VariantsDialogFragment;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public final class DocumentChoiceListener implements View.OnClickListener {

    public final int kind;
    public final TouristFormPresenter2 navigator;
    /**
     * Forwarded unchanged as the second newInstance argument in every branch.
     */
    public final int dateFormat;

    @Override
    public void onClick(final View view0) {
        final int mKind;
        mKind = DocumentChoiceListener.this.kind;
        switch (mKind) {
            case 0: {
                // Looks up the citizenship text inside the clicked view, so this listener must be
                // set on a view that contains it.
                final String citizenship2 = ((TextView) view0.findViewById(2131363966)).getText()
                        .toString();

                final ArrayList<String> items3 = navigator.countryNames;
                // indexOf returns -1 when the shown text is not in countryNames, and that -1 goes
                // to the dialog as the checked item.
                final int checkedItem3 = navigator.countryNames.indexOf(citizenship2);
                final Fragment choiceVariant1 = VariantsDialogFragment.newInstance(items3, dateFormat, 4, checkedItem3,
                        "Национальность");
                // The host activity must be a AppCompatActivity, or the cast throws. Without a
                // fragment manager, no dialog is shown.
                final AppCompatActivity srfa = (AppCompatActivity) navigator.fragment
                        .getActivity();
                if (srfa.getSupportFragmentManager() != null) {
                    final FragmentManager sfm = srfa.getSupportFragmentManager();
                    // Container id 0 adds the fragment without placing it in a view.
                    // commitAllowingStateLoss commits even after the activity has saved its state
                    // instead of throwing.
                    final FragmentTransaction ft = CommonUtils.beginTransaction(sfm, sfm);
                    ft.add(0, choiceVariant1, "ChoiseVariant");
                    choiceVariant1.setTargetFragment(navigator.fragment, 0);
                    ft.commitAllowingStateLoss();
                }
                break;
            }
            case 1: {
                // document type label
                final TextView documentType = (TextView) view0.findViewById(2131364027);
                // The checks run in order and the later match wins: a label matching the
                // birth-certificate phrase gets 2, one matching only the foreign-passport phrase
                // gets 1, and anything else gets 0.
                int checkedItem = LayoutUtils.hasText(documentType, "Заграничный паспорт") ? 1 : 0;
                checkedItem = LayoutUtils.hasText(documentType, "Свидетельство о рождении") ? 2 : checkedItem;
                // The dialog gets a new list holding the same entries, whereas the last branch
                // passes navigator.childDocumentTypes itself.
                final ArrayList<String> items = new ArrayList<>();
                items.addAll(navigator.childDocumentTypes);
                final Fragment choiceVariant = VariantsDialogFragment.newInstance(items, dateFormat, 1, checkedItem,
                        "Тип паспорта");
                final AppCompatActivity srfa = (AppCompatActivity) navigator.fragment
                        .getActivity();
                if (srfa.getSupportFragmentManager() != null) {
                    final FragmentManager sfm = srfa.getSupportFragmentManager();
                    final FragmentTransaction ft = CommonUtils.beginTransaction(sfm, sfm);
                    ft.add(0, choiceVariant, "ChoiseVariant");
                    choiceVariant.setTargetFragment(navigator.fragment, 0);
                    ft.commitAllowingStateLoss();
                }
                break;
            }
            // This opens the same citizenship dialog as kind 0.
            case 2: {
                final String citizenship2 = ((TextView) view0.findViewById(2131363966)).getText()
                        .toString();

                final ArrayList<String> items3 = navigator.countryNames;
                final int checkedItem3 = navigator.countryNames.indexOf(citizenship2);
                final Fragment choiceVariant1 = VariantsDialogFragment.newInstance(items3, dateFormat, 4, checkedItem3,
                        "Национальность");
                final AppCompatActivity srfa = (AppCompatActivity) navigator.fragment
                        .getActivity();
                if (srfa.getSupportFragmentManager() != null) {
                    final FragmentManager sfm = srfa.getSupportFragmentManager();
                    final FragmentTransaction ft = CommonUtils.beginTransaction(sfm, sfm);
                    ft.add(0, choiceVariant1, "ChoiseVariant");
                    choiceVariant1.setTargetFragment(navigator.fragment, 0);
                    ft.commitAllowingStateLoss();
                }
                break;
            }
            default: {
                // document type label
                final TextView documentType = (TextView) view0.findViewById(2131364027);
                // Here the Russian-passport match overrides: it gives 1 if it matches, otherwise 2
                // for the no-Russian-citizenship phrase, otherwise 0.
                int checkedItem = LayoutUtils.hasText(documentType, "нет российского гражданства") ? 2 : 0;
                checkedItem = LayoutUtils.hasText(documentType, "Российский паспорт") ? 1 : checkedItem;
                final ArrayList<String> items = navigator.childDocumentTypes;
                final Fragment choiceVariant = VariantsDialogFragment.newInstance(items, dateFormat, 2, checkedItem,
                        "Тип паспорта");
                final AppCompatActivity srfa = (AppCompatActivity) navigator.fragment
                        .getActivity();
                if (srfa.getSupportFragmentManager() != null) {
                    final FragmentManager sfm = srfa.getSupportFragmentManager();
                    final FragmentTransaction ft = CommonUtils.beginTransaction(sfm, sfm);
                    ft.add(0, choiceVariant, "ChoiseVariant");
                    choiceVariant.setTargetFragment(navigator.fragment, 0);
                    ft.commitAllowingStateLoss();
                }
                break;
            }
        }
    }

    public DocumentChoiceListener(final TouristFormPresenter2 navigator, final int dateFormat1, final int kind) {
        this.kind = kind;
        this.navigator = navigator;
        dateFormat = dateFormat1;
    }

}
