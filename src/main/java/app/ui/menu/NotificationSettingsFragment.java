/*
 * Shows and changes whether tour-hunter push notifications are on. On view creation the toggle is
 * set from the stored pref and a status request is sent. Server answers arrive through the
 * SearchCallback methods, which update the pref and, for status, the toggle, while failed
 * subscribe or unsubscribe requests flip the toggle back. Every setChecked call made by this class
 * is wrapped in ignoreToggleEvents.
 */
package app.ui.menu;

import app.booking.tourist.CheckChangeListener;

import app.parsing.RequestHelper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import ru.zalrorio.app.dataclasses.UniversalObject;
import ru.zalrorio.app.managers.UIManager;

import app.prefs.AbstractUntypedDecoder;

import app.base.SearchCallback;
import app.base.ResponseObject;
import app.parsing.TourJsonParser;
import app.advert.ApiUrls;
import app.ui.click.ClickDispatcher;

/**
 * Screen with one toggle for tour-hunter push notifications. The toggle always shows the inverse
 * of the "IS_SOLMERIA_NOTIFICATIOS_DISABLED" pref, and each server answer rewrites that pref.
 */
public class NotificationSettingsFragment extends Fragment implements SearchCallback
{
    public View rootView;
    public ToggleButton notificationsToggle;
    public View backButton;
    /**
     * True only while this class itself calls setChecked, marking that change as not made by the
     * user.
     */
    public boolean ignoreToggleEvents = false;
    @Override
    public void onFiltersUpdated(String url, ArrayList filters) {

    }

    @Override
    public void onPageLoaded(int page, String url) {
        // Matching is by substring, so a failed status request falls outside this branch and
        // leaves the toggle as it was set from the pref.
        if((url.contains(ApiUrls.SOLMERIA_SUBSCRIBE_URL) || url.contains(ApiUrls.SOLMERIA_UNSUBSCRIBE_URL)))
        {
            // The request failed: put the toggle back without reacting to the change
            ignoreToggleEvents = true;
            // Inverting instead of setting a fixed value undoes the user's flip; for example, a
            // tap that checked the toggle unchecks it again.
            notificationsToggle.setChecked(!notificationsToggle.isChecked());
            ignoreToggleEvents = false;
            UIManager.showMessage(getActivity(), "Не удалось выполнить запрос. Проверьте соединение с интернетом или повторите позднее");
        }
    }
    @Override
    public void onDestinationChosen(ResponseObject response, String url) {
        // On success the pref follows the request: subscribe clears the disabled flag and
        // unsubscribe sets it.
        if (url.contains(ApiUrls.SOLMERIA_SUBSCRIBE_URL)) {
            AbstractUntypedDecoder.putBooleanPref(getActivity(),
                    "IS_SOLMERIA_NOTIFICATIOS_DISABLED", false);
        }
        if (url.contains(ApiUrls.SOLMERIA_UNSUBSCRIBE_URL)) {
            AbstractUntypedDecoder.putBooleanPref(getActivity(),
                    "IS_SOLMERIA_NOTIFICATIOS_DISABLED", true);
        }
            if (url.contains(ApiUrls.SOLMERIA_STATUS_URL))
            {
                // The status answer must be a UniversalObject. If selected is true, disabled is
                // stored as false and the toggle is checked, keeping pref and toggle inverse to
                // each other.
                UniversalObject object = (UniversalObject)response;
                AbstractUntypedDecoder.putBooleanPref(getActivity(),
                        "IS_SOLMERIA_NOTIFICATIOS_DISABLED",!object.selected);
                ignoreToggleEvents = true;
                notificationsToggle.setChecked(object.selected);
                ignoreToggleEvents = false;
            }

    }

    @Override
    public void onTourSelected(String response, String url)
    {
        // Hands the raw response text and url to TourJsonParser, with this fragment as the
        // callback.
        TourJsonParser.parseInBackground(this,response,url);
    }
    public NotificationSettingsFragment()
    {
    }
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView =  inflater.inflate(2131558624, container, false);
        notificationsToggle = (ToggleButton)rootView.findViewById(2131363574);
        backButton = rootView.findViewById(2131361938);
        // The listener is attached before the initial setChecked, which is why that call is
        // wrapped by the guard.
        notificationsToggle.setOnCheckedChangeListener(new CheckChangeListener(this, 4));
        backButton.setOnClickListener(new ClickDispatcher(8, this));
        ignoreToggleEvents = true;
        notificationsToggle.setChecked(!AbstractUntypedDecoder.getBooleanPref(getActivity(),
                "IS_SOLMERIA_NOTIFICATIOS_DISABLED"
        ));
        ignoreToggleEvents = false;
        FragmentActivity activity = getActivity();
        String deviceToken =
                AbstractUntypedDecoder.getStringPref(activity, "REGISTRATION_ID");
        String params =  "deviceToken=" + deviceToken + "&type=android";
        StringBuilder builder = new StringBuilder(params);
        builder.append("&version=");
        builder.append(UIManager.getVersionCode(activity));
        params = builder.toString();
        // Asks for the current state using the same parameters as the unsubscribe request. The
        // status branch of onDestinationChosen then overrides the pref-based toggle value.
        RequestHelper.startTokenRequest(activity, this, ApiUrls.SOLMERIA_STATUS_URL, params,true);
        UIManager.applyFonts((ViewGroup) rootView);
        return rootView;
    }
}
