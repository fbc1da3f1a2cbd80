/*
 * Shows a transfer-type choice dialog for one route of a RailwayTourFragment. Mode 0 builds the
 * options from the route's flight segments, any other mode from its transfers; each item becomes a
 * priced label or a no-transfer label, and the labels go to a VariantsDialogFragment whose
 * listener is the fragment, so the fragment gets the user's pick. Both branches use the same
 * dialog title and tag.
 */
package app.hotel;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

import app.dialogs.VariantsDialogFragment;

import ru.zalrorio.app.dataclasses.Route;
import ru.zalrorio.app.dataclasses.Transfer;

public final class TransferChoiceClickListener implements View.OnClickListener {

    public final RailwayTourFragment fragment;

    public final int mode;

    public final Route route;

    public TransferChoiceClickListener(RailwayTourFragment fragment,
                                       Route route,
                                       int mode) {
        super();
        this.mode = mode;
        this.fragment = fragment;
        this.route = route;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                // Only the types individual, public and group, compared ignoring case, yield a
                // label; other types are dropped, so label indexes can drift from segment indexes,
                // and a null type throws NullPointerException.
                ArrayList<String> list = new ArrayList<>();

                int i;
                Transfer segment;
                for (i = 0; i < this.route.getFlightSegments().size(); i++) {
                    segment = this.route.getFlightSegments().get(i);
                    // Example: types group at 1000, taxi and individual at 3000 give two labels,
                    // the group one for 1000 then the individual one for 3000, with taxi dropped.
                    if (segment.type.equalsIgnoreCase("individual"))
                        list.add("Индивидуальный за " + segment.price + " руб.");
                    if (segment.type.equalsIgnoreCase("public"))
                        list.add("Нет трансфера");
                    if (segment.type.equalsIgnoreCase("group"))
                        list.add("Групповой за " + segment.price + " руб.");
                }
                // This call and the one in the default branch differ only in the second argument,
                // 0 here and 1 there.
                VariantsDialogFragment vDialog = VariantsDialogFragment.newInstance(list, 0, 0, -1, "Тип трансфера");
                FragmentManager fragmentManager = this.fragment.getActivity().getSupportFragmentManager();
                FragmentTransaction ft;
                ft = fragmentManager.beginTransaction();
                ft.add(0, vDialog, "ChoiseVariant");
                // The listener is set after the add but before the state-loss commit runs, so the
                // fragment is attached to the dialog before it appears.
                vDialog.listener = this.fragment;
                ft.commitAllowingStateLoss();
                break;
            }
            default: {
                ArrayList<String> list = new ArrayList<String>();

                int i;
                Transfer transfer;
                for (i = 0; i < this.route.getTransfers().size(); i++) {
                    transfer = this.route.getTransfers().get(i);
                    if (transfer.type.equalsIgnoreCase("individual"))
                        list.add("Индивидуальный за " + transfer.price + " руб.");
                    if (transfer.type.equalsIgnoreCase("public"))
                        list.add("Нет трансфера");
                    if (transfer.type.equalsIgnoreCase("group"))
                        list.add("Групповой за " + transfer.price + " руб.");
                }

                VariantsDialogFragment vDialog = VariantsDialogFragment.newInstance(list, 1, 0, -1, "Тип трансфера");
                FragmentManager fragmentManager = this.fragment.getActivity().getSupportFragmentManager();
                FragmentTransaction ft;
                ft = fragmentManager.beginTransaction();
                ft.add(0, vDialog, "ChoiseVariant");
                vDialog.listener = this.fragment;
                ft.commitAllowingStateLoss();
                break;
            }
        }
    }


}
