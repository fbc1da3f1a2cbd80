/*
 * Click handler for the route details fragment; modes 0 and 1 both only dismiss its dialog. Any
 * other mode returns the tour and the index of the chosen route. With no target fragment, that
 * result goes to the activity, which is then finished. Otherwise the target's onActivityResult is
 * called directly with request code 1, and both the "railwaysDialog" fragment and this fragment's
 * dialog are dismissed.
 */
package app.filter3;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

public final class RailwaysDialogClickListener implements View.OnClickListener{
    public final RouteDetailsFragment host;
    public final int mode;

    public RailwaysDialogClickListener(RouteDetailsFragment owner, int mode) {
        this.mode = mode;
        host = owner;
    }

    @Override
    public final void onClick(View v) {
        switch(mode){
            case 0:
                host.dialog.dismiss();
                break;
            case 1:
                host.dialog.dismiss();
                break;
            default:
                Intent i = new Intent();
                i.putExtra("TOUR", host.tour);
                // indexOf compares with equals and gives -1 when the route is not in the tour's
                // list.
                i.putExtra("SELECTED_ROUTE",host.tour.getRoutes().indexOf(host.route));
                if(host.getTargetFragment()==null) {
                    host.getActivity().setResult(Activity.RESULT_OK, i);
                    host.getActivity().finish();
                }
                else {
                    host.getTargetFragment().onActivityResult(1, Activity.RESULT_OK, i);
                    Fragment fragment = host.getActivity().getSupportFragmentManager().findFragmentByTag("railwaysDialog");
                    // The tagged dialog may not be showing, so it is dismissed only if found.
                    if(fragment!=null)
                        ((androidx.fragment.app.DialogFragment)fragment).dismiss();
                    host.dialog.dismiss();
                }
                break;
        }
    }
}
