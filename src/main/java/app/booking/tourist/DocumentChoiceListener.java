/*
 * Click handler that opens a VariantsDialogFragment over the owning TouristDataFragment so that
 * the user can pick a country or a document type. Each kind builds the option list and a
 * preselected index from the clicked view's current text. It then adds the dialog through the
 * activity's support fragment manager under the tag ChoiseVariant, with the owner as target
 * fragment, and commits allowing state loss. Kinds 0 and 2 behave identically. Kind 1 offers adult
 * document types, and every other kind offers child document types.
 */
package app.booking.tourist;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.booking.CommonUtils;

import app.common.input.LayoutUtils;

import app.dialogs.VariantsDialogFragment;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import ru.zalrorio.app.R;

public final class DocumentChoiceListener implements View.OnClickListener {
    /**
     * Selects the list shown: countries for 0 and 2, adult document types for 1, child document
     * types for anything else.
     */
    public final int kind;
    public final TouristDataFragment owner;
    /**
     * Row position, handed to the dialog as its second argument.
     */
    public final int position;

    public DocumentChoiceListener(TouristDataFragment touristDataFragment, int i, int i2) {
        this.kind = i2;
        this.owner = touristDataFragment;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TouristDataFragment touristDataFragment;
        switch (this.kind) {
            case 0:
                // The preselected index is countries.indexOf of the current value text, so an
                // empty or unknown value gives -1.
                String charSequence = ((TextView) view.findViewById(R.id.val)).getText().toString();
                TouristDataFragment touristDataFragment2 = this.owner;
                // The third newInstance argument is 4 for the country lists, 1 for adult document
                // types and 2 for child document types.
                Fragment newInstance = VariantsDialogFragment.newInstance((ArrayList<String>) touristDataFragment2.countries, this.position, 4, touristDataFragment2.countries.indexOf(charSequence), "Национальность");
                touristDataFragment = this.owner;
                // Assumes the owner is attached to a AppCompatActivity, or the cast throws.
                // With no fragment manager the click does nothing.
                if (((AppCompatActivity) touristDataFragment.getActivity()).getSupportFragmentManager() != null) {
                    FragmentManager supportFragmentManager = ((AppCompatActivity) touristDataFragment.getActivity()).getSupportFragmentManager();
                    FragmentTransaction beginTransaction = CommonUtils.beginTransaction(supportFragmentManager, supportFragmentManager);
                    // Container id 0 adds the fragment without placing it in any view container;
                    // it is registered only under the ChoiseVariant tag.
                    beginTransaction.add(0, newInstance, "ChoiseVariant");
                    // setTargetFragment lets the dialog reach the owner through
                    // getTargetFragment() with request code 0.
                    newInstance.setTargetFragment(touristDataFragment, 0);
                    // commitAllowingStateLoss commits even after the activity has saved its state;
                    // in that case the dialog can be lost on restore instead of an
                    // IllegalStateException being thrown.
                    beginTransaction.commitAllowingStateLoss();
                    return;
                }
                return;
            case 1:
                ArrayList arrayList = new ArrayList();
                // The preselected index stays 0 unless the selector text matches one of the two
                // literals case-insensitively, which gives 1 or 2.
                int i = 0;
                if (LayoutUtils.textEqualsIgnoreCase((TextView) view.findViewById(R.id.doc_type_selector_text), "Заграничный паспорт")) {
                    i = 1;
                }
                if (LayoutUtils.textEqualsIgnoreCase((TextView) view.findViewById(R.id.doc_type_selector_text), "Свидетельство о рождении")) {
                    i = 2;
                }
                TouristDataFragment touristDataFragment3 = this.owner;
                // adultDocumentTypes is copied into a fresh list before being handed to the
                // dialog.
                arrayList.addAll(touristDataFragment3.adultDocumentTypes);
                Fragment newInstance2 = VariantsDialogFragment.newInstance((ArrayList<String>) arrayList, this.position, 1, i, "Тип паспорта");
                touristDataFragment = this.owner;
                // touristDataFragment3 and touristDataFragment both refer to this.owner, so the
                // null check and the transaction use the same fragment manager.
                if (((AppCompatActivity) touristDataFragment3.getActivity()).getSupportFragmentManager() != null) {
                    FragmentManager supportFragmentManager2 = ((AppCompatActivity) touristDataFragment.getActivity()).getSupportFragmentManager();
                    FragmentTransaction beginTransaction2 = CommonUtils.beginTransaction(supportFragmentManager2, supportFragmentManager2);
                    beginTransaction2.add(0, newInstance2, "ChoiseVariant");
                    newInstance2.setTargetFragment(touristDataFragment, 0);
                    beginTransaction2.commitAllowingStateLoss();
                    return;
                }
                return;
            case 2:
                // Identical to kind 0.
                String charSequence2 = ((TextView) view.findViewById(R.id.val)).getText().toString();
                TouristDataFragment touristDataFragment4 = this.owner;
                Fragment newInstance3 = VariantsDialogFragment.newInstance((ArrayList<String>) touristDataFragment4.countries, this.position, 4, touristDataFragment4.countries.indexOf(charSequence2), "Национальность");
                touristDataFragment = this.owner;
                if (((AppCompatActivity) touristDataFragment.getActivity()).getSupportFragmentManager() != null) {
                    FragmentManager supportFragmentManager3 = ((AppCompatActivity) touristDataFragment.getActivity()).getSupportFragmentManager();
                    FragmentTransaction beginTransaction3 = CommonUtils.beginTransaction(supportFragmentManager3, supportFragmentManager3);
                    beginTransaction3.add(0, newInstance3, "ChoiseVariant");
                    newInstance3.setTargetFragment(touristDataFragment, 0);
                    beginTransaction3.commitAllowingStateLoss();
                    return;
                }
                return;
            default:
                // Preselection gives 2 for one literal, 1 for the other and 0 when neither
                // matches.
                int i2 = 0;
                if (LayoutUtils.textEqualsIgnoreCase((TextView) view.findViewById(R.id.doc_type_selector_text), "нет российского гражданства")) {
                    i2 = 2;
                }
                if (LayoutUtils.textEqualsIgnoreCase((TextView) view.findViewById(R.id.doc_type_selector_text), "Российский паспорт")) {
                    i2 = 1;
                }
                TouristDataFragment touristDataFragment5 = this.owner;
                Fragment newInstance4 = VariantsDialogFragment.newInstance((ArrayList<String>) touristDataFragment5.childDocumentTypes, this.position, 2, i2, "Тип паспорта");
                if (((AppCompatActivity) touristDataFragment5.getActivity()).getSupportFragmentManager() != null) {
                    FragmentManager supportFragmentManager4 = ((AppCompatActivity) touristDataFragment5.getActivity()).getSupportFragmentManager();
                    FragmentTransaction beginTransaction4 = CommonUtils.beginTransaction(supportFragmentManager4, supportFragmentManager4);
                    beginTransaction4.add(0, newInstance4, "ChoiseVariant");
                    newInstance4.setTargetFragment(touristDataFragment5, 0);
                    beginTransaction4.commitAllowingStateLoss();
                    return;
                }
                return;
        }
    }
}
