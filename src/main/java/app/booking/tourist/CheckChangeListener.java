/*
 * Sends a compound button's checked-state changes to one of several fragments, chosen by the type
 * code given at construction. The stored fragment must be of the class that type casts to, or the
 * cast throws ClassCastException. Type 0 resets a tourist selection, 1 unchecks sibling payment
 * boxes and posts the choice, 2 stores a refundable flag in search criteria, and 3 keeps a "none"
 * box and option boxes exclusive. Any other type subscribes or unsubscribes notifications. Some
 * branches check an ignore flag on the fragment so that its own setChecked calls don't repeat the
 * side effects.
 */
package app.booking.tourist;

import app.advert.ApiUrls;
import app.checkout2.RailwayCheckoutFragment;
import app.filter.BeachFragment;
import app.filter2.VariantSelectionFragment;
import app.parsing.RequestHelper;
import app.prefs.AbstractUntypedDecoder;
import app.ui.menu.NotificationSettingsFragment;
import urls.UrlBuilder;
import strings.StringUtils;

import android.graphics.Color;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import ru.zalrorio.app.managers.UIManager;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

	public final Fragment fragment;
    public final int type;
	
	public CheckChangeListener(Fragment f, int type) {
		this.type = type;
        fragment = f;
	}
	
	@Override
	public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
		
		switch (this.type) {
		
			case 0:
		
				TouristListFragment f = (TouristListFragment)fragment;
				// While the fragment itself is changing boxes it sets this flag, and this branch
				// then does nothing.
				if (!f.ignoreCheckChanges)
				{
					if (isChecked)
					{
						// Checking empties the selection and rebuilds the list. Unchecking forces
						// the box back on, which calls this listener again with isChecked true, so
						// that path also clears and repopulates unless the ignore flag is set.
						f.selectedTourists.clear();
						f.populateTourists();
					}
					else
					{
						f.selectAllBox.setChecked(true);
					}
				}
				break;
	
			case 1:
		
				RailwayCheckoutFragment ff = (RailwayCheckoutFragment)fragment;
				
				// Each sibling box that gets unchecked fires its own listener, so only one payment
				// option stays checked.
				if (isChecked) {
					for (int i=0; i<ff.firstPaymentCheckboxes.size(); i++) {
						((CheckBox)ff.firstPaymentCheckboxes.get(i)).setChecked(false);
					}
					ff.priceDetailsExpand.setExpanded(true);
					// The flag blocks only the request. Unchecking the siblings and expanding the
					// price details still happen.
					if (!ff.suppressCheckboxListener) RequestHelper.startSignedPost(ff.getActivity(), ff, ApiUrls.SET_PAYMENT_TYPE, UrlBuilder.build(new StringBuilder("uuid="), ff.controller.tour.operatorName, "&paymentType=1"), true);
				} else {
					ff.priceDetailsExpand.setExpanded(false);
				}
				break;
				
		case 2:
			
			BeachFragment fff = (BeachFragment)fragment;
			
			// The choice is written straight into the criteria object, and the toggle's background
			// shows the state: a drawable when checked, transparent when not.
			if (isChecked) {
				fff.criteria.isRefundable = true;
				fff.refundToggle.setBackgroundResource(2131231014);
			} else {
				fff.criteria.isRefundable = false;
				fff.refundToggle.setBackgroundColor(Color.TRANSPARENT);
			}
			
			break;
			
			case 3:
    			
    			VariantSelectionFragment selection = (VariantSelectionFragment)fragment;
    			// If no box in checkBoxes remains checked after an uncheck, noneCheckBox is
    			// checked, so some choice always stays selected.
    			if (!isChecked)
    			{
    				boolean isAtLeastOneChecked = false;
    				for (int i=0; i<selection.checkBoxes.size(); i++) {
    					if (((CheckBox)selection.checkBoxes.get(i)).isChecked())
    					{
    						isAtLeastOneChecked = true;
    						break;
    					}
    				}
    				if (!isAtLeastOneChecked)
    				{
    					selection.noneCheckBox.setChecked(true);
    				}
    			}
    			else
    			{
    				// Only enabled boxes are cleared. Disabled ones keep whatever state they had.
    				for (int i=0; i<selection.checkBoxes.size(); i++) {
    					if (((CheckBox)selection.checkBoxes.get(i)).isEnabled())
    					{
    						((CheckBox)selection.checkBoxes.get(i)).setChecked(false);
    					}
    				}

    			}
				break;
				
			default:
				
				NotificationSettingsFragment settingsFragment = (NotificationSettingsFragment)fragment;
				// A set flag skips both network calls, so the fragment can set the switch itself
				// without subscribing or unsubscribing.
				if (!settingsFragment.ignoreToggleEvents)
				{
					if (isChecked)
					{
						FragmentActivity activity = settingsFragment.getActivity();
						// The query comes out as deviceToken=<stored
						// REGISTRATION_ID>&type=android&version=<app version>. Both branches build
						// the same string and differ only in the endpoint.
						String params = StringUtils.newBuilder("deviceToken=" + AbstractUntypedDecoder.getString(activity, "REGISTRATION_ID") + "&type=android", "&version=") .append ( UIManager.getAppVersion(activity) ) .toString();
                        RequestHelper.startTokenRequest(activity, settingsFragment, ApiUrls.SOLMERIA_SUBSCRIBE, params, true);
					}
					else
					{
						FragmentActivity activity = settingsFragment.getActivity();
						// Only the unchecking path writes this preference. The checking path
						// leaves it as it is.
						AbstractUntypedDecoder.putBoolean(activity, "IS_SOLMERIA_NOTIFICATIOS_DISABLED", true);
						String params = StringUtils.newBuilder("deviceToken=" + AbstractUntypedDecoder.getString(activity, "REGISTRATION_ID") + "&type=android", "&version=") .append ( UIManager.getAppVersion(activity) ) .toString();
                        RequestHelper.startTokenRequest(activity, settingsFragment, ApiUrls.SOLMERIA_UNSUBSCRIBE, params, true);
					}
				}
				
		}
	
	}
}
