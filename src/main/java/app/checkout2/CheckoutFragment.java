/*
 * Runs a hotel checkout screen. It builds the buyer, tourist, card, promo-code and consent form,
 * then fills in hotel and cancellation details from the TouristFormPresenter it creates. Network
 * results come back through the SearchCallback overrides: onDestinationChosen receives parsed
 * objects and onPageLoaded receives a status code. Each picks its handling by checking which
 * ApiUrls constant the request URL contains, and the checks are independent, so one URL can pass
 * through several. Submission runs from saving the buyer or tourists, to ORDER_DATA, to
 * submitPayment into presenter.pay, and a create-order reply can open Secure3DSActivity. Flags
 * such as orderSubmitting and adsConsentGiven, the prepayment lists aligned by index with
 * checkBoxes, and Handler tasks tied to tour.updatedTime carry state between these callbacks.
 */
package app.checkout2;

import app.dialogs.ActionDialog;
import app.dialogs.ListenerClickSpan;
import app.dialogs.PaymentFailedDialog;
import app.dialogs.PriceChangeDialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.DialogFragment;

import com.appsflyer.AppsFlyerLib;
import com.google.android.gms.internal.measurement.Z1_2;

import io.appmetrica.analytics.AppMetrica;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.regex.Pattern;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.json.JSONException;
import org.json.JSONObject;

import ru.zalrorio.app.dataclasses.CancellationPolicy;
import ru.zalrorio.app.dataclasses.ErrorObject;
import ru.zalrorio.app.dataclasses.FirstPayementDefinition;
import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.dataclasses.Order;
import ru.zalrorio.app.dataclasses.Policy;
import ru.zalrorio.app.dataclasses.Resort;
import ru.zalrorio.app.dataclasses.Tour;
import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.dataclasses.Tourist;
import ru.zalrorio.app.dataclasses.UniversalObject;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.modules.checkout.activities.CheckQuoteActivity;
import ru.zalrorio.app.modules.checkout.activities.Secure3DSActivity;
import ru.zalrorio.app.widgets.EditTextWithError;

import animation.AnimationHelper;
import app.advert.ApiUrls;
import auth.ClickHandler;
import app.base.ResponseObject;
import app.base.SearchCallback;
import app.booking.CommonUtils;
import app.booking.TouristFormPresenter;
import app.compat.CompatUtils;
import app.delegates2.CheckoutDialogCallback;
import events.QuoteTracker;
import helpers.UrlBuilder;
import app.utils.AppUtils;
import app.dialogs2.DateInputWatcher;
import app.loading.MediaHelper;
import app.parsing.RequestHelper;
import app.parsing.TourJsonParser;
import prefs.PrefUtils;
import talvobex.ScreenCaptureHandler;
import app.common.input.LayoutUtils;
import app.util7.WireFormatUtil;

/**
 * All fields are public so that helper classes holding this fragment can read and write them
 * directly. For example, the name-field setup in onCreateView goes through presenter.fragment
 * rather than this.
 */
public class CheckoutFragment extends Fragment implements SearchCallback {
    public TextView priceTotal;
    /**
     * Runnable posted on timeoutHandler by scheduleIdleTimeout. It is created together with that
     * handler on first use, so both stay null until the first scheduling.
     */
    public CheckoutDelayedTask2 timeoutTask;
    public TextView cardHeader;
    public TextView expiryHeader;
    public TextView nightsText;
    public RelativeLayout priceBlock;
    public ExpandableLayout detailsExpandable;
    public ScrollView scrollView;
    public TextView lastNameLabel;
    public EditTextWithError cardNumberInput;
    public EditTextWithError lastNameInput;
    public EditTextWithError cardExpiryInput;
    public TextView firstNameLabel;
    public EditTextWithError cardCvvInput;
    public EditTextWithError firstNameInput;
    public EditTextWithError cardHolderInput;
    public TextView promoHeader;
    public View foreignPassportHint;
    public EditText commentInput;
    public View passportHint;
    public View detailsToggle;
    public View touristsSection;
    public ExpandableLayout expandableAddress;
    public CheckBox fullPaymentCheckBox;
    public View cancellationBlock;
    public TextView fullPaymentText;
    public TextView cancellationText;
    public RelativeLayout fullPaymentBlock;
    public LinearLayout cancellationList;
    public TextView paymentInfoText;
    public RelativeLayout paymentSectionBlock;
    public ImageView hintIcon1;
    public LinearLayout secondaryContainer;
    public ImageView hintIcon2;
    public LinearLayout promoRowLayout;
    public TextView paymentMethodText;
    public TextView nextStepText;
    public View divider;
    public RelativeLayout promoBlock;
    public TextView infoText;
    public EditText promoCodeInput;
    public TextView hotelTypeLabel;
    public ImageView promoStatusIcon;
    public TextView promoApplyButton;
    public TextView promoError;
    public View rootView;
    /**
     * Assigned only in onCreateView. Until then resetRefreshTimer does nothing, because it checks
     * this handler for null before touching refreshTask.
     */
    public Handler refreshHandler;
    public TextView promoSuccessText;
    public TouristFormPresenter presenter;
    /**
     * Re-posted with a 40-second delay on every resetRefreshTimer call. Removing it first keeps at
     * most one copy of it pending.
     */
    public CheckoutDelayedTask2 refreshTask;
    public LinearLayout touristsContainer;
    public LayoutInflater layoutInflater;
    public RelativeLayout priceChangeBlock;
    public EditTextWithError emailInput;
    public LinearLayout infoBlock;
    public EditTextWithError phoneInput;
    public View footerView;
    public LinearLayout paymentDetailsBlock;
    public ImageView hotelImage;
    public ImageView star1Image;
    /**
     * prepayRows, expandableLayouts, detailRows and checkBoxes are indexed in step with
     * prepayDefinitions.
     */
    public ArrayList prepayRows;
    public ImageView star2Image;
    public ArrayList expandableLayouts;
    public ImageView star3Image;
    public ArrayList detailRows;
    public ImageView star4Image;
    /**
     * Replaced as a whole list by the intent extra, an actualize response or a price-check
     * response. The last two replace it only when the response's list is non-null and non-empty,
     * so an empty reply keeps the previous options.
     */
    public ArrayList prepayDefinitions;
    public ImageView star5Image;
    /**
     * Re-checked when a PREPAYMENT request fails, which restores the last choice the server
     * accepted. It starts as fullPaymentCheckBox. After each successful PREPAYMENT response it
     * becomes the first checked entry of checkBoxes, or fullPaymentCheckBox if none is checked.
     */
    public CheckBox activeCheckBox;
    public ScreenCaptureHandler screenCaptureCallback;
    public TextView hotelName;
    public TextView phoneLabel;
    public TextView emailLabel;
    public TextView acceptTermsText;
    public TextView hotelLocation;
    public TextView personalDataText;
    public TextView stayDates;
    public TextView adConsentText;
    public ProgressBar progressBar;
    public TextView adConsentNotice;
    public RelativeLayout checkoutBlock;
    public AppCompatCheckBox termsCheckBox;
    public CardView submitCard;
    public AppCompatCheckBox personalDataCheckBox;
    public RelativeLayout cancelPolicyContainer;
    public AppCompatCheckBox adsCheckBox;
    public View footerDivider;
    public Handler uiHandler;
    public TextView conditionsText;
    public CheckoutDelayedTask2 spareTask;
    public LinearLayout contentLayout;
    public View loadingView;
    public LinearLayout tourLayout;
    public TextView summaryLabel;
    public TextView priceText;
    public Handler timeoutHandler;
    /**
     * Makes sure layoutListener is registered on the root view's tree observer only once for this
     * fragment instance.
     */
    public boolean layoutListenerAdded = false;
    /**
     * Cleared on every order-related failure and result path below. When a PREPAYMENT request
     * fails while this is still true, the idle timeout is rescheduled before the flag is cleared.
     */
    public boolean orderSubmitting = false;
    /**
     * Taken from a successful APPLY_COUPON response and reset to 0 after a successful
     * RESET_COUPON. presenter.updatePrices is called right after each change so the shown prices
     * follow it.
     */
    public int couponDiscount = 0;
    /**
     * Set to true by each coupon failure path in onPageLoaded and onDestinationChosen.
     */
    public boolean promoFailed = false;
    public ArrayList checkBoxes = new ArrayList<>();
    public final AnimationHelper animationHelper = new AnimationHelper();
    /**
     * Built once per fragment, so the same watcher instances are attached to several inputs in
     * onCreateView. The form watcher serves the buyer and comment fields, and the card watcher
     * serves all four card fields.
     */
    public final CheckoutLayoutListener layoutListener = new CheckoutLayoutListener(0, this);
    public final CheckoutTextWatcher2 formWatcher = new CheckoutTextWatcher2(this, 4);
    public final CheckoutTextWatcher2 cardWatcher = new CheckoutTextWatcher2(this, 5);
    /**
     * Makes reportPageView a single-shot report for the life of this fragment instance.
     */
    public boolean analyticsSent = false;
    /**
     * Once set, it stays in force across later updateConsents calls until both required boxes are
     * checked, even when the caller passes false.
     */
    public boolean highlightConsents = false;
    /**
     * Mirrors the last known advertising consent. updateConsents uses it to choose between the
     * consent checkbox row and the notice that consent was already given.
     */
    public boolean adsConsentGiven = false;
    /**
     * Set by the payment status dialog once the payment has gone through.
     */
    public boolean paymentCompleted = false;

   /**
    * Wraps the whole text in one ListenerClickSpan that forwards clicks to the given listener.
    * updateConsents appends each result to a TextView and then calls UIManager.enableLinks on that
    * view.
    */
   public static SpannableString clickableSpan(String text, View.OnClickListener listener) {
      SpannableString spannable = new SpannableString(text);
      ListenerClickSpan clickSpan = new ListenerClickSpan(2);
      clickSpan.listener = listener;
      spannable.setSpan(clickSpan, 0, text.length(), 17);
      return spannable;
   }

   /**
    * Walks every checkbox and keeps the definition for the last checked one, so with two boxes
    * checked the higher index wins. It returns null when the list is null, empty or has nothing
    * checked. prepayDefinitions must be at least as long as checkBoxes, or the lookup throws.
    */
   public final FirstPayementDefinition getSelectedPrepayment() {
      if(checkBoxes == null) {
         return null;
      } else {
         FirstPayementDefinition result = null;
         for(int i = 0; i < checkBoxes.size(); ++i) {
            if(((CheckBox)checkBoxes.get(i)).isChecked()) {
               result = (FirstPayementDefinition)prepayDefinitions.get(i);
            }
         }

         return result;
      }
   }

   /**
    * Tells whether the email query parameter of a request URL equals the given email. Below API 33
    * it returns true without parsing. A malformed URL also yields true, and a URL with no query
    * yields false. If a key repeats, the later value wins, so "email=a&email=b" is compared
    * against "b".
    */
   public final boolean emailMatchesUrl(String url, String expectedEmail) {
      if(Build.VERSION.SDK_INT >= 33) {
         try {
            String query = (new URL(url)).getQuery();
            if(query == null) {
               return false;
            }

            LinkedHashMap params = new LinkedHashMap();
            String[] parts = query.split("&");

            for(String param : parts) {
               int eqIndex = param.indexOf("=");
               // Only keys with an equals sign after their first character are decoded. Both
               // "flag" (no sign) and "=v" (sign at index 0) are stored raw as the whole part.
               String key = eqIndex > 0?CompatUtils.decodeUrl(param.substring(0, eqIndex)):param;
               // A part like "email=" has nothing after the sign and gets a null value.
               // expectedEmail.equals(null) is false, so an empty email parameter never matches.
               String value = eqIndex > 0 && param.length() > eqIndex + 1?CompatUtils.decodeUrl(param.substring(eqIndex + 1)):null;
               params.put(key, value);
            }

            return expectedEmail.equals(params.get("email"));
         } catch (MalformedURLException ex) {
            ex.printStackTrace();
            return true;
         }
      } else {
         return true;
      }
   }

   /**
    * Does nothing once the order is paid. Otherwise the delay is what remains of a 10-minute
    * window starting at tour.updatedTime, with a floor of one second. Example: updatedTime four
    * minutes ago gives 600000 − 240000 = 360000 ms. Twelve minutes ago gives a negative value, so
    * 1000 ms is used. An existing pending timeout is removed first, so only the newest is ever
    * queued.
    */
   public final void scheduleIdleTimeout() {
      Order order = presenter.order;
      if(order == null || !order.isPaid) {
         if(timeoutHandler == null) {
            timeoutHandler = new Handler();
            timeoutTask = new CheckoutDelayedTask2(this, 1);
         } else {
            timeoutHandler.removeCallbacks(timeoutTask);
         }

         timeoutHandler.postDelayed(timeoutTask, Math.max(1000L, presenter.tour.updatedTime + 600000L - System.currentTimeMillis()));
      }
   }

   /**
    * Pushes the refresh task back to 40 seconds from now. Calling it repeatedly keeps postponing
    * the task rather than stacking extra copies.
    */
   public final void resetRefreshTimer() {
      if(refreshHandler != null) {
         refreshHandler.removeCallbacks(refreshTask);
         refreshHandler.postDelayed(refreshTask, 40000L);
      }

   }

   /**
    * Checks only the card fields, in this order: number (checked by the presenter), CVV, expiry,
    * then holder name. The first failure returns false. On success it also recolors submitCard,
    * and nothing here resets that color on failure. Callers use the result as a gate: actualize
    * handling continues only when it is false, and the save-buyer or save-tourists step continues
    * only when it is true.
    */
   public final boolean isFormValid() {
      if(!this.presenter.isCardNumberValid(this.cardNumberInput.getText().toString())) {
         return false;
      } else if(this.cardCvvInput.getTextLength() == 3 && UIManager.digitsOnly(this.cardCvvInput.getText().toString()).length() == 3) {
         if(this.isExpiryValid()) {
            // Accepts 1 to 26 characters drawn from ASCII letters, digits, hyphen, slash, space,
            // underscore and dot. "IVAN IVANOV" matches. Cyrillic letters or a 27-character name
            // do not.
            Pattern pattern = Pattern.compile("^[0-9a-zA-Z-\\/ _.]{1,26}$");
            if(this.cardHolderInput.getText().length() == 0) {
               return false;
            } else if(!pattern.matcher(this.cardHolderInput.getText().toString()).matches()) {
               return false;
            } else {
               this.submitCard.setCardBackgroundColor(-16750900);
               return true;
            }
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   /**
    * Needs exactly five characters. Characters 0–1 are read as the month, and everything from
    * index 3 is prefixed with "20" as the year. Both parts must parse as integers and the month
    * must be at most 12. "07/29" passes, "13/29" fails, and "7/290" fails because "7/" throws and
    * is caught as false.
    */
   public final boolean isExpiryValid() {
      try {
         String expiry = this.cardExpiryInput.getText().toString();
         if(expiry.length() != 5) {
            return false;
         } else {
            int year = Integer.parseInt("20" + expiry.substring(3));
            int month = Integer.parseInt(expiry.substring(0, 2));
            return month <= 12;
         }
      } catch (Exception ex) {
         return false;
      }
   }

   /**
    * Sends the tour back to the calling activity and closes it. The result intent carries TOUR,
    * IS_LK and GO_TO_SERP, with result code -1 (Activity.RESULT_OK). The fragment must still be
    * attached, because getActivity() is dereferenced.
    */
   public final void finishWithResult(boolean isLk) {
      this.getPaymentType();
      this.getPaymentType();
      if(this.getPaymentType() == 5) {
         for(int i = 0; i < this.checkBoxes.size(); ++i) {
            if(((CheckBox)this.checkBoxes.get(i)).isChecked()) {
               double share = ((FirstPayementDefinition)this.prepayDefinitions.get(i)).amount;
            }
         }
      }

      this.getActivity().getApplicationContext();
      Hotel hotel = this.presenter.hotel;
      Intent result = new Intent();
      Tour tour = this.presenter.tour;
      // The flag is set on the presenter's own Tour object before it goes into the intent, so the
      // tour placed in TOUR has confirmed set.
      tour.confirmed = true;
      result.putExtra("TOUR", tour);
      result.putExtra("IS_LK", isLk);
      result.putExtra("GO_TO_SERP", true);
      Activity activity = this.getActivity();
      this.getActivity();
      activity.setResult(-1, result);
      this.getActivity().finish();
   }

   /**
    * Passes the card fields' text to presenter.pay exactly as typed, with no extra checks at this
    * point.
    */
   public final void submitPayment() {
      this.presenter.pay(this.cardNumberInput.getText().toString(), this.cardExpiryInput.getText().toString(), this.cardCvvInput.getText().toString(), this.cardHolderInput.getText().toString());
   }

   public final void scrollTo(int yPos) {
      this.scrollView.scrollTo(0, yPos);
   }

   /**
    * Sends the checkoutPageAppear AppMetrica event at most once. The flag is set before the
    * presenter check, so a call made while presenter or its tour is null uses up the single
    * report.
    */
   public final void reportPageView() {
      if(!this.analyticsSent) {
         this.analyticsSent = true;
         HashMap productParams = CommonUtils.createSingleEntryMap("product_type", "HotelProduct");
         if(this.presenter != null && this.presenter.tour != null) {
            productParams.put("product_price", this.presenter.tour.getProductPrice());
            WireFormatUtil.putTourHotelParams(productParams, this.presenter.tour, this.presenter.hotel);
            productParams.put("isAuthorized", Z1_2.J(this.getActivity()));
            AppMetrica.reportEvent("checkoutPageAppear", productParams);
         }

      }
   }

   /**
    * Recursively disables a view tree, and returns at once if the fragment is not attached. Nested
    * groups are disabled and then descended into. Leaf EditTexts are disabled, lose their hint and
    * get a fixed text color. Leaf RadioButtons, CheckBoxes and ToggleButtons are only disabled,
    * and other leaf views stay as they are.
    */
   public final void disableFields(ViewGroup container) {
      if(this.getActivity() != null) {
         if(this.isAdded()) {
            for(int i = 0; i < container.getChildCount(); ++i) {
               View child = container.getChildAt(i);
               if(child instanceof ViewGroup) {
                  child.setEnabled(false);
                  this.disableFields((ViewGroup)child);
               } else {
                  if(child instanceof EditText) {
                     child.setEnabled(false);
                     EditText editText = (EditText)child;
                     editText.setTextColor(this.getResources().getColor(2131100505));
                     editText.setHint("");
                  }

                  if(child instanceof RadioButton) {
                     child.setEnabled(false);
                  }

                  if(child instanceof CheckBox) {
                     child.setEnabled(false);
                  }

                  if(child instanceof ToggleButton) {
                     child.setEnabled(false);
                  }
               }
            }

         }
      }
   }

    /**
     * Email and phone are always locked. The buyer's name fields and the tourist forms are locked
     * only when an order exists and is not manual, so with no order the names stay editable. Every
     * element of touristViews must be a ViewGroup, because each one is cast before it is passed
     * down.
     */
    public final void lockPaymentForm(Order order, ArrayList touristViews) {
        this.emailInput.setEnabled(false);
        this.phoneInput.setEnabled(false);
        if (order != null && !order.isManual) {
            this.firstNameInput.setEnabled(false);
            this.lastNameInput.setEnabled(false);

            for (int i = 0; i < touristViews.size(); ++i) {
                this.disableFields((ViewGroup) touristViews.get(i));
            }
        }

        this.paymentSectionBlock.setVisibility(View.GONE);
        this.rootView.findViewById(2131362110).setVisibility(View.GONE);
        // With full payment chosen, the prepayment details are hidden. Otherwise the full-payment
        // row and every unchecked prepayment row are hidden.
        if (this.fullPaymentCheckBox.isChecked()) {
            this.paymentDetailsBlock.setVisibility(View.GONE);
        } else {
            this.fullPaymentBlock.setVisibility(View.GONE);

            // Only the chosen prepayment option stays visible
            for (int i = 0; i < this.checkBoxes.size(); ++i) {
                if (!((CheckBox) this.checkBoxes.get(i)).isChecked()) {
                    ((View) this.prepayRows.get(i)).setVisibility(View.GONE);
                }
            }
        }

    }

   /**
    * Fills the hotel header. The placeholder image is set first, so an earlier photo is not left
    * showing when no photo is loaded. hotel.country must be non-null. The resort name comes from
    * the hotel when it has a resort, otherwise from the tour.
    */
   public final void bindHotelInfo() {
      this.hotelImage.setImageResource(2131100512);
      String imageUrl = this.presenter.hotel.photoUrl;
      // A photo is requested only when the URL is longer than four characters. The size parameters
      // are appended directly to it.
      if(imageUrl != null && imageUrl.length() > 4) {
         AppUtils.loadImage(this.getActivity(), this.presenter.hotel.photoUrl + "?width=640&height=480", this.hotelImage, this.progressBar);
      }

      this.hotelName.setText(this.presenter.hotel.name);
      if(this.presenter.hotel.resort != null) {
         this.hotelLocation.setText(this.presenter.hotel.country.name + ", " + this.presenter.hotel.resort.resortName);
      } else {
         this.hotelLocation.setText(this.presenter.hotel.country.name + ", " + this.presenter.tour.getResort().resortName);
      }

      // Month names follow the device's default locale, because no Locale is passed.
      DateFormat dateFormat = new SimpleDateFormat("dd MMMM");
      if(this.presenter.tour.getStartDate() != null) {
         // Example: a start date of 5 July with duration 7 gives the "c" prefix, then the
         // formatted date, then the text for "on 7 nights". Without a start date only the nights
         // part is shown.
         this.stayDates.setText("c " + dateFormat.format(this.presenter.tour.getStartDate()) + " на " + this.presenter.tour.duration + " ночей");
      } else {
         this.stayDates.setText("на " + this.presenter.tour.duration + " ночей");
      }

      // The label is hidden first so that categories missing from the second switch keep it
      // hidden, including when this method runs again after an actualize response.
      this.hotelTypeLabel.setVisibility(8);
      // Hide the stars above the hotel's category
      switch(this.presenter.hotel.categoryId) {
      // Example: category 3 hides stars four and five, leaving three visible, while 7 and 8 hide
      // none.
      case 1:
         this.star5Image.setVisibility(4);
         this.star4Image.setVisibility(4);
         this.star3Image.setVisibility(4);
         this.star2Image.setVisibility(4);
         break;
      case 2:
         this.star5Image.setVisibility(4);
         this.star4Image.setVisibility(4);
         this.star3Image.setVisibility(4);
         break;
      case 3:
         this.star5Image.setVisibility(4);
         this.star4Image.setVisibility(4);
         break;
      case 4:
         this.star5Image.setVisibility(4);
         break;
      case 7:
      case 8:
         break;
      case 9:
         this.star5Image.setVisibility(4);
         break;
      // Any category not listed, including 5, 6 and 10 to 22, hides all five stars. Those
      // categories show a type label instead.
      default:
         this.star5Image.setVisibility(4);
         this.star4Image.setVisibility(4);
         this.star3Image.setVisibility(4);
         this.star2Image.setVisibility(4);
         this.star1Image.setVisibility(4);
      }

      // Only categories 5, 6 and 10 to 22 show the type label, each with its own text. All other
      // values leave it hidden from the step above.
      switch(this.presenter.hotel.categoryId) {
      case 5:
         this.hotelTypeLabel.setVisibility(0);
         this.hotelTypeLabel.setText("Апартаменты");
         break;
      case 6:
         this.hotelTypeLabel.setVisibility(0);
         this.hotelTypeLabel.setText("Вилла");
         break;
      case 10:
         this.hotelTypeLabel.setVisibility(0);
         this.hotelTypeLabel.setText("Хостел");
         break;
      case 11:
         this.hotelTypeLabel.setVisibility(0);
         this.hotelTypeLabel.setText("Виллы");
         break;
      case 12:
         this.hotelTypeLabel.setVisibility(0);
         this.hotelTypeLabel.setText("Клубный отель");
         break;
      case 13:
         this.hotelTypeLabel.setVisibility(0);
         this.hotelTypeLabel.setText("Апарт-отель");
         break;
      case 14:
         this.hotelTypeLabel.setVisibility(0);
         this.hotelTypeLabel.setText("Гостиничный комплекс");
         break;
      case 15:
         this.hotelTypeLabel.setVisibility(0);
         this.hotelTypeLabel.setText("Курортный город");
         break;
      case 16:
         this.hotelTypeLabel.setVisibility(0);
         this.hotelTypeLabel.setText("Санаторий");
         break;
      case 17:
         this.hotelTypeLabel.setVisibility(0);
         this.hotelTypeLabel.setText("Пансионат");
         break;
      case 18:
         this.hotelTypeLabel.setVisibility(0);
         this.hotelTypeLabel.setText("Дом отдыха");
         break;
      case 19:
         this.hotelTypeLabel.setVisibility(0);
         this.hotelTypeLabel.setText("База отдыха");
         break;
      case 20:
         this.hotelTypeLabel.setVisibility(0);
         this.hotelTypeLabel.setText("Гостевой дом");
         break;
      case 21:
         this.hotelTypeLabel.setVisibility(0);
         this.hotelTypeLabel.setText("Гостиница");
         break;
      case 22:
         this.hotelTypeLabel.setVisibility(0);
         this.hotelTypeLabel.setText("Бутик-отель");
      }

   }

   /**
    * Highlighting is recomputed only when the caller asks for it or it is already on, and then
    * stays on while either required box is unchecked. Example: areTermsAccepted with terms
    * unchecked turns it on. A later call with both boxes checked turns it off, even if highlight
    * is false.
    */
   public final void updateConsents(boolean highlight, boolean adsConsent) {
      if(highlight || this.highlightConsents) {
         this.highlightConsents = !this.termsCheckBox.isChecked() || !this.personalDataCheckBox.isChecked();
      }

      this.adsConsentGiven = adsConsent;
      // With consent already given, the view under that id is hidden and the notice is shown.
      // Without it, the reverse.
      if(adsConsent) {
         this.rootView.findViewById(2131362818).setVisibility(8);
         this.adConsentNotice.setVisibility(0);
      } else {
         this.rootView.findViewById(2131362818).setVisibility(0);
         this.adConsentNotice.setVisibility(8);
      }

      SpannableString termsLink = clickableSpan("Пользовательское соглашение", new CheckoutClickListener2(this, 5));
      SpannableString dataProcessingLink = clickableSpan("Согласие на обработку и передачу персональных данных", new CheckoutClickListener2(this, 6));
      SpannableString privacyLink = clickableSpan("Политику о персональных данных", new CheckoutClickListener2(this, 7));
      SpannableString adsLink = clickableSpan("Согласие на получение рекламных сообщений", new CheckoutClickListener2(this, 8));
      // A ForegroundColorSpan over the same range as the click span gives each link its own color.
      termsLink.setSpan(new ForegroundColorSpan(this.getResources().getColor(2131100511)), 0, termsLink.length(), 33);
      dataProcessingLink.setSpan(new ForegroundColorSpan(this.getResources().getColor(2131100511)), 0, dataProcessingLink.length(), 33);
      privacyLink.setSpan(new ForegroundColorSpan(this.getResources().getColor(2131100511)), 0, privacyLink.length(), 33);
      adsLink.setSpan(new ForegroundColorSpan(this.getResources().getColor(2131100511)), 0, adsLink.length(), 33);
      // Only a required box that is still unchecked gets the other button drawable and colored
      // text. A checked box keeps the normal look even while highlighting is on.
      if(this.highlightConsents && !this.termsCheckBox.isChecked()) {
         this.termsCheckBox.setButtonDrawable(2131230926);
         this.acceptTermsText.setTextColor(-769226);
      } else {
         this.termsCheckBox.setButtonDrawable(2131230925);
         this.acceptTermsText.setTextColor(this.getResources().getColor(2131099683));
      }

      if(this.highlightConsents && !this.personalDataCheckBox.isChecked()) {
         this.personalDataCheckBox.setButtonDrawable(2131230926);
         this.personalDataText.setTextColor(-769226);
      } else {
         this.personalDataCheckBox.setButtonDrawable(2131230925);
         this.personalDataText.setTextColor(this.getResources().getColor(2131099683));
      }

      // setText replaces the earlier content before each append, so calling this method many times
      // never repeats the link text.
      this.acceptTermsText.setText("Принимаю ");
      this.acceptTermsText.append(termsLink);
      this.acceptTermsText.append(" и ");
      this.acceptTermsText.append(privacyLink);
      UIManager.enableLinks(this.acceptTermsText);
      this.personalDataText.setText("Даю ");
      this.personalDataText.append(dataProcessingLink);
      UIManager.enableLinks(this.personalDataText);
      this.adConsentText.setText("Даю ");
      this.adConsentText.append(adsLink);
      UIManager.enableLinks(this.adConsentText);
      // The notice starts with the advertising link itself, followed by the fixed sentence
      // appended after it.
      this.adConsentNotice.setText(adsLink);
      this.adConsentNotice.append(" предоставлено ранее и может быть отозвано в любой момент");
      UIManager.enableLinks(this.adConsentNotice);
   }

   /**
    * Adds a non-cancelable ActionDialog tagged ProductIsAbsent. The container id 0 means it is not
    * placed in any layout container. commitAllowingStateLoss lets this run after the activity has
    * saved its state. The callback is set after commit, but the commit only runs later on the main
    * thread, so the field is filled before the dialog starts. getActivity() must be non-null.
    */
   public final void showProductAbsent() {
      ActionDialog dialog = new ActionDialog();
      if(this.getActivity().getSupportFragmentManager() != null) {
         FragmentManager manager = this.getActivity().getSupportFragmentManager();
         FragmentTransaction transaction = manager.beginTransaction();
         transaction.add(0, dialog, "ProductIsAbsent");
         dialog.setCancelable(false);
         transaction.commitAllowingStateLoss();
         dialog.callback = new CheckoutDialogCallback(6, this);
      }

   }

   /**
    * priceDiff is new price minus old, so a negative value means the price went down.
    * priceChangeBlock is hidden even when no fragment manager is available and no dialog is shown.
    */
   public final void showPriceChange(int priceDiff) {
      DialogFragment priceChangeDialog = PriceChangeDialog.newInstance(priceDiff);
      if(this.getActivity().getSupportFragmentManager() != null) {
         FragmentManager manager = this.getActivity().getSupportFragmentManager();
         FragmentTransaction transaction = manager.beginTransaction();
         transaction.add(0, priceChangeDialog, "PriceChange");
         priceChangeDialog.setCancelable(false);
         transaction.commitAllowingStateLoss();
      }

      this.priceChangeBlock.setVisibility(8);
   }

   /**
    * Returns true only when both required boxes are checked. Otherwise it turns on highlighting
    * and keeps the current advertising consent state as it is.
    */
   public final boolean areTermsAccepted() {
      if(!this.termsCheckBox.isChecked()) {
         this.updateConsents(true, this.adsConsentGiven);
         return false;
      } else if(!this.personalDataCheckBox.isChecked()) {
         this.updateConsents(true, this.adsConsentGiven);
         return false;
      } else {
         return true;
      }
   }

   /**
    * Hands the payload to TourJsonParser.parseInBackground with this fragment as the receiver. The
    * second argument is what gets matched against the ApiUrls constants. For CHECK_PRICE the form
    * replaces the loading view, and updatedTime is set to now, which restarts the window measured
    * by scheduleIdleTimeout.
    */
   @Override
   public final void onTourSelected(String url, String name) {
      TourJsonParser.parseInBackground(this, url, name);
      if(name.contains(ApiUrls.CREATE_ORDER)) {
         MediaHelper.postEmptyTask();
      }

      if(name.contains(ApiUrls.CHECK_PRICE)) {
         this.checkoutBlock.setVisibility(0);
         this.loadingView.setVisibility(8);
         this.presenter.tour.updatedTime = System.currentTimeMillis();
      }

   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
      if(this.rootView == null || this.presenter == null) {
         this.rootView = inflater.inflate(2131558613, viewGroup, false);
         this.emailInput = this.rootView.findViewById(2131362217);
         this.phoneInput = this.rootView.findViewById(2131362233);
         this.hotelImage = this.rootView.findViewById(2131362527);
         this.star1Image = this.rootView.findViewById(2131362626);
         this.star2Image = this.rootView.findViewById(2131362628);
         this.star3Image = this.rootView.findViewById(2131362627);
         this.star4Image = this.rootView.findViewById(2131362625);
         this.star5Image = this.rootView.findViewById(2131362624);
         this.hotelName = this.rootView.findViewById(2131363895);
         this.hotelLocation = this.rootView.findViewById(2131363768);
         this.stayDates = this.rootView.findViewById(2131363787);
         this.progressBar = this.rootView.findViewById(2131363127);
         this.phoneLabel = this.rootView.findViewById(2131364064);
         this.emailLabel = this.rootView.findViewById(2131363831);
         this.conditionsText = this.rootView.findViewById(2131363794);
         this.contentLayout = this.rootView.findViewById(2131362754);
         this.summaryLabel = this.rootView.findViewById(2131364007);
         this.priceText = this.rootView.findViewById(2131363791);
         this.priceTotal = this.rootView.findViewById(2131363790);
         this.nightsText = this.rootView.findViewById(2131363854);
         this.priceBlock = this.rootView.findViewById(2131363324);
         TextView headerTitle = this.rootView.findViewById(2131363982);
         this.scrollView = this.rootView.findViewById(2131363555);
         this.checkoutBlock = this.rootView.findViewById(2131363423);
         this.cardNumberInput = this.rootView.findViewById(2131362226);
         this.cardExpiryInput = this.rootView.findViewById(2131362216);
         this.cardCvvInput = this.rootView.findViewById(2131362215);
         this.cardHolderInput = this.rootView.findViewById(2131362213);
         this.submitCard = this.rootView.findViewById(2131362109);
         this.tourLayout = this.rootView.findViewById(2131362862);
         this.cardHeader = this.rootView.findViewById(2131364050);
         this.expiryHeader = this.rootView.findViewById(2131364051);
         this.foreignPassportHint = this.rootView.findViewById(2131362116);
         this.passportHint = this.rootView.findViewById(2131363349);
         this.touristsSection = this.rootView.findViewById(2131364011);
         RelativeLayout headerLayout = this.rootView.findViewById(2131363355);
         this.fullPaymentCheckBox = this.rootView.findViewById(2131361994);
         this.fullPaymentText = this.rootView.findViewById(2131364036);
         this.fullPaymentBlock = this.rootView.findViewById(2131363275);
         this.paymentInfoText = this.rootView.findViewById(2131364030);
         this.hintIcon1 = this.rootView.findViewById(2131362465);
         this.hintIcon2 = this.rootView.findViewById(2131362459);
         this.paymentMethodText = this.rootView.findViewById(2131364210);
         this.divider = this.rootView.findViewById(2131363194);
         this.infoText = this.rootView.findViewById(2131364049);
         this.cancelPolicyContainer = this.rootView.findViewById(2131363288);
         this.footerDivider = this.rootView.findViewById(2131362495);
         this.hotelTypeLabel = this.rootView.findViewById(2131363889);
         this.priceChangeBlock = this.rootView.findViewById(2131363220);
         this.infoBlock = this.rootView.findViewById(2131362722);
         this.commentInput = this.rootView.findViewById(2131362214);
         this.detailsToggle = this.rootView.findViewById(2131362737);
         this.expandableAddress = this.rootView.findViewById(2131362189);
         this.footerView = this.rootView.findViewById(2131364317);
         this.lastNameLabel = this.rootView.findViewById(2131363930);
         this.lastNameInput = this.rootView.findViewById(2131362220);
         this.firstNameLabel = this.rootView.findViewById(2131363858);
         this.firstNameInput = this.rootView.findViewById(2131362219);
         this.cancellationBlock = this.rootView.findViewById(2131362108);
         this.cancellationText = this.rootView.findViewById(2131363726);
         this.cancellationList = this.rootView.findViewById(2131362758);
         this.promoRowLayout = this.rootView.findViewById(2131362884);
         this.nextStepText = this.rootView.findViewById(2131364095);
         this.paymentSectionBlock = this.rootView.findViewById(2131363361);
         this.secondaryContainer = this.rootView.findViewById(2131362885);
         this.promoBlock = this.rootView.findViewById(2131363362);
         this.promoCodeInput = this.rootView.findViewById(2131362234);
         this.promoStatusIcon = this.rootView.findViewById(2131362585);
         this.promoApplyButton = this.rootView.findViewById(2131364092);
         this.promoError = this.rootView.findViewById(2131364097);
         this.promoSuccessText = this.rootView.findViewById(2131364098);
         this.touristsContainer = this.rootView.findViewById(2131362940);
         this.paymentDetailsBlock = this.rootView.findViewById(2131362854);
         this.detailsExpandable = this.rootView.findViewById(2131362191);
         this.promoHeader = this.rootView.findViewById(2131363728);
         this.acceptTermsText = this.rootView.findViewById(2131364268);
         this.personalDataText = this.rootView.findViewById(2131364061);
         this.adConsentText = this.rootView.findViewById(2131363946);
         this.adConsentNotice = this.rootView.findViewById(2131363947);
         this.termsCheckBox = this.rootView.findViewById(2131362037);
         this.personalDataCheckBox = this.rootView.findViewById(2131362024);
         this.adsCheckBox = this.rootView.findViewById(2131362006);
         this.loadingView = this.rootView.findViewById(2131363360);
         this.layoutInflater = inflater;
         this.presenter = new TouristFormPresenter(this);
         Order order = this.presenter.order;
         if(order != null && order.isPaid) {
            this.rootView.findViewById(2131362867).setVisibility(View.GONE);
            this.promoHeader.setVisibility(8);
         }

          this.promoApplyButton.setOnClickListener(new CheckoutClickListener2(this, 9));
          this.promoCodeInput.setOnEditorActionListener(new CheckoutEditorListener(this, 0));
          this.promoCodeInput.addTextChangedListener(new CheckoutTextWatcher2(this, 6));
          this.promoBlock.setOnClickListener(new CheckoutClickListener2(this, 10));
          this.scrollView.getViewTreeObserver().addOnScrollChangedListener(new ScrollToolbarListener(this, 0));
          this.paymentInfoText.setOnClickListener(new CheckoutClickListener2(this, 11));
          this.fullPaymentBlock.setOnClickListener(new CheckoutClickListener2(this, 12));
          this.detailsToggle.setOnClickListener(new CheckoutClickListener2(this, 0));
          this.priceChangeBlock.setOnClickListener(new CheckoutClickListener2(this, 1));
          this.infoBlock.setOnClickListener(new ClickHandler(18));
          this.priceBlock.setOnClickListener(new CheckoutClickListener2(this, 2));
          EditTextWithError lastNameInputView = this.lastNameInput;
          CheckoutTextWatcher2 watcher = this.formWatcher;
          lastNameInputView.addTextWatcher(watcher);
          this.firstNameInput.addTextWatcher(watcher);
          this.phoneInput.addTextWatcher(watcher);
          this.emailInput.addTextWatcher(watcher);
          // Email gets a second watcher on top of the shared form watcher.
          this.emailInput.addTextWatcher(new CheckoutTextWatcher2(this, 0));
          this.commentInput.addTextChangedListener(watcher);
          this.phoneInput.addTextWatcher(new PhoneNumberTextWatcher(this, 0));
          // Setting the same text again makes the watchers attached above, including the
          // phone-number one, run over text that was already present.
          if(this.phoneInput.getText().length() > 3) {
             EditTextWithError phoneView = this.phoneInput;
             phoneView.setText(phoneView.getText().toString());
          }

          this.hintIcon1.setOnClickListener(new CheckoutClickListener2(this, 3));
          this.hintIcon2.setOnClickListener(new CheckoutClickListener2(this, 4));
          this.fullPaymentCheckBox.setOnCheckedChangeListener(new CheckoutCheckedListener(this, 0));
          this.termsCheckBox.setOnCheckedChangeListener(new CheckoutCheckedListener(this, 1));
          this.personalDataCheckBox.setOnCheckedChangeListener(new CheckoutCheckedListener(this, 2));
          Drawable background = this.cardNumberInput.getBackground();
          PorterDuff.Mode mode = PorterDuff.Mode.SRC_ATOP;
          background.setColorFilter(-1, mode);
          this.cardExpiryInput.getBackground().setColorFilter(-1, mode);
          this.cardCvvInput.getBackground().setColorFilter(-1, mode);
          this.cardHolderInput.getBackground().setColorFilter(-1, mode);
          EditTextWithError cardNumberInputView = this.cardNumberInput;
          CheckoutTextWatcher2 cardFieldsWatcher = this.cardWatcher;
          cardNumberInputView.addTextWatcher(cardFieldsWatcher);
          this.cardCvvInput.addTextWatcher(cardFieldsWatcher);
          this.cardExpiryInput.addTextWatcher(cardFieldsWatcher);
          this.cardHolderInput.addTextWatcher(cardFieldsWatcher);
          this.cardNumberInput.addTextWatcher(new CheckoutTextWatcher2(this, 7));
          this.cardNumberInput.setOnFocusChangeListener(new CheckoutFocusListener(this, 0));
          this.cardNumberInput.addTextWatcher(new CheckoutTextWatcher2(this, 1));
          this.cardCvvInput.setOnFocusChangeListener(new CheckoutFocusListener(this, 1));
          this.cardCvvInput.addTextWatcher(new CheckoutTextWatcher2(this, 2));
          this.cardExpiryInput.addTextWatcher(new DateInputWatcher(3, this));
          this.cardExpiryInput.addTextWatcher(new CheckoutTextWatcher2(this, 3));
          this.cardExpiryInput.setOnFocusChangeListener(new CheckoutFocusListener(this, 2));
          this.cardHolderInput.setOnFocusChangeListener(new CheckoutFocusListener(this, 3));
          // Starting point for the PREPAYMENT rollback: full payment until the server confirms
          // another choice.
          this.activeCheckBox = this.fullPaymentCheckBox;
          this.refreshHandler = new Handler();
          this.refreshTask = new CheckoutDelayedTask2(this, 0);
          this.resetRefreshTimer();
          this.getActivity().getWindowManager().getDefaultDisplay().getSize(new Point());
          // Prefilled only for a new order. The phone is first set to "+7" and then replaced by
          // the stored PHONE value, so its watchers see both texts in turn.
          if(this.presenter.order == null) {
             this.phoneInput.setText("+7");
             this.phoneInput.setText(PrefUtils.getString(this.getActivity(), "PHONE"));
             this.emailInput.setText(PrefUtils.getString(this.getActivity(), "EMAIL"));
          }

          this.bindHotelInfo();
          TouristFormPresenter formPresenter = this.presenter;
          // The hotel's country id decides which alphabet the buyer's names must use. Each pattern
          // allows 2 to 40 letters of that alphabet plus space and hyphen. The Cyrillic range also
          // admits ё and Ё, which lie outside А–я.
          boolean cyrillic = UIManager.isCyrillicCountry(formPresenter.hotel.country.countryId);
          CheckoutFragment fragment = formPresenter.fragment;
          if(!cyrillic) {
             fragment.firstNameLabel.setText("Имя (латиницей) ");
             fragment.lastNameLabel.setText("Фамилия (латиницей) ");
             fragment.firstNameInput.setHint("IVAN");
             fragment.lastNameInput.setHint("IVANOV");
             fragment.firstNameInput.setPattern("^[A-Za-z\\ \\-]{2,40}$");
             fragment.lastNameInput.setPattern("^[A-Za-z\\ \\-]{2,40}$");
             fragment.firstNameInput.setErrorMessage("Заполняйте только латиницей");
             fragment.lastNameInput.setErrorMessage("Заполняйте только латиницей");
          } else {
             fragment.firstNameLabel.setText("Имя (кириллицей) ");
             fragment.lastNameLabel.setText("Фамилия (кириллицей) ");
             fragment.firstNameInput.setHint("ИВАН");
             fragment.lastNameInput.setHint("ИВАНОВ");
             fragment.firstNameInput.setPattern("^[\u0410-\u042f\u0430-\u044f\u0451\u0401\\ \\-]{2,40}$");
             fragment.lastNameInput.setPattern("^[\u0410-\u042f\u0430-\u044f\u0451\u0401\\ \\-]{2,40}$");
             fragment.firstNameInput.setErrorMessage("Заполняйте только кириллицей");
             fragment.lastNameInput.setErrorMessage("Заполняйте только кириллицей");
          }

          fragment.firstNameLabel.append(Html.fromHtml("<font color=#e84f08>*</font> "));
          fragment.lastNameLabel.append(Html.fromHtml("<font color=#e84f08>*</font> "));
          this.promoCodeInput.getBackground().setColorFilter(-3483942, PorterDuff.Mode.SRC_IN);
          // Fewer than four characters in the promo field gives the apply button its first color,
          // and four or more gives it the link color.
          if(LayoutUtils.getTextLength(this.promoCodeInput) < 4) {
             this.promoApplyButton.setTextColor(-7361868);
          } else {
             this.promoApplyButton.setTextColor(this.getResources().getColor(2131100511));
          }

          // Registering only once avoids stacking global-layout listeners if this block ever runs
          // again for the same instance.
          if(!this.layoutListenerAdded) {
             this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
             this.layoutListenerAdded = true;
          }

          this.presenter.updatePrices();
          this.emailLabel.append(Html.fromHtml("<font color=#e84f08>*</font> "));
          this.phoneLabel.append(Html.fromHtml("<font color=#e84f08>*</font> "));
          // The activity's extras must be present, or this throws. A missing list becomes an empty
          // one, so the prepayment loops simply see no options.
          this.prepayDefinitions = this.getActivity().getIntent().getExtras().getParcelableArrayList("PREPAY_INFO_ARRAY");
          if(this.prepayDefinitions == null) {
             this.prepayDefinitions = new ArrayList();
          }

          (new Handler()).postDelayed(new CheckoutDelayedTask2(this, 2), 500L);
          this.cardCvvInput.setInputType(2);
          this.cardNumberInput.setNeedImage(false);
          this.cardCvvInput.setNeedImage(false);
          this.cardExpiryInput.setNeedImage(false);
          this.cardHolderInput.setNeedImage(false);
          UIManager.applyFonts((ViewGroup)this.rootView);
          this.presenter.updatePrices();
          // The headline is chosen in order. A free-cancellation date wins. Next comes a single
          // non-refundable policy. Any other case shows the partial-hold text.
          if(this.presenter.tour.cancellationPolicy == null) {
             this.cancellationBlock.setVisibility(8);
          } else {
             this.cancellationBlock.setVisibility(0);
             DateFormat dateFormat = new SimpleDateFormat("dd MMMM yyyy г. HH:mm");
             Tour tour = this.presenter.tour;
             CancellationPolicy policy = tour.cancellationPolicy;
             if(policy.freeCancellationDate != null) {
                this.cancellationText.setText("Доступна бесплатная отмена");
             } else if(policy.getPolicies().size() == 1 && ((Policy)tour.cancellationPolicy.getPolicies().get(0)).nonRefundable) {
                this.cancellationText.setText("При отмене номера стоимость не возвращается");
             } else {
                this.cancellationText.setText("При отмене бронирования отель удержит часть стоимости заказа");
             }

             LayoutInflater rowInflater = (LayoutInflater)this.getActivity().getSystemService("layout_inflater");
             this.cancellationList.removeAllViews();
             // Set by every row whose text carries the trailing "*". It controls the view under
             // that id, which stays hidden when no row has the mark, for example when only a plain
             // non-refundable row is listed.
             boolean displayConditionsGroup = false;
             if(tour.cancellationPolicy.freeCancellationDate != null) {
                View freeRow = rowInflater.inflate(2131558790, (ViewGroup)null);
                ((TextView)freeRow.findViewById(2131363794)).setText("Бесплатная отмена по данному тарифу до " + dateFormat.format(this.presenter.tour.cancellationPolicy.freeCancellationDate) + "*");
                freeRow.findViewById(2131364308).setBackgroundResource(2131230984);
                UIManager.applyFonts((ViewGroup)freeRow);
                this.cancellationList.addView(freeRow);
                displayConditionsGroup = true;
             }

             // Policies without a date add no row. Example: with a free date F and policies [D1
             // refundable, penalty 5000] and [D2 non-refundable], the rows read: free until F;
             // from F to D1 the hotel keeps 5 000 ₽; nothing refunded after D1. The "%,d" grouping
             // separator follows the default locale.
             for(int policyIndex = 0; policyIndex < tour.cancellationPolicy.getPolicies().size(); ++policyIndex) {
                Policy policyItem = (Policy)tour.cancellationPolicy.getPolicies().get(policyIndex);
                if(policyItem.date != null) {
                   if(policyItem.nonRefundable) {
                      View itemRow = rowInflater.inflate(2131558790, (ViewGroup)null);
                      itemRow.findViewById(2131364308).setBackgroundResource(2131231026);
                      String itemText;
                      // The start of each interval comes from the previous policy's date. For the
                      // first policy it comes from the free-cancellation date, and when there is
                      // neither, the row has no starting point.
                      if(policyIndex > 0) {
                         itemText = "Стоимость номера не возвращается при отмене после " + dateFormat.format(((Policy)tour.cancellationPolicy.getPolicies().get(policyIndex - 1)).date) + "*";
                         displayConditionsGroup = true;
                      } else if(tour.cancellationPolicy.freeCancellationDate == null) {
                         itemText = "Стоимость номера не возвращается";
                      } else {
                         itemText = "Стоимость номера не возвращается при отмене после " + dateFormat.format(tour.cancellationPolicy.freeCancellationDate) + "*";
                         displayConditionsGroup = true;
                      }

                      ((TextView)itemRow.findViewById(2131363794)).setText(itemText);
                      UIManager.applyFonts((ViewGroup)itemRow);
                      this.cancellationList.addView(itemRow);
                   } else {
                      View customRow = rowInflater.inflate(2131558790, (ViewGroup)null);
                      customRow.findViewById(2131364308).setBackgroundResource(2131231028);
                      String customText;
                      if(policyIndex > 0) {
                         customText = "При отмене бронирования номера c " + dateFormat.format(((Policy)tour.cancellationPolicy.getPolicies().get(policyIndex - 1)).date) + " до " + dateFormat.format(policyItem.date)
                                 + String.format("* отель удержит %,d \u20bd", Integer.valueOf(policyItem.penalty));
                      } else if(tour.cancellationPolicy.freeCancellationDate != null) {
                         customText = "При отмене бронирования номера c " + dateFormat.format(tour.cancellationPolicy.freeCancellationDate) + " до " + dateFormat.format(policyItem.date)
                                 + String.format("* отель удержит %,d \u20bd", Integer.valueOf(policyItem.penalty));
                      } else {
                         customText = "При отмене бронирования номера до " + dateFormat.format(policyItem.date)
                                 + String.format("* отель удержит %,d \u20bd", Integer.valueOf(policyItem.penalty));
                      }

                      ((TextView)customRow.findViewById(2131363794)).setText(customText);
                      UIManager.applyFonts((ViewGroup)customRow);
                      this.cancellationList.addView(customRow);
                      displayConditionsGroup = true;
                   }
                }
             }

             if(displayConditionsGroup) {
                this.rootView.findViewById(2131364195).setVisibility(View.VISIBLE);
             } else {
                this.rootView.findViewById(2131364195).setVisibility(View.GONE);
             }
          }

          // The consent texts are first built with no highlighting and advertising consent not
          // given. Server replies may change this later.
          this.updateConsents(false, false);
       }

       // On API 34 and up, a new handler object replaces the field on every call. onStart
       // registers whatever instance is current and onStop unregisters that same one, so the field
       // must not change between the two.
       if(Build.VERSION.SDK_INT >= 34) {
          this.getActivity();
          this.screenCaptureCallback = new ScreenCaptureHandler("hotelOfferCheckoutPage", null);
       }

       return this.rootView;
    }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      // Only the idle timeout is cancelled here, which keeps a pending timeout from running after
      // the fragment is destroyed.
      if(this.timeoutHandler != null && this.timeoutTask != null) {
         this.timeoutHandler.removeCallbacks(this.timeoutTask);
      }

   }

   @Override
   public final void onStart() {
      super.onStart();
      if(Build.VERSION.SDK_INT >= 34) {
         // Registered in onStart and removed in onStop, so screen-capture callbacks are active
         // only while the fragment is visible.
         this.requireActivity().registerScreenCaptureCallback(this.requireActivity().getMainExecutor(), this.screenCaptureCallback);
      }

   }

   @Override
   public final void onStop() {
      super.onStop();
      if(Build.VERSION.SDK_INT >= 34) {
         this.requireActivity().unregisterScreenCaptureCallback(this.screenCaptureCallback);
      }

   }

   @Override
   public final void onPageLoaded(int networkStatus, String url) {
      MediaHelper.postEmptyTask();
      if(url.contains(ApiUrls.CREATE_QUOTE)) {
         this.showProductAbsent();
      }

      // Ads consent is reset only when the email in the URL equals the one now in the input. A
      // reply for an address the user has since changed is ignored.
      if(url.contains(ApiUrls.USER_EMAIL_CONSENT) && this.emailMatchesUrl(url, this.emailInput.getText().toString())) {
         this.adsConsentGiven = false;
         this.updateConsents(false, false);
      }

      if(url.contains(ApiUrls.CREATE_ORDER)) {
         MediaHelper.postEmptyTask();
         this.orderSubmitting = false;
         this.scheduleIdleTimeout();
         if(networkStatus == 2) {
            UIManager.showNoConnection(this.getActivity(), "Checkout");
         }

         if(networkStatus == 1) {
            UIManager.showServerError(this.getActivity(), "Checkout");
         }

         if(networkStatus == 3) {
            UIManager.showErrorDialog(this.getActivity(), "Обнаружен недействительный сертификат. Возможно, у сертификата истек срок действия (в этом случае обновите приложение) или вы подключены к незащищенной сети", "Checkout");
         }

         if(networkStatus == 0) {
            DialogFragment dialog = new PaymentFailedDialog();
            if(this.getActivity().getSupportFragmentManager() != null) {
               FragmentManager manager = this.getActivity().getSupportFragmentManager();
               FragmentTransaction transaction = manager.beginTransaction();
               transaction.add(0, dialog, "ErrorPayement");
               dialog.setCancelable(false);
               transaction.commitAllowingStateLoss();
            }
         }
      }

      // Any failure in the buyer, tourist or order-data steps ends the submission, restarts the
      // idle timeout and shows the same generic error.
      if(url.contains(ApiUrls.SAVE_BUYER) || url.contains(ApiUrls.SAVE_TOURISTS) || url.contains(ApiUrls.ORDER_DATA)) {
         this.orderSubmitting = false;
         this.scheduleIdleTimeout();
         MediaHelper.postEmptyTask();
         UIManager.showErrorDialog(this.getActivity(), "При отправке данных на сервер возникла ошибка. Возможно, данный тур устарел. Повторите позже или попробуйте забронировать другой тур", "Checkout");
      }

      if(url.contains(ApiUrls.APPLY_COUPON) || url.contains(ApiUrls.RESET_COUPON)) {
         // A failed RESET_COUPON is ignored when no promo code is held, so clearing an empty code
         // never shows an error.
         if(url.contains(ApiUrls.RESET_COUPON) && this.presenter.promoCode.length() == 0) {
            return;
         }

         this.promoError.setVisibility(0);
         this.promoError.setText("Промокод не действителен");
         this.promoCodeInput.getBackground().setColorFilter(-65536, PorterDuff.Mode.SRC_IN);
         this.promoStatusIcon.setVisibility(8);
         this.promoStatusIcon.setImageResource(2131230952);
         this.promoApplyButton.setVisibility(8);
         this.promoFailed = true;
      }

      // A failed price check still reveals the form and refreshes updatedTime before the
      // product-absent dialog appears.
      if(url.contains(ApiUrls.CHECK_PRICE)) {
         this.checkoutBlock.setVisibility(0);
         this.loadingView.setVisibility(8);
         this.presenter.tour.updatedTime = System.currentTimeMillis();
         this.showProductAbsent();
      }

      // The idle timeout is rescheduled only if a submission was running. Re-checking
      // activeCheckBox then puts back the last prepayment choice the server accepted.
      if(url.contains(ApiUrls.PREPAYMENT)) {
         if(this.orderSubmitting) {
            this.scheduleIdleTimeout();
         }

         this.orderSubmitting = false;
         CompoundButton checkBox = this.activeCheckBox;
         if(checkBox != null) {
            checkBox.setChecked(true);
         }
      }

   }

    @Override
    public final void onDestinationChosen(ResponseObject responseOb, String url) {
      boolean isError = responseOb instanceof ErrorObject;
      if(isError) {
         MediaHelper.postEmptyTask();
      }

      // A detached fragment ignores the reply entirely, apart from the MediaHelper call already
      // made for errors.
      if(this.getActivity() != null && this.isAdded()) {
         boolean isUniversal = responseOb instanceof UniversalObject;
         if(isUniversal) {
            int newPrice = ((UniversalObject)responseOb).newPrice;
            // Any UniversalObject with a positive newPrice updates the total, whatever endpoint it
            // came from.
            if(newPrice > 0) {
               this.presenter.tour.setTotalPrice(newPrice);
               this.presenter.updatePrices();
            }
         }

         boolean isEmailConsent = url.contains(ApiUrls.USER_EMAIL_CONSENT);
         int index = 0;
         if(isEmailConsent && this.emailMatchesUrl(url, this.emailInput.getText().toString())) {
            if(isUniversal) {
               this.adsConsentGiven = ((UniversalObject)responseOb).success;
            } else {
               this.adsConsentGiven = false;
            }

            this.updateConsents(false, this.adsConsentGiven);
         }

         // A refused order is a failed payment, and a refused quote an absent product: onPageLoaded's status 0 ends
         // the submission and shows the dialog of each.
         if((url.contains(ApiUrls.CREATE_ORDER) || url.contains(ApiUrls.CREATE_QUOTE)) && isError) {
            this.onPageLoaded(0, url);
            return;
         }

         // Reaching here means the reply was not an error, because errors returned above. The uuid
         // is stored on the presenter first. On success, a redirectRequestParams object leads to a
         // Secure3DSActivity intent launched through the presenter's progressDialog, and without
         // that object nothing more happens here. On failure the payment-check dialog opens.
         if(url.contains(ApiUrls.CREATE_ORDER)) {
            this.orderSubmitting = false;
            TouristFormPresenter formPresenter = this.presenter;
            UniversalObject universalResponse = (UniversalObject)responseOb;
            formPresenter.currentInput = universalResponse.uuid;
            if(universalResponse.success) {
               try {
                  JSONObject jsonRoot = new JSONObject(universalResponse.data);
                  // A missing or null redirectUrl becomes an empty string, which
                  // UIManager.buildRedirectUrl still receives along with the parameters.
                  String redirectUrl = jsonRoot.has("redirectUrl") && !jsonRoot.isNull("redirectUrl")
                          ? jsonRoot.getString("redirectUrl") : "";
                  if(jsonRoot.has("redirectRequestParams") && !jsonRoot.isNull("redirectRequestParams")) {
                     JSONObject requestParams = jsonRoot.getJSONObject("redirectRequestParams");
                     String termUrl = requestParams.has("TermUrl") && !requestParams.isNull("TermUrl")
                             ? requestParams.getString("TermUrl") : "";
                     String fullUrl = UIManager.buildRedirectUrl(redirectUrl, requestParams);
                     Intent secureIntent = new Intent(formPresenter.fragment.getActivity(), Secure3DSActivity.class);
                     secureIntent.putExtra("REDIRECT_URL", fullUrl);
                     Order order = formPresenter.order;
                     // IS_HOTEL_SERP is true unless an order exists and is already paid.
                     secureIntent.putExtra("IS_HOTEL_SERP", order == null || !order.isPaid);
                     secureIntent.putExtra("TERM_URL", termUrl);
                     formPresenter.progressDialog.launch(secureIntent);
                  }
               } catch (JSONException jsonException) {
                  jsonException.printStackTrace();
               }
            } else {
               formPresenter.showPaymentCheckDialog();
            }
         }

         String actualizeUrl = ApiUrls.ACTUALIZE_TOUR;
         // A failed actualize shows the product-absent dialog and returns, skipping all later
         // blocks for this reply.
         if(url.contains(actualizeUrl) && isError) {
            this.showProductAbsent();
            return;
         }

         // Copies extras and updatedTime from the fresh tour, and sourceId only when it is
         // positive. The rest runs only while isFormValid is false, meaning the card fields do not
         // yet pass validation. It then binds the offer, tourists, buyer and prepayments, sends
         // analytics, and decides between the idle timeout and a new price check.
         if(url.contains(actualizeUrl) && responseOb instanceof Tour) {
            Tour actualTour = (Tour)responseOb;
            ArrayList extras = actualTour.extras;
            AnimationHelper.prepare(extras);
            Tour currentTour = this.presenter.tour;
            currentTour.extras = actualTour.extras;
            int userId = actualTour.sourceId;
            if(userId > 0) {
               currentTour.sourceId = userId;
            }

            currentTour.updatedTime = actualTour.updatedTime;
            if(!this.isFormValid()) {
               if(actualTour.hasSpecialOffer()) {
                  this.presenter.tour.offerAvailable = actualTour.hasSpecialOffer();
                  this.bindHotelInfo();
               }

               this.presenter.bindTourists();
               Order order = this.presenter.order;
               if(order != null && order.getBuyer() != null) {
                  TouristFormPresenter formPresenter = this.presenter;
                  formPresenter.fillBuyer(formPresenter.order.getBuyer());
               }

               // Prepayment options and firstPayment are replaced only when the fresh tour lists
               // at least one option.
               if(actualTour.getPrepayments() != null && actualTour.getPrepayments().size() > 0) {
                  this.presenter.tour.firstPayment = actualTour.firstPayment;
                  this.prepayDefinitions = actualTour.getPrepayments();
                  this.presenter.bindPrepayments();
               }

               // The tourists list is requested only when Z1_2.J returns true for this activity.
               if(Z1_2.J(this.getActivity())) {
                  RequestHelper.startTrackedRequest(this, this.getActivity(), ApiUrls.GET_TOURISTS, true);
               }

               this.reportPageView();
               HashMap product = new HashMap();
               TouristFormPresenter formPresenter = this.presenter;
               Tour tour = formPresenter.tour;
               if(tour != null) {
                  WireFormatUtil.putHotelSearchParams(product, tour, formPresenter.hotel, 1);
                  // These AppsFlyer keys are sent exactly as written, trailing spaces included, so
                  // any edit changes the parameter names that arrive.
                  product.put("af_price ", this.presenter.tour.basePrice);
                  if(this.presenter.tour.getOperator() != null) {
                     product.put("touroperator_name ", this.presenter.tour.getOperator().getName());
                  }

                  if(!PrefUtils.isNullOrEmpty(this.presenter.tour.operatorName)) {
                     product.put("quote_uuid  ", this.presenter.tour.operatorName);
                  }

                  // user_id is the tour's sourceId when positive, for example "42". Otherwise it
                  // is Z1_2.t's value when Z1_2.J is true and that value is non-empty. Otherwise
                  // it is null.
                  product.put("user_id", this.presenter.tour.sourceId > 0?"" + this.presenter.tour.sourceId:(Z1_2.J(this.getActivity()) && !PrefUtils.isNullOrEmpty(Z1_2.t(this.getActivity()))?"" + Z1_2.t(this.getActivity()):null));
                  AppsFlyerLib.getInstance().logEvent(this.getActivity(), "checkoutPageAppearHotelProduct", product);
               }

               // An existing order whose tour was refreshed less than ten minutes ago keeps the
               // form open with a timeout for the remaining time. Every other case hides the form
               // behind the loading view and asks for a new price check.
               if(this.presenter.order != null && System.currentTimeMillis() - actualTour.updatedTime < 600000L) {
                  this.scheduleIdleTimeout();
               } else {
                  this.checkoutBlock.setVisibility(8);
                  this.loadingView.setVisibility(0);
                  this.presenter.requestPriceCheck();
               }
            }
         }

         String checkPriceUrl = ApiUrls.CHECK_PRICE;
         // The idle timeout is rescheduled for every price-check reply, errors included; errors
         // then go on to the error branch further down. An urgent tour hands the tour, criteria,
         // hotel and note to CheckQuoteActivity and closes this activity.
         if(url.contains(checkPriceUrl)) {
            this.scheduleIdleTimeout();
            if(responseOb instanceof Tour) {
               Tour checkedTour = (Tour)responseOb;
               if(checkedTour.getPrepayments() != null && checkedTour.getPrepayments().size() > 0) {
                  this.prepayDefinitions = checkedTour.getPrepayments();
                  this.presenter.bindPrepayments();
               }

               if(checkedTour.urgent) {
                  Intent quoteIntent = new Intent(this.getActivity(), CheckQuoteActivity.class);
                  quoteIntent.putExtra("TOUR", this.presenter.tour);
                  quoteIntent.putExtra("TOUR_CRITERIA", this.presenter.criteria);
                  quoteIntent.putExtra("HOTEL", this.presenter.hotel);
                  quoteIntent.putExtra("ORDER_UUID", checkedTour.note);
                  this.startActivity(quoteIntent);
                  this.getActivity().finish();
               } else {
                  // The comparison uses basePrice before and after the update. Example: 50000
                  // becoming 52000 opens the price-change dialog with +2000. The total is
                  // overwritten only when the reply carries a positive one.
                  Tour currentTour = this.presenter.tour;
                  int oldPrice = currentTour.basePrice;
                  currentTour.basePrice = checkedTour.basePrice;
                  currentTour.setExtraCharge(checkedTour.extraSurcharge);
                  Tour updatedTour = this.presenter.tour;
                  updatedTour.priceList = checkedTour.priceList;
                  int paymentPrice = checkedTour.totalPrice;
                  if(paymentPrice > 0) {
                     updatedTour.setTotalPrice(paymentPrice);
                  }

                  this.presenter.updatePrices();
                  int newPrice = this.presenter.tour.basePrice;
                  if(newPrice != oldPrice) {
                     this.showPriceChange(newPrice - oldPrice);
                  }
               }
            }
         }

         // Only successful quotes reach this block, since errors returned earlier. The quote uuid
         // is kept in tour.operatorName, and later RESET_COUPON and ORDER_DATA requests send it as
         // their uuid parameter.
         if(url.contains(ApiUrls.CREATE_QUOTE)) {
            this.presenter.tour.operatorName = ((UniversalObject)responseOb).uuid;
            PrefUtils.putString(this.getActivity(), "QUOTA_TIME", "" + System.currentTimeMillis());
            this.presenter.reportOrder();
            // An empty resort name is filled from the first criteria resort, but only when its id
            // matches the hotel's resort.
            if(this.presenter.hotel.resort != null && TextUtils.isEmpty(this.presenter.hotel.resort.resortName)) {
               TourCriteria criteria = this.presenter.criteria;
               if(criteria != null && criteria.getResorts().size() > 0) {
                  long resortId = ((Resort)this.presenter.criteria.getResorts().get(0)).resortId;
                  TouristFormPresenter formPresenter = this.presenter;
                  Resort resort = formPresenter.hotel.resort;
                  if(resortId == resort.resortId) {
                     resort.resortName = ((Resort)formPresenter.criteria.getResorts().get(0)).resortName;
                  }
               }
            }

            FragmentActivity activity = this.getActivity();
            TouristFormPresenter formPresenter = this.presenter;
            QuoteTracker.trackQuote(activity, formPresenter.hotel, formPresenter.tour);
         }

         String onlyFirstOrderMsg = "Промокод действует только на первый заказ";
         String incorrectMsg = "Неверный промокод";
         String expiredMsg = "Срок действия промокода истек";
         // An error with an empty code changes nothing on screen. Otherwise the generic message is
         // shown and then replaced by the one matching a known code. The promo block, status icon
         // and apply button are all hidden.
         if(isError && url.contains(ApiUrls.APPLY_COUPON)) {
            ErrorObject errorResponse = (ErrorObject)responseOb;
            if(!TextUtils.isEmpty(errorResponse.getCode())) {
               this.promoError.setText("Промокод не действителен");
               if(errorResponse.getCode().equalsIgnoreCase("coupon_expired_or_used")) {
                  this.promoError.setText("Срок действия промокода истек");
               }

               if(errorResponse.getCode().equalsIgnoreCase("coupon_code_incorrect")) {
                  this.promoError.setText("Неверный промокод");
               }

               if(errorResponse.getCode().equalsIgnoreCase("only_first_order")) {
                  this.promoError.setText("Промокод действует только на первый заказ");
               }

               this.promoError.setVisibility(0);
               this.promoBlock.setVisibility(8);
               this.promoCodeInput.getBackground().setColorFilter(-65536, PorterDuff.Mode.SRC_IN);
               this.promoStatusIcon.setVisibility(8);
               this.promoStatusIcon.setImageResource(2131230952);
               this.promoApplyButton.setVisibility(8);
               this.promoFailed = true;
            }
         } else if(isError && (url.contains(ApiUrls.SAVE_BUYER) || url.contains(ApiUrls.SAVE_TOURISTS) || url.contains(checkPriceUrl))) {
            this.orderSubmitting = false;
            MediaHelper.postEmptyTask();
            ErrorObject errorResponse = (ErrorObject)responseOb;
            if(!TextUtils.isEmpty(errorResponse.getCode()) && (errorResponse.getCode().equalsIgnoreCase("coupon_expired_or_used")
                    || errorResponse.getCode().equalsIgnoreCase("coupon_code_incorrect")
                    || errorResponse.getCode().equalsIgnoreCase("only_first_order"))) {
               if(!errorResponse.getCode().equalsIgnoreCase("coupon_expired_or_used")) {
                  expiredMsg = "";
               }

               if(!errorResponse.getCode().equalsIgnoreCase("coupon_code_incorrect")) {
                  incorrectMsg = expiredMsg;
               }

               if(!errorResponse.getCode().equalsIgnoreCase("only_first_order")) {
                  onlyFirstOrderMsg = incorrectMsg;
               }

               UIManager.showToast(this.getActivity(), onlyFirstOrderMsg);
               this.promoError.setText(onlyFirstOrderMsg);
               this.promoError.setVisibility(0);
               this.promoCodeInput.getBackground().setColorFilter(-65536, PorterDuff.Mode.SRC_IN);
               this.promoStatusIcon.setVisibility(8);
               this.promoStatusIcon.setImageResource(2131230952);
               this.promoApplyButton.setVisibility(8);
               this.promoFailed = true;
               this.presenter.promoCode = "";
               this.promoCodeInput.setText("");
               TouristFormPresenter formPresenter = this.presenter;
               CheckoutFragment fragment = formPresenter.fragment;
               RequestHelper.startSignedPost(fragment.getActivity(), fragment, ApiUrls.RESET_COUPON, "uuid=" + formPresenter.tour.operatorName, false);
               this.orderSubmitting = false;
               MediaHelper.postEmptyTask();
               return;
            }

            // Other errors show the product-absent dialog when UrlBuilder flags a product error
            // that is not fatal. Otherwise onPageLoaded with status 0 shows the generic data error
            // for the buyer and tourist steps, or the product-absent path for a price check.
            if(responseOb != null && UrlBuilder.isProductError(responseOb) && !errorResponse.fatal) {
               this.showProductAbsent();
            } else {
               this.onPageLoaded(0, url);
            }
         } else {
            String saveBuyerUrl = ApiUrls.SAVE_BUYER;
            if(url.contains(saveBuyerUrl)) {
               this.presenter.reportOrder();
            }

            // When the reply carries both a user token and a hash, they are stored through Z1_2,
            // and the email popup flag and stored email are set. The submission continues only if
            // the card fields are valid. A paid order goes straight to payment, and any other
            // order first requests ORDER_DATA for the quote.
            if(url.contains(saveBuyerUrl) || url.contains(ApiUrls.SAVE_TOURISTS)) {
               UniversalObject universalResponse = (UniversalObject)responseOb;
               if(!TextUtils.isEmpty(universalResponse.userToken) && !TextUtils.isEmpty(universalResponse.userHash)) {
                  Z1_2.W(this.getActivity(), universalResponse.userToken);
                  Z1_2.V(this.getActivity(), universalResponse.userHash);
                  PrefUtils.putBoolean(this.getActivity(), "IS_NEED_SHOW_EMAIL_POPUP", true);
                  PrefUtils.putString(this.getActivity(), "USER_EMAIL", Z1_2.H(this.getActivity()));
               }

               if(this.isFormValid()) {
                  if(universalResponse.success) {
                     TouristFormPresenter formPresenter = this.presenter;
                     Order order = formPresenter.order;
                     if(order != null && order.isPaid) {
                        this.submitPayment();
                     } else {
                        CheckoutFragment fragment = formPresenter.fragment;
                        RequestHelper.startSignedPost(fragment.getActivity(), fragment, ApiUrls.ORDER_DATA, "uuid=" + formPresenter.tour.operatorName, false);
                     }
                  } else {
                     UIManager.showServerError(this.getActivity(), "Checkout");
                  }
               }
            }

            // Stores remark, payment link and note from the reply and locks the form. Then the
            // server amount is compared with the local total. Example: a total of 100000 against
            // 100030 differs by 30, under the 50 threshold, so payment goes ahead.
            if(url.contains(ApiUrls.ORDER_DATA)) {
               UniversalObject universalResponse = (UniversalObject)responseOb;
               this.presenter.tour.remark = universalResponse.value + "";
               TouristFormPresenter formPresenter = this.presenter;
               Tour tour = formPresenter.tour;
               tour.paymentLink = universalResponse.data;
               tour.note = universalResponse.uuid;
               this.lockPaymentForm(formPresenter.order, formPresenter.touristViews);
               // These two blocks were hidden by lockPaymentForm just above, so they are shown
               // again here.
               this.fullPaymentBlock.setVisibility(View.VISIBLE);
               this.paymentDetailsBlock.setVisibility(View.VISIBLE);
               this.paymentSectionBlock.setVisibility(View.GONE);
               int amount = universalResponse.amount;
               // For a prepayment the server amount is scaled back to the first payment
               if(this.getPaymentType() == 5 && this.checkBoxes.size() > 0 && ((CheckBox)this.checkBoxes.get(0)).isChecked()) {
                  // Example: with a first definition amount of 0.5, a server amount of 40000
                  // becomes 80000 before the comparison.
                  amount = (int)Math.round(amount / ((FirstPayementDefinition)this.prepayDefinitions.get(0)).amount);
               }

               // A non-positive amount skips the comparison. A difference of 50 or more, for
               // example 101000 against 100000, opens the price-change dialog and raises basePrice
               // and totalPrice by the gap. It returns without paying, so the payment has to be
               // started again.
               if(amount > 0 && Math.abs(amount - this.presenter.tour.totalPrice) >= 50) {
                  this.orderSubmitting = false;
                  MediaHelper.postEmptyTask();
                  this.showPriceChange(amount - this.presenter.tour.totalPrice);
                  Tour changedTour = this.presenter.tour;
                  changedTour.basePrice = changedTour.basePrice + amount - changedTour.totalPrice;
                  changedTour.setTotalPrice(amount);
                  this.presenter.updatePrices();
                  this.presenter.reportOrder();
                  return;
               }

               this.submitPayment();
               this.presenter.reportOrder();
            }

            if(url.contains(ApiUrls.APPLY_COUPON)) {
               UniversalObject universalResponse = (UniversalObject)responseOb;
               // A reply with success false changes nothing here. On success, the text now in the
               // input becomes the held promo code.
               if(universalResponse.success) {
                  this.couponDiscount = universalResponse.value;
                  this.presenter.updatePrices();
                  this.promoStatusIcon.setImageResource(2131231547);
                  this.promoApplyButton.setVisibility(8);
                  this.promoStatusIcon.setVisibility(View.VISIBLE);
                  this.presenter.promoCode = this.promoCodeInput.getText().toString();
                  this.promoError.setVisibility(View.GONE);
               }
            }

            // Runs only when a code of more than three characters was held and the reset
            // succeeded. Discount and code are cleared, and any text still in the promo field is
            // sent again as a new coupon.
            if(url.contains(ApiUrls.RESET_COUPON) && this.presenter.promoCode.length() > 0 && this.presenter.promoCode.length() > 3 && ((UniversalObject)responseOb).success) {
               this.couponDiscount = 0;
               this.presenter.promoCode = "";
               if(LayoutUtils.getTextLength(this.promoCodeInput) > 0) {
                  this.presenter.sendCoupon(this.promoCodeInput.getText().toString(), true);
               }

               this.presenter.updatePrices();
            }

            // Picks the first checked prepayment box, falling back to full payment, as the choice
            // to restore if a later PREPAYMENT request fails.
            if(url.contains(ApiUrls.PREPAYMENT)) {
               CheckBox selected = this.fullPaymentCheckBox;
               for(; index < this.checkBoxes.size(); ++index) {
                  if(((CheckBox)this.checkBoxes.get(index)).isChecked()) {
                     selected = (CheckBox)this.checkBoxes.get(index);
                     break;
                  }
               }

               this.activeCheckBox = selected;
               return;
            }
         }
      }
   }

   /**
    * Leaves the hints unchanged as soon as any tourist form shows the Russian-passport text (case
    * ignored) or has its radio button checked. Only when no tourist does, including when there are
    * no tourists at all, does it swap to the foreign-passport hint. Nothing in this method swaps
    * back.
    */
   public final void updatePassportHint() {
      for(int touristIndex = 0; touristIndex < this.presenter.touristViews.size(); ++touristIndex) {
         if(LayoutUtils.textEqualsIgnoreCase((TextView)((View)this.presenter.touristViews.get(touristIndex)).findViewById(2131364027), "Российский паспорт")) {
            return;
         }

         if(((RadioButton)((View)this.presenter.touristViews.get(touristIndex)).findViewById(2131363171)).isChecked()) {
            return;
         }
      }

      this.passportHint.setVisibility(8);
      this.foreignPassportHint.setVisibility(0);
   }

   @Override
   public final void onFiltersUpdated(String url, ArrayList tourists) {
      if(url.contains(ApiUrls.GET_TOURISTS)) {
         this.presenter.pendingViews = new ArrayList();

         for(int touristIndex = 0; touristIndex < tourists.size(); ++touristIndex) {
            this.presenter.pendingViews.add((Tourist)tourists.get(touristIndex));
         }

         this.presenter.bindRemoveButtons();
      }

   }

   /**
    * Returns 1 when full payment is checked, otherwise 5. The ORDER_DATA amount scaling and
    * finishWithResult test for 5.
    */
   public final int getPaymentType() {
      return this.fullPaymentCheckBox.isChecked()?1:5;
   }
}
