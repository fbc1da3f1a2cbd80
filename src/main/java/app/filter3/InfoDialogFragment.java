/*
 * Shows an information panel whose single update button is wired to a ClickDispatcher with code 18
 * and this fragment. The top bar is sized exactly as in ConfirmDialogFragment.
 */
package app.filter3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.ui.click.ClickDispatcher;
import app.hotel.HotelFragment;
import app.ui.behavior.BaseFragment;

import ru.zalrorio.app.R;
import ru.zalrorio.app.managers.UIManager;

public class InfoDialogFragment extends BaseFragment {

    public View root;
    public HotelFragment sheet;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.dialog_info, container, false);
        setToolbarVisible(true);
        // Only the update button gets a listener here.
        root.findViewById(R.id.update).setOnClickListener(new ClickDispatcher(18, this));

        RelativeLayout.LayoutParams relParams;


        relParams = (RelativeLayout.LayoutParams) root.findViewById(R.id.toolbarpopup).getLayoutParams();

        int statusBarOffset = UIManager.T(getActivity());


        // The status bar offset plus 40 density-scaled pixels, for example 72 + 40 × 3.0 = 192 px
        // on a density-3 screen.
        relParams.height = (int) ((statusBarOffset + 40 * getResources().getDisplayMetrics().density));


        root.findViewById(R.id.toolbarpopup).setLayoutParams(relParams);

        UIManager.N0((ViewGroup) root);




        return root;
    }

}
