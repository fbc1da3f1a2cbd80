/*
 * Builds the account menu screen and hands each button's action to NavClickListener by index,
 * while the section containers get ClickHandler instances. It owns the resultLauncher that
 * NavClickListener uses to start the orders and tourists activities, and it shows the stored user
 * email. Its SearchCallback methods are empty, so server callbacks have no effect here.
 */
package app.ui.menu;

import app.booking.MultiTypeWrapper;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;

import app.base.SearchCallback;
import app.base.ResponseObject;
import auth.ClickHandler;

import ru.zalrorio.app.managers.UIManager;

import app.prefs.AbstractUntypedDecoder;

import app.ui.behavior.ScreenTask;

public class ProfileMenuFragment extends Fragment implements SearchCallback {
    public View rootView;
    public View logoutButton;
    public TextView emailText;
    public View ordersSection;
    public View ordersButton;
    public View touristsSection;
    public View touristsButton;
    public View settingsSection;
    public View profileButton;
    public View settingsButton;
    /**
     * pendingEmail and pendingRefresh together decide whether scheduleRefresh posts its task.
     */
    public String pendingEmail;
    public boolean pendingRefresh = false;
    /**
     * Registered in the constructor because AndroidX allows registerForActivityResult only before
     * the fragment reaches the CREATED state. Registering later throws IllegalStateException.
     */
    public final ActivityResultLauncher resultLauncher;
    public ProfileMenuFragment()
    {
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MultiTypeWrapper(24, this));
    }
    @Override
    public void onTourSelected(String response, String url)
    {

    }
    // Posts the delayed update only when there is something pending
    public final void scheduleRefresh() {
        // TextUtils.isEmpty treats null and empty alike. With pendingRefresh false and a null or
        // empty pendingEmail, nothing is posted; otherwise the task runs after 500 ms.
        if (pendingRefresh || !TextUtils.isEmpty(pendingEmail)) {
            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one, such as the main thread.
            new Handler().postDelayed(new ScreenTask(9, this), 500);
        }
    }
    @Override
    public void onFiltersUpdated(String url, ArrayList filters) {

    }

    @Override
    public void onPageLoaded(int page, String url) {

    }

    @Override
    public void onDestinationChosen(ResponseObject response, String url) {

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView =  inflater.inflate(2131558633, container, false);
        logoutButton = rootView.findViewById(2131362548);
        ImageView imageView = rootView.findViewById(2131362457);
        ordersSection = rootView.findViewById(2131363245);
        ordersButton = rootView.findViewById(2131363334);
        touristsSection = rootView.findViewById(2131363447);
        touristsButton = rootView.findViewById(2131363246);
        settingsSection = rootView.findViewById(2131363395);
        settingsButton = rootView.findViewById(2131363396);
        emailText = rootView.findViewById(2131363831);
        profileButton = rootView.findViewById(2131363222);
        rootView.setOnClickListener(new ClickHandler(23));
        // NavClickListener index mapping: logout is 0, orders 1, tourists 2, profile 3 and
        // settings 4, with settings reaching the default case.
        logoutButton.setOnClickListener(new NavClickListener(this, 0));
        ordersSection.setOnClickListener(new ClickHandler(24));
        ordersButton.setOnClickListener(new NavClickListener(this, 1));
        touristsSection.setOnClickListener(new ClickHandler(25));
        touristsButton.setOnClickListener(new NavClickListener(this, 2));
        settingsSection.setOnClickListener(new ClickHandler(26));
        profileButton.setOnClickListener(new NavClickListener(this, 3));
        settingsButton.setOnClickListener(new NavClickListener(this, 4));
        UIManager.applyFonts((ViewGroup) rootView);
        TextView textView =  emailText;
        // findViewById returns null when the id is absent from the inflated layout, hence the
        // check before setting the email.
        if (textView != null) {
            textView.setText(AbstractUntypedDecoder.getStringPref(getActivity(),
                    "USER_EMAIL"));
        }
        return rootView;
    }

}
