/*
 * Opens a choice dialog of transfer options for a RailwayCheckoutFragment. Mode 0 builds the list
 * from the route's flight segments and any other mode from its transfers, labeling each item by
 * its type, then adds a VariantsDialogFragment with the host as its target fragment.
 */
package app.checkout2;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import app.dialogs.VariantsDialogFragment;
import ru.zalrorio.app.dataclasses.Route;
import ru.zalrorio.app.dataclasses.Transfer;

public final class TransferPickerClickListener implements View.OnClickListener {

	public final Route route;
	public final int mode;
	public final RailwayCheckoutFragment host;

	public TransferPickerClickListener(RailwayCheckoutFragment host, Route route, int i) {
		this.mode = i;
		this.host = host;
		this.route = route;
	}

	@Override
	public void onClick(View v) {
		Fragment frg;
		switch (this.mode) {
			case 0:
				// A type other than individual, public or group adds no item, so the dialog list
				// can be shorter than the source list. Example: individual at 3000 and public give
				// 'Индивидуальный за 3000 руб.' and 'Нет трансфера'.
				ArrayList<String> transferTitles = new ArrayList<>();
				for (int i = 0; i < this.route.getFlightSegments().size(); i++) {
					// Each element is cast to Transfer, so the flight-segment list must hold
					// Transfer objects.
					Transfer t = (Transfer) this.route.getFlightSegments().get(i);
					if (t.type.equalsIgnoreCase("individual")) {
						transferTitles.add("Индивидуальный за " + t.price + " руб.");
					}
					if (t.type.equalsIgnoreCase("public")) {
						transferTitles.add("Нет трансфера");
					}
					if (t.type.equalsIgnoreCase("group")) {
						transferTitles.add("Групповой за " + t.price + " руб.");
					}
				}
				// The second argument, 0 here and 1 in the other branch, is the only argument that
				// differs between the two dialog calls.
				frg = VariantsDialogFragment.newInstance(transferTitles, 0, 5, -1, "Тип трансфера");
				FragmentManager fragmentManager = this.host.getActivity().getSupportFragmentManager();
				FragmentTransaction transaction = fragmentManager.beginTransaction();
				transaction.add(0, frg, "ChoiseVariant");
				frg.setTargetFragment(this.host, 0);
				// commitAllowingStateLoss lets the dialog be added even after the activity has
				// saved its state, at the cost of that change not being restored.
				transaction.commitAllowingStateLoss();
				return;
			default:
				ArrayList<String> transferTitles2 = new ArrayList<>();
				for (int i2 = 0; i2 < this.route.getTransfers().size(); i2++) {
					Transfer t2 = (Transfer) this.route.getTransfers().get(i2);
					if (t2.type.equalsIgnoreCase("individual")) {
						transferTitles2.add("Индивидуальный за " + t2.price + " руб.");
					}
					if (t2.type.equalsIgnoreCase("public")) {
						transferTitles2.add("Нет трансфера");
					}
					if (t2.type.equalsIgnoreCase("group")) {
						transferTitles2.add("Групповой за " + t2.price + " руб.");
					}
				}
				frg = VariantsDialogFragment.newInstance(transferTitles2, 1, 5, -1, "Тип трансфера");
				FragmentManager fragmentManager2 = this.host.getActivity().getSupportFragmentManager();
				FragmentTransaction transaction2 = fragmentManager2.beginTransaction();
				transaction2.add(0, frg, "ChoiseVariant");
				frg.setTargetFragment(this.host, 0);
				transaction2.commitAllowingStateLoss();
				return;
		}
	}
}
