/*
 * Builds the list of transfer choices for a route and shows it in a VariantsDialogFragment that
 * targets CheckoutFragment2. Mode 0 reads route.getFlightSegments() and passes 0 as the dialog's
 * second argument. Any other mode reads route.getTransfers() and passes 1, and otherwise works the
 * same way. A transfer whose type matches none of the four known types adds no entry, so list
 * positions then differ from the source indices.
 */
package app.checkout2;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import app.dialogs.VariantsDialogFragment;
import ru.zalrorio.app.dataclasses.Route;
import ru.zalrorio.app.dataclasses.Transfer;

public final class TransferChoiceClickListener implements View.OnClickListener {
    public final int mode;
    public final CheckoutFragment2 fragment;
    public final Route route;

    public TransferChoiceClickListener(CheckoutFragment2 checkoutFragment2, Route route, int i) {
        this.mode = i;
        this.fragment = checkoutFragment2;
        this.route = route;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // An empty source list still opens the dialog, with no entries.
                ArrayList arrayList = new ArrayList();
                for (int i = 0; i < this.route.getFlightSegments().size(); i++) {
                    // Elements are cast to Transfer, so an element of any other type throws
                    // ClassCastException.
                    Transfer transfer = (Transfer) this.route.getFlightSegments().get(i);
                    // type must not be null, since equalsIgnoreCase is called on it. Types are
                    // matched without regard to case, so "GROUP" counts as group.
                    if (transfer.type.equalsIgnoreCase("individual")) {
                        // Individual and group labels add the price and a ruble suffix. The public
                        // type gets a no-transfer label, and group-included gets a fixed included
                        // label.
                        arrayList.add("Индивидуальный за " + transfer.price + " руб.");
                    }
                    if (transfer.type.equalsIgnoreCase("public")) {
                        arrayList.add("Нет трансфера");
                    }
                    if (transfer.type.equalsIgnoreCase("group")) {
                        arrayList.add("Групповой за " + transfer.price + " руб.");
                    }
                    if (transfer.type.equalsIgnoreCase("group-included")) {
                        arrayList.add("Групповой (включен)");
                    }
                }
                // The second argument is 0 here and 1 in the other branch. The remaining arguments
                // are the same in both.
                Fragment newInstance = VariantsDialogFragment.newInstance(arrayList, 0, 5, -1, "Тип трансфера");
                CheckoutFragment2 checkoutFragment2 = this.fragment;
                FragmentTransaction transaction = checkoutFragment2.getActivity().getSupportFragmentManager().beginTransaction();
                // Added under the "ChoiseVariant" tag with container id 0. The target fragment is
                // set before commitAllowingStateLoss, which does not throw after state has been
                // saved.
                transaction.add(0, newInstance, "ChoiseVariant");
                newInstance.setTargetFragment(checkoutFragment2, 0);
                transaction.commitAllowingStateLoss();
                return;
            default:
                ArrayList arrayList2 = new ArrayList();
                for (int i2 = 0; i2 < this.route.getTransfers().size(); i2++) {
                    Transfer transfer2 = (Transfer) this.route.getTransfers().get(i2);
                    if (transfer2.type.equalsIgnoreCase("individual")) {
                        arrayList2.add("Индивидуальный за " + transfer2.price + " руб.");
                    }
                    if (transfer2.type.equalsIgnoreCase("public")) {
                        arrayList2.add("Нет трансфера");
                    }
                    if (transfer2.type.equalsIgnoreCase("group")) {
                        arrayList2.add("Групповой за " + transfer2.price + " руб.");
                    }
                    if (transfer2.type.equalsIgnoreCase("group-included")) {
                        arrayList2.add("Групповой (включен)");
                    }
                }
                // Same dialog as mode 0, built from getTransfers and passing 1 as the second
                // argument.
                Fragment newInstance2 = VariantsDialogFragment.newInstance(arrayList2, 1, 5, -1, "Тип трансфера");
                CheckoutFragment2 checkoutFragment22 = this.fragment;
                FragmentTransaction transaction2 = checkoutFragment22.getActivity().getSupportFragmentManager().beginTransaction();
                transaction2.add(0, newInstance2, "ChoiseVariant");
                newInstance2.setTargetFragment(checkoutFragment22, 0);
                transaction2.commitAllowingStateLoss();
                return;
        }
    }
}
