/*
 * Builds a confirmation panel whose update and cancel buttons both go to DialogClickListener, told
 * apart by action codes 0 and 1. The listener reads the sheet field back from this fragment when
 * update is tapped. The top bar is resized to the status bar offset plus 40 density-scaled pixels.
 */
package app.filter3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.hotel.HotelFragment;
import app.ui.behavior.BaseFragment;

import ru.zalrorio.app.R;
import ru.zalrorio.app.managers.UIManager;

public class ConfirmDialogFragment extends BaseFragment {

    public View root;
    /**
     * Left null, the update button skips the search and only dismisses.
     */
    public HotelFragment sheet;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.dialog_confirm, container, false);
        setToolbarVisible(true);
        root.findViewById(R.id.update).setOnClickListener(new DialogClickListener(this, 0));
        root.findViewById(R.id.cancel).setOnClickListener(new DialogClickListener(this, 1));


        RelativeLayout.LayoutParams relParams;


        relParams = (RelativeLayout.LayoutParams) root.findViewById(R.id.toolbarpopup).getLayoutParams();



        int statusBarOffset = UIManager.T(getActivity());


        // For example, an offset of 48 at density 2.0 gives 48 + 80 = 128 px, and the cast drops
        // any fraction.
        relParams.height = (int) ((statusBarOffset + 40 * getResources().getDisplayMetrics().density));


        root.findViewById(R.id.toolbarpopup).setLayoutParams(relParams);

        UIManager.N0((ViewGroup) root);




        return root;
    }

}
