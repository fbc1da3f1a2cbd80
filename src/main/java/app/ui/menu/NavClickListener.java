/*
 * Carries out the actions of ProfileMenuFragment's buttons, chosen by the index given at
 * construction. Index 0 unsubscribes from tour-hunter pushes and returns home, 1 and 2 start the
 * orders and tourists activities through the fragment's resultLauncher, 3 opens the profile and
 * any other index opens settings. Cases 3 and up push MainActivity's currentScreen onto its
 * backStack first. Cases 1 and 2 leave the backStack alone because they start a separate activity.
 */
package app.ui.menu;

import app.parsing.RequestHelper;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.internal.measurement.Z1_2;

import ru.zalrorio.app.modules.main.activities.MainActivity;
import ru.zalrorio.app.screens.orders.list.OrdersActivity;
import ru.zalrorio.app.screens.tourists.list.TouristsListActivity;

import app.prefs.AbstractUntypedDecoder;

import app.advert.ApiUrls;

public final class NavClickListener implements View.OnClickListener {
    public final int actionIndex;
    public final ProfileMenuFragment fragment;

    public NavClickListener(ProfileMenuFragment fragment, int i) {
        this.actionIndex = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionIndex) {
            case 0:
                // Turn tour-hunter notifications off on the server and go back home
                ProfileMenuFragment profileMenuFragment = this.fragment;
                FragmentActivity activity = profileMenuFragment.getActivity();
                // The disabled flag is written before the try, so it stays set even when the
                // version lookup below throws and no request is sent.
                AbstractUntypedDecoder.putBooleanPref(activity,
                        "IS_SOLMERIA_NOTIFICATIOS_DISABLED", true);
                String deviceToken = AbstractUntypedDecoder.getStringPref(activity, "REGISTRATION_ID");
                // Builds the form body. For example, token abc and versionCode 57 give
                // deviceToken=abc&type=android&version=57.
                String params = "deviceToken=" + deviceToken + "&type=android";
                StringBuilder builder = new StringBuilder(params);
                builder.append("&version=");
                try {
                    builder.append(activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode);
                    // No callback is passed, so the answer is not handled here and the prefs
                    // written in this case are the only local record.
                    RequestHelper.startTokenRequest(activity, null, ApiUrls.SOLMERIA_UNSUBSCRIBE_URL, builder.toString(),false);
                    AbstractUntypedDecoder.putBooleanPref(profileMenuFragment.getActivity(),
                            "IS_UNSUBSRIBE_SOLMERIA_PUSH", false);
                    Z1_2.b0(profileMenuFragment.getActivity());
                    ((MainActivity) profileMenuFragment.getActivity()).showHomeFragment();
                    return;
                } catch (PackageManager.NameNotFoundException e) {
                    // The lookup is for the app's own package name; a failure is rethrown
                    // unchecked, which ends the click.
                    throw new RuntimeException("Could not get package name: " + e);
                }
            case 1:
                ProfileMenuFragment profileMenuFragment2 = this.fragment;
                Intent intent = new Intent(profileMenuFragment2.getActivity(), OrdersActivity.class);
                // Launching through resultLauncher sends the activity's result to the callback
                // that ProfileMenuFragment registered.
                profileMenuFragment2.resultLauncher.launch(intent);
                return;
            case 2:
                ProfileMenuFragment profileMenuFragment3 = this.fragment;
                Intent intent2 = new Intent(profileMenuFragment3.getActivity(), TouristsListActivity.class);
                profileMenuFragment3.resultLauncher.launch(intent2);
                return;
            case 3:
                MainActivity mainActivity = (MainActivity) this.fragment.getActivity();
                mainActivity.backStack.add(mainActivity.currentScreen);
                mainActivity.showProfileFragment();
                return;
            default:
                MainActivity mainActivity2 = (MainActivity) this.fragment.getActivity();
                mainActivity2.backStack.add(mainActivity2.currentScreen);
                mainActivity2.showSettingsFragment();
                return;
        }
    }
}
