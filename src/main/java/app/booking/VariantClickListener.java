/*
 * Opens a VariantsDialogFragment picker for one tourist's document field, choosing the list,
 * dialog kind, preselected position and title by mode. Modes 0 and 2 show the nationality list
 * from pendingViews, preselecting the entry equal to the current text. Mode 1 shows a copy of
 * checkedViews as passport types, and every other mode shows childDocuments. Each dialog is added
 * to the activity's support FragmentManager under the tag ChoiseVariant with the host as target
 * fragment.
 */
package app.booking;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.common.input.LayoutUtils;
import app.dialogs.VariantsDialogFragment;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

import java.util.ArrayList;

public final class VariantClickListener implements View.OnClickListener {

    public final int mode;
    public final TouristFormBase presenter;
    /**
     * Tourist position, passed unchanged to every dialog.
     */
    public final int index;

    public VariantClickListener(TouristFormBase presenter, int index, int mode) {
        this.mode = mode;
        this.presenter = presenter;
        this.index = index;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // The current value is read from a child TextView of the clicked view; indexOf
                // gives -1 when that text is not in pendingViews, and -1 is then passed as the
                // preselection.
                String string = ((TextView) view.findViewById(2131363966)).getText().toString();
                TouristFormBase touristFormBase = this.presenter;
                ArrayList arrayList = touristFormBase.pendingViews;
                // Fails fast with a NullPointerException when the presenter has no host; the
                // host's activity must also be an AppCompatActivity for the cast below.
                Objects.requireNonNull(touristFormBase.host);
                int indexOf = touristFormBase.pendingViews.indexOf(string);
                // Dialog kind 4 and the nationality title go with this list, while kind 1 and kind
                // 2 are used for the passport lists below.
                Fragment dialog = VariantsDialogFragment.newInstance(arrayList, this.index, 4, indexOf, "Национальность");
                if (((AppCompatActivity) touristFormBase.host.getActivity()).getSupportFragmentManager() != null) {
                    FragmentManager supportFragmentManager = ((AppCompatActivity) touristFormBase.host.getActivity()).getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = CommonUtils.beginTransaction(supportFragmentManager, supportFragmentManager);
                    transaction.add(0, dialog, "ChoiseVariant");
                    // With the host as target fragment, the dialog can reach it through
                    // getTargetFragment; commitAllowingStateLoss lets the add go through even
                    // after the activity saved its state, at the cost of losing it on restore.
                    dialog.setTargetFragment(touristFormBase.host, 0);
                    transaction.commitAllowingStateLoss();
                    break;
                }
                break;
            case 1:
                // A birth certificate match takes precedence over a foreign passport match
                int foreignType = LayoutUtils.textEqualsIgnoreCase((TextView) view.findViewById(2131364027), "Заграничный паспорт") ? 1 : 0;
                // So the foreign passport text yields 1, the birth certificate text 2 and any
                // other text 0.
                int passportType = LayoutUtils.textEqualsIgnoreCase((TextView) view.findViewById(2131364027), "Свидетельство о рождении") ? 2 : foreignType;
                // The dialog gets its own copy of checkedViews, so later additions to or removals
                // from that list do not change the dialog's list.
                ArrayList arrayList2 = new ArrayList();
                TouristFormBase touristFormBase2 = this.presenter;
                arrayList2.addAll(touristFormBase2.checkedViews);
                Objects.requireNonNull(touristFormBase2.host);
                Fragment dialog2 = VariantsDialogFragment.newInstance(arrayList2, this.index, 1, passportType, "Тип паспорта");
                if (((AppCompatActivity) touristFormBase2.host.getActivity()).getSupportFragmentManager() != null) {
                    FragmentManager supportFragmentManager2 = ((AppCompatActivity) touristFormBase2.host.getActivity()).getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction2 = CommonUtils.beginTransaction(supportFragmentManager2, supportFragmentManager2);
                    transaction2.add(0, dialog2, "ChoiseVariant");
                    dialog2.setTargetFragment(touristFormBase2.host, 0);
                    transaction2.commitAllowingStateLoss();
                    break;
                }
                break;
            case 2:
                // Same nationality picker as mode 0.
                String string2 = ((TextView) view.findViewById(2131363966)).getText().toString();
                TouristFormBase touristFormBase3 = this.presenter;
                ArrayList arrayList3 = touristFormBase3.pendingViews;
                Objects.requireNonNull(touristFormBase3.host);
                int indexOf2 = touristFormBase3.pendingViews.indexOf(string2);
                Fragment dialog3 = VariantsDialogFragment.newInstance(arrayList3, this.index, 4, indexOf2, "Национальность");
                if (((AppCompatActivity) touristFormBase3.host.getActivity()).getSupportFragmentManager() != null) {
                    FragmentManager supportFragmentManager3 = ((AppCompatActivity) touristFormBase3.host.getActivity()).getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction3 = CommonUtils.beginTransaction(supportFragmentManager3, supportFragmentManager3);
                    transaction3.add(0, dialog3, "ChoiseVariant");
                    dialog3.setTargetFragment(touristFormBase3.host, 0);
                    transaction3.commitAllowingStateLoss();
                    break;
                }
                break;
            default:
                // A Russian passport match takes precedence over a non-Russian citizenship match
                int citizenshipType = LayoutUtils.textEqualsIgnoreCase((TextView) view.findViewById(2131364027), "нет российского гражданства") ? 2 : 0;
                // So the Russian passport text yields 1, the no-citizenship text 2 and any other
                // text 0; childDocuments is passed itself, not a copy.
                int documentType = LayoutUtils.textEqualsIgnoreCase((TextView) view.findViewById(2131364027), "Российский паспорт") ? 1 : citizenshipType;
                TouristFormBase touristFormBase4 = this.presenter;
                ArrayList arrayList4 = touristFormBase4.childDocuments;
                Objects.requireNonNull(touristFormBase4.host);
                Fragment dialog4 = VariantsDialogFragment.newInstance(arrayList4, this.index, 2, documentType, "Тип паспорта");
                if (((AppCompatActivity) touristFormBase4.host.getActivity()).getSupportFragmentManager() != null) {
                    FragmentManager supportFragmentManager4 = ((AppCompatActivity) touristFormBase4.host.getActivity()).getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction4 = CommonUtils.beginTransaction(supportFragmentManager4, supportFragmentManager4);
                    transaction4.add(0, dialog4, "ChoiseVariant");
                    dialog4.setTargetFragment(touristFormBase4.host, 0);
                    transaction4.commitAllowingStateLoss();
                    break;
                }
                break;
        }
    }
}
