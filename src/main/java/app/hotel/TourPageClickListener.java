/*
 * Handles clicks on the tour page, with the type given at construction selecting one of 29
 * numbered branches or the default. Most branches open dialogs through the fragment's child or
 * activity fragment manager, start activities with extras read from TourPageFragment fields, or
 * open links. The book branch validates the contact fields and agreements and then sends a signed
 * booking post. The listener keeps no state of its own and reads or writes fragment fields such as
 * isLoading, isEmpty and favoriteToggle directly.
 */
package app.hotel;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ToggleButton;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.appmetrica.analytics.AppMetrica;

import java.net.URLEncoder;
import java.util.ArrayList;

import app.advert.ApiUrls;
import app.booking.CommonUtils;
import app.destinations.PushHostProvider;
import app.dialogs.FirstPaymentDialog;
import app.dialogs.InfoDialog2;
import app.dialogs.NotesDialog;
import app.dialogs.PhotoGalleryDialog;
import app.dialogs.PromotionDialog;
import app.messaging.DeliveryMode;
import app.parsing.DataBaseHelper;
import app.parsing.RequestHelper;
import app.strings.StringUtils;
import app.text.UrlBuilder;
import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.FirstPayementDefinition;
import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.dataclasses.Tour;
import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.modules.tours.activities.HotelMapActivity;
import ru.zalrorio.app.modules.tours.activities.ReviewsActivity;
import ru.zalrorio.app.modules.zalrorio.activities.OfertActivity;

public final class TourPageClickListener implements View.OnClickListener {

    public final int type;
    public final TourPageFragment fragment;

    public TourPageClickListener(TourPageFragment tourPageFragment, int i) {
        this.type = i;
        this.fragment = tourPageFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FragmentManager childFragmentManager;
        SQLiteDatabase writableDatabase;
        String params = null;
        TourPageFragment tourPageFragment = this.fragment;
        switch (this.type) {
            case 0:
                PromotionDialog promotionDialog = new PromotionDialog();
                childFragmentManager = tourPageFragment.getChildFragmentManager();
                FragmentTransaction beginTransaction = CommonUtils.beginTransaction(childFragmentManager, childFragmentManager);
                // Container id 0 attaches the dialog without a host view, so the dialog fragment
                // shows itself as a window.
                beginTransaction.add(0, promotionDialog, "promotionBottomSheetDialog");
                promotionDialog.setCancelable(true);
                // commitAllowingStateLoss avoids the exception a plain commit throws once the
                // activity state is saved, at the price of the transaction being dropped if that
                // state is later restored.
                beginTransaction.commitAllowingStateLoss();
                return;
            case 1:
                // The null check keeps getOperator() from running when no tour is chosen.
                if (tourPageFragment.selectedTour != null) {
                    UIManager.openLink(tourPageFragment.getActivity(), UIManager.buildOperatorLink(tourPageFragment.selectedTour.getOperator().name));
                    return;
                }
                return;
            case 2:
                UIManager.openChat(tourPageFragment.getActivity());
                return;
            case 3:
                UIManager.callSupport(tourPageFragment.getActivity());
                return;
            case 4:
                tourPageFragment.rootView.findViewById(R.id.attention_tip).setVisibility(8);
                return;
            case 5:
                tourPageFragment.rootView.findViewById(R.id.attention_tip).setVisibility(8);
                return;
            case 6:
                tourPageFragment.logFirebaseEvent("hotelRoomAppear");
                childFragmentManager = tourPageFragment.getChildFragmentManager();
                FragmentTransaction transaction = childFragmentManager.beginTransaction();
                // Reads element 0 of tours four times, so this branch needs a non-empty list or
                // get(0) throws.
                PhotoGalleryDialog.newInstance(((Tour) tourPageFragment.tours.get(0)).getNumber(), ((Tour) tourPageFragment.tours.get(0)).arrivalCity, ((Tour) tourPageFragment.tours.get(0)).departureCity, ((Tour) tourPageFragment.tours.get(0)).getNotes()).showInTransaction(transaction);
                return;
            case 7:
                childFragmentManager = tourPageFragment.getChildFragmentManager();
                FragmentTransaction transaction2 = childFragmentManager.beginTransaction();
                tourPageFragment.logFirebaseEvent("hotelRoomAppear");
                // Opens the same gallery as case 6; only the order of the event log and the
                // transaction start differs.
                PhotoGalleryDialog.newInstance(((Tour) tourPageFragment.tours.get(0)).getNumber(), ((Tour) tourPageFragment.tours.get(0)).arrivalCity, ((Tour) tourPageFragment.tours.get(0)).departureCity, ((Tour) tourPageFragment.tours.get(0)).getNotes()).showInTransaction(transaction2);
                return;
            case 8:
                ToggleButton toggleButton = tourPageFragment.favoriteToggle;
                // Flips the favourite toggle. setChecked with a changed state fires the button's
                // checked-change listener, so if a type 0 TourPageCheckedListener is attached, it
                // then posts the add or remove.
                toggleButton.setChecked(!toggleButton.isChecked());
                return;
            case 9:
                Tour tour = tourPageFragment.selectedTour;
                FirstPayementDefinition firstPayementDefinition = tourPageFragment.firstPaymentDefinition;
                // A dialog with a single DEFINITION is built first. It is replaced below by one
                // carrying the whole DEFINITIONS list when routeList has at least one entry; a
                // null or empty routeList keeps the single-definition form.
                FirstPaymentDialog firstPaymentDialog = new FirstPaymentDialog();
                Bundle bundle = new Bundle();
                bundle.putParcelable("TOUR", tour);
                bundle.putParcelable("DEFINITION", firstPayementDefinition);
                firstPaymentDialog.setArguments(bundle);
                ArrayList<FirstPayementDefinition> arrayList = tourPageFragment.routeList;
                if (arrayList != null && arrayList.size() > 0) {
                    Tour tour2 = tourPageFragment.selectedTour;
                    ArrayList<FirstPayementDefinition> arrayList2 = tourPageFragment.routeList;
                    FirstPaymentDialog firstPaymentDialog2 = new FirstPaymentDialog();
                    Bundle bundle2 = new Bundle();
                    bundle2.putParcelable("TOUR", tour2);
                    bundle2.putParcelableArrayList("DEFINITIONS", arrayList2);
                    firstPaymentDialog2.setArguments(bundle2);
                    firstPaymentDialog = firstPaymentDialog2;
                }
                if (tourPageFragment.getChildFragmentManager() != null) {
                    childFragmentManager = tourPageFragment.getChildFragmentManager();
                    FragmentTransaction beginTransaction2 = CommonUtils.beginTransaction(childFragmentManager, childFragmentManager);
                    beginTransaction2.add(0, firstPaymentDialog, "paylate");
                    // Not cancelable, so back presses and outside taps do not dismiss it.
                    firstPaymentDialog.setCancelable(false);
                    beginTransaction2.commitAllowingStateLoss();
                    return;
                }
                return;
            case 10:
                tourPageFragment.showFlightsDialog();
                return;
            case 11:
                tourPageFragment.showFlightsDialog();
                return;
            case 12:
                tourPageFragment.getActivity().onBackPressed();
                return;
            case 13:
                Intent intent = new Intent(tourPageFragment.getActivity(), (Class<?>) HotelMapActivity.class);
                intent.putExtra("HOTEL", tourPageFragment.hotel);
                intent.putExtra("ACTIVITY_TITLE", tourPageFragment.hotel.name);
                intent.putExtra("CURRENT_FRAGMENT", 1);
                tourPageFragment.startActivity(intent);
                return;
            case 14:
                Intent intent2 = new Intent("android.intent.action.SEND");
                intent2.setType("text/plain");
                Hotel hotel = tourPageFragment.hotel;
                TourCriteria tourCriteria = tourPageFragment.criteria;
                // The share link carries one identities parameter per tour, each holding that
                // tour's URL-encoded code, with & only between entries. For two tours coded A and
                // B the query reads identities%5B%5D=A&identities%5B%5D=B. The directFlight, block
                // and bonusMiles flags follow as &name=true only when set in criteria.
                String shareUrl = UrlBuilder.concat(new StringBuilder("https://tours.example/hotel/"), hotel.hotelId, "/tourPage?");
                for (int index = 0; index < tourPageFragment.tours.size(); index++) {
                    if (index != 0) {
                        shareUrl = StringUtils.concat(shareUrl, "&");
                    }
                    shareUrl = StringUtils.newBuilder(shareUrl, "identities%5B%5D=").append(URLEncoder.encode(((Tour) tourPageFragment.tours.get(index)).getCode())).toString();
                }
                if (tourCriteria.directFlight) {
                    shareUrl = StringUtils.concat(shareUrl, "&directFlight=true");
                }
                if (tourCriteria.block) {
                    shareUrl = StringUtils.concat(shareUrl, "&block=true");
                }
                if (tourCriteria.bonusMiles) {
                    shareUrl = StringUtils.concat(shareUrl, "&bonusMiles=true");
                }
                intent2.putExtra("android.intent.extra.TEXT", shareUrl);
                // The chooser lets the user pick the target app; the sharing event is reported
                // after the chooser is started.
                tourPageFragment.startActivity(Intent.createChooser(intent2, "Поделиться через:"));
                AppMetrica.reportEvent("sharing_screen_tourpage");
                return;
            case 15:
                // Setting isLoading stops TourPageScrollListener from updating screenHeight.
                // fullScroll(130) uses FOCUS_DOWN, which scrolls to the bottom of the page.
                tourPageFragment.isLoading = true;
                tourPageFragment.scrollView.fullScroll(130);
                return;
            case 16:
                tourPageFragment.showFlightsDialog();
                return;
            case 17:
                tourPageFragment.isLoading = true;
                // isFormValid starts from the email check. The email error goes to dateLayout and
                // the phone error to emailLayout, the same pairing TourPageFocusListener uses.
                boolean isFormValid = tourPageFragment.isEmailValid();
                if (isFormValid) {
                    TourPageFragment.resetInputStyle(tourPageFragment.dateLayout);
                } else {
                    TourPageFragment.showError(tourPageFragment.dateLayout, "Указан неверный email");
                }
                // Every check runs before the result is used, so one tap marks all bad fields at
                // once instead of stopping at the first.
                boolean isPhoneValid = tourPageFragment.isPhoneValid();
                if (isPhoneValid) {
                    TourPageFragment.resetInputStyle(tourPageFragment.emailLayout);
                } else {
                    TourPageFragment.showError(tourPageFragment.emailLayout, "Указан неверный телефон");
                    isFormValid = false;
                }
                if (!tourPageFragment.agreeCheckBox.isChecked()) {
                    isFormValid = false;
                }
                if (!tourPageFragment.dataAgreeCheckBox.isChecked()) {
                    isFormValid = false;
                }
                // canBook stays false without a selected tour even when the form is valid. For
                // example, a valid form with selectedTour null only shows the flight prompt.
                boolean canBook = false;
                if (tourPageFragment.selectedTour == null) {
                    UIManager.showMessage(tourPageFragment.getActivity(), "Выберите перелет");
                } else {
                    canBook = isFormValid;
                }
                // Runs on every tap, valid or not, passing true, whereas checking an agreement box
                // passes false.
                tourPageFragment.updateAgreements(true, tourPageFragment.absentMode);
                if (canBook) {
                    tourPageFragment.reportTourEvent("TourPageBookClick");
                    // Guards against sending the booking request twice
                    if (tourPageFragment.isEmpty) {
                        return;
                    }
                    // This method only ever sets isEmpty to true, so after the first accepted tap,
                    // later taps return at the check above.
                    tourPageFragment.isEmpty = true;
                    FragmentActivity activity = tourPageFragment.getActivity();
                    String url = ApiUrls.BOOKING_URL;
                    try {
                        writableDatabase = new DataBaseHelper(tourPageFragment.getActivity()).getWritableDatabase();
                        String identity = URLEncoder.encode(tourPageFragment.selectedTour.getCode(), "UTF-8");
                        FragmentActivity currentActivity = tourPageFragment.getActivity();
                        String groupId = tourPageFragment.groupId;
                        // params is "identity=" plus the UTF-8 URL-encoded tour code, followed by
                        // what PushHostProvider.buildQueryString returns. For example, a code "A
                        // B" becomes identity=A+B.
                        params = "identity=" + identity + PushHostProvider.buildQueryString(currentActivity, writableDatabase, groupId);
                        if (tourPageFragment.currentCity != null) {
                            params = params + "&mainRouteId=" + tourPageFragment.currentCity;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    RequestHelper.startSignedPost(activity, tourPageFragment, url, params, true);
                    return;
                }
                return;
            case 18:
                UIManager.openUrl(tourPageFragment.getActivity(), "https://promo.tours.example/freecancellation");
                return;
            case 19:
                // Reviews open only when the hotel has a positive price and either a positive
                // categoryId or visible reviewsInfo. With price 0.0 the tap does nothing, whatever
                // the other two hold.
                if (tourPageFragment.hotel.price > 0.0 && (tourPageFragment.hotel.categoryId > 0 || tourPageFragment.reviewsInfo.getVisible())) {
                    Intent intent3 = new Intent(tourPageFragment.getActivity(), (Class<?>) ReviewsActivity.class);
                    intent3.putExtra("HOTEL", tourPageFragment.copyHotel());
                    intent3.putExtra("IS_TOPHOTELS", tourPageFragment.reviewsInfo.getVisible());
                    intent3.putExtra("TOPHOTELS_JS", tourPageFragment.reviewsInfo.getText());
                    intent3.putExtra("TYPE", 0);
                    intent3.putExtra("CRITERIA", tourPageFragment.criteria);
                    tourPageFragment.startActivity(intent3);
                    return;
                }
                return;
            case 20:
                InfoDialog2 newMilesInstance = InfoDialog2.newMilesInstance();
                if (tourPageFragment.getChildFragmentManager() != null) {
                    childFragmentManager = tourPageFragment.getChildFragmentManager();
                    FragmentTransaction beginTransaction3 = CommonUtils.beginTransaction(childFragmentManager, childFragmentManager);
                    beginTransaction3.add(0, newMilesInstance, "milesDialog");
                    newMilesInstance.setCancelable(true);
                    beginTransaction3.commitAllowingStateLoss();
                    return;
                }
                return;
            case 21:
                if (tourPageFragment.getActivity() != null) {
                    PromotionDialog promotionDialog2 = new PromotionDialog();
                    // Unlike case 0, this promotion dialog goes into the activity's fragment
                    // manager, so TourPageTask, which searches the child manager, finds only the
                    // case 0 one.
                    childFragmentManager = tourPageFragment.getActivity().getSupportFragmentManager();
                    FragmentTransaction transaction3 = childFragmentManager.beginTransaction();
                    transaction3.add(0, promotionDialog2, "promotionBottomSheetDialog");
                    promotionDialog2.setCancelable(true);
                    transaction3.commitAllowingStateLoss();
                    return;
                }
                return;
            case 22:
                TourPageFragment.showConfirmationDialog(tourPageFragment, DeliveryMode.GUARANTEED);
                return;
            case 23:
                TourPageFragment.showConfirmationDialog(tourPageFragment, DeliveryMode.REQUEST);
                return;
            case 24:
                TourPageFragment.showConfirmationDialog(tourPageFragment, DeliveryMode.ALL);
                return;
            case 25:
                Intent intent4 = new Intent(tourPageFragment.getActivity(), (Class<?>) OfertActivity.class);
                intent4.putExtra("OFERT_TYPE", 1);
                tourPageFragment.startActivity(intent4);
                return;
            case 26:
                Intent intent5 = new Intent(tourPageFragment.getActivity(), (Class<?>) OfertActivity.class);
                intent5.putExtra("OFERT_TYPE", 3);
                tourPageFragment.startActivity(intent5);
                return;
            case 27:
                Intent intent6 = new Intent(tourPageFragment.getActivity(), (Class<?>) OfertActivity.class);
                intent6.putExtra("OFERT_TYPE", 2);
                tourPageFragment.startActivity(intent6);
                return;
            case 28:
                Intent intent7 = new Intent(tourPageFragment.getActivity(), (Class<?>) OfertActivity.class);
                intent7.putExtra("OFERT_TYPE", 6);
                tourPageFragment.startActivity(intent7);
                return;
            default:
                // The tag lookup keeps repeated taps from stacking a second country note dialog
                // while one is attached.
                if (tourPageFragment.getActivity().getSupportFragmentManager().findFragmentByTag("countryNote") == null) {
                    FragmentManager supportFragmentManager = tourPageFragment.getActivity().getSupportFragmentManager();
                    FragmentTransaction transaction4 = supportFragmentManager.beginTransaction();
                    NotesDialog newInstance = NotesDialog.newInstance(tourPageFragment.criteria.country.cities);
                    transaction4.add(0, newInstance, "countryNote");
                    transaction4.commitAllowingStateLoss();
                    // Links the dialog back to this fragment as its target, with request code 0.
                    newInstance.setTargetFragment(tourPageFragment, 0);
                    return;
                }
                return;
        }
    }
}
