/*
 * Handles clicks on the railway tour screen, with one class serving many views, each made with an
 * action code that onClick switches on. Actions change the selected tour's transfers and redraw
 * them, open links, support, feedback, a hotel map, offer pages and a web page, show dialogs such
 * as the photo gallery, first payment, railways and country notes, share a link to the loaded
 * tours, and validate and submit the booking form. Every read and write goes to the
 * RailwayTourFragment passed in, so its views, lists and selected tour must be set up before a
 * click.
 */
package app.hotel;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.net.URLEncoder;

import urls.UrlBuilder;

import app.advert.ApiUrls;
import app.booking.CommonUtils;
import app.dialogs.FirstPaymentDialog;
import app.dialogs.NotesDialog;
import app.dialogs.PhotoGalleryDialog;
import app.parsing.DataBaseHelper;
import app.parsing.RequestHelper;

import strings.StringUtils;

import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.FirstPayementDefinition;
import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.dataclasses.Tour;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.modules.tours.activities.HotelMapActivity;
import ru.zalrorio.app.modules.tours.activities.WebViewActivity;
import ru.zalrorio.app.modules.zalrorio.activities.OfertActivity;

public final class TourActionClickListener implements View.OnClickListener {

    /**
     * Source and target of all state; the listener keeps nothing of its own beyond the action
     * code.
     */
    public final RailwayTourFragment fragment;

    /**
     * Codes 0 to 26 have their own branches; any other value opens the cashback web page in the
     * default branch.
     */
    public final int action;

    public TourActionClickListener(RailwayTourFragment fragment, int action){
        super();
        this.action = action;
        this.fragment = fragment;
    }


    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                // Cases 0 and 1 copy the fragment's offered outbound and inbound transfer into the
                // selected tour, cases 2 and 3 clear them, and each redraws through
                // updateTransfers; unlike case 4 these do not check selectedTour for null.
                this.fragment.selectedTour.outboundTransfer = this.fragment.outboundTransfer;
                this.fragment.updateTransfers();
                break;
            }
            case 1: {
                this.fragment.selectedTour.returnTransfer = this.fragment.inboundTransfer;
                this.fragment.updateTransfers();
                break;
            }
            case 2: {
                this.fragment.selectedTour.outboundTransfer = null;
                this.fragment.updateTransfers();
                break;
            }
            case 3: {
                this.fragment.selectedTour.returnTransfer = null;
                this.fragment.updateTransfers();
                break;
            }
            // Opens the tour operator's page
            case 4: {
                // Only case 4 guards against a missing selected tour; the operator id comes from
                // getOperatorOrNew.
                if (this.fragment.selectedTour != null)
                    UIManager.openLink(this.fragment.getActivity(),
                            UIManager.getOperatorLink(this.fragment.selectedTour.getOperatorOrNew().id));
                break;
            }
            case 5: {
                UIManager.openSupport(this.fragment.getActivity());
                break;
            }
            case 6: {
                UIManager.openFeedback(this.fragment.getActivity());
                break;
            }
            case 7: {
                View bookingView;
                // Cases 7 and 8 do the same thing, hiding the booking view found in the inflated
                // root view.
                bookingView = this.fragment.rootView.findViewById(R.id.bookingView);
                bookingView.setVisibility(View.GONE);
                break;
            }
            case 8: {
                View bookingView;
                bookingView = this.fragment.rootView.findViewById(R.id.bookingView);
                bookingView.setVisibility(View.GONE);
                break;
            }
            case 9: {
                // Cases 9 and 10 differ only in whether logging comes before the transaction; both
                // build the gallery from the first loaded tour, so tours must not be empty or
                // get(0) throws IndexOutOfBoundsException.
                this.fragment.logFirebaseEvent("hotelRoomAppear");
                FragmentManager fm = this.fragment.getChildFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();

                PhotoGalleryDialog mDialog =
                        PhotoGalleryDialog.newInstance(this.fragment.tours.get(0).getNumber(),
                                this.fragment.tours.get(0).arrivalCity,
                                this.fragment.tours.get(0).departureCity,
                                this.fragment.tours.get(0).getNotes());
                // The transaction begun on the child fragment manager is handed to showIn rather
                // than committed here.
                mDialog.showIn(ft);
                break;
            }
            case 10: {
                FragmentManager fm = this.fragment.getChildFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                this.fragment.logFirebaseEvent("hotelRoomAppear");
                PhotoGalleryDialog mDialog =
                        PhotoGalleryDialog.newInstance(this.fragment.tours.get(0).getNumber(),
                                this.fragment.tours.get(0).arrivalCity,
                                this.fragment.tours.get(0).departureCity,
                                this.fragment.tours.get(0).getNotes());
                mDialog.showIn(ft);

                break;
            }

            case 11: {
                // setChecked notifies any OnCheckedChangeListener registered on checkToggle, so
                // flipping it here runs the same handling as a tap on the toggle.
                this.fragment.checkToggle.setChecked(!this.fragment.checkToggle.isChecked());
                break;
            }
            // Shows the first payment dialog, with all definitions when there are several
            case 12: {
                // A single-definition dialog is built first and used when prepayInfoArray is null
                // or empty.
                Tour usedTour = this.fragment.selectedTour;
                FirstPayementDefinition usedDefinition = this.fragment.prepayInfo;
                FirstPaymentDialog firstPaymentDialog = new FirstPaymentDialog();
                Bundle bundle = new Bundle();
                bundle.putParcelable("TOUR", usedTour);
                bundle.putParcelable("DEFINITION", usedDefinition);
                firstPaymentDialog.setArguments(bundle);
                // With one or more definitions the dialog is rebuilt with a DEFINITIONS list and
                // no DEFINITION key; for example a one-element array still selects the list form.
                if (this.fragment.prepayInfoArray != null && this.fragment.prepayInfoArray.size() > 0) {
                    firstPaymentDialog = new FirstPaymentDialog();
                    bundle = new Bundle();
                    bundle.putParcelable("TOUR", this.fragment.selectedTour);
                    bundle.putParcelableArrayList("DEFINITIONS", (java.util.ArrayList) this.fragment.prepayInfoArray);
                    firstPaymentDialog.setArguments(bundle);
                }
                if (this.fragment.getChildFragmentManager() != null) {
                    FragmentManager fragmentManager = this.fragment.getChildFragmentManager();
                    FragmentTransaction fragmentTransaction = CommonUtils.beginTransaction(fragmentManager, fragmentManager);
                    // Tagged paylate and made non-cancelable before the state-loss commit.
                    fragmentTransaction.add(0, firstPaymentDialog, "paylate");
                    firstPaymentDialog.setCancelable(false);
                    fragmentTransaction.commitAllowingStateLoss();
                }
                break;
            }
            case 13: {
                // Cases 13, 14 and 19 all open the railways dialog.
                RailwayTourFragment.openRailwaysDialog(this.fragment);
                break;
            }
            case 14: {
                RailwayTourFragment.openRailwaysDialog(this.fragment);
                break;
            }
            case 15: {
                // Requires the fragment to be attached, since getActivity is used without a null
                // check.
                this.fragment.getActivity().onBackPressed();
                break;
            }
            case 16: {
                Intent intent22 = new Intent(this.fragment.getActivity(), HotelMapActivity.class);
                intent22.putExtra("HOTEL", this.fragment.hotel);
                intent22.putExtra("ACTIVITY_TITLE", this.fragment.hotel.name);
                // The map screen gets the whole hotel plus its name as the title.
                intent22.putExtra("CURRENT_FRAGMENT", 1);
                this.fragment.startActivity(intent22);
                break;
            }
            // Shares a link to the hotel page listing all loaded tours
            case 17: {
                String shareBody;
                Intent intent23;
                intent23 = new Intent(android.content.Intent.ACTION_SEND);
                intent23.setType("text/plain");
                Hotel hotel = this.fragment.hotel;
                // The share link starts from the hotel page URL built with hotelId and gets one
                // identities%5B%5D parameter, the percent-encoded identities[], per loaded tour,
                // joined by ampersands; tours with codes A and B give
                // ...railwaysTourPage?identities%5B%5D=A&identities%5B%5D=B, and with no tours the
                // link ends at the question mark.
                shareBody = UrlBuilder.build(new StringBuilder("https://tours.example/hotel/"), hotel.hotelId,
                        "/railwaysTourPage?");
                for (int i = 0; i < this.fragment.tours.size(); i++) {
                    if (i != 0) {
                        shareBody = StringUtils.concat(shareBody, "&");
                    }
                    shareBody = StringUtils.builderOf(shareBody, "identities%5B%5D=")
                            .append(URLEncoder.encode(this.fragment.tours.get(i).getCode())).toString();
                }
                intent23.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                this.fragment.startActivity(Intent.createChooser(intent23, "Поделиться через:"));
                break;
            }
            case 18: {
                // Sets submitAttempted, as case 20 does, before scrolling the form.
                this.fragment.submitAttempted = true;
                this.fragment.scrollView.fullScroll(130);
                break;
            }
            case 19: {
                RailwayTourFragment.openRailwaysDialog(this.fragment);
                break;
            }
            // Validates the contact form and sends the booking request
            case 20: {
                // Every check runs even after one fails, so each invalid field gets its error
                // style in the same pass, and valid email and phone fields are reset to the
                // neutral style.
                this.fragment.submitAttempted = true;
                boolean visaBoo = true;
                if (!this.fragment.isEmailValid()) {
                    RailwayTourFragment.setErrorInputStyle(this.fragment.emailLayout,
                            "Указан неверный email");
                    visaBoo = false;
                } else {
                    RailwayTourFragment.setNeutralInputStyle(this.fragment.emailLayout);
                }
                if (!this.fragment.isPhoneValid()) {
                    RailwayTourFragment.setErrorInputStyle(this.fragment.phoneLayout,
                            "Указан неверный телефон");
                    visaBoo = false;
                } else {
                    RailwayTourFragment.setNeutralInputStyle(this.fragment.phoneLayout);
                }
                // Unchecked terms or personal data boxes block the submit without a message here;
                // updateAgreements below is called either way with true as its first argument.
                if (!this.fragment.termsCheckBox.isChecked()) {
                    visaBoo = false;
                }
                if (!fragment.personalDataCheckBox.isChecked()) {
                    visaBoo = false;
                }
                if (this.fragment.selectedTour == null) {
                    UIManager.showMessage(fragment.getActivity(), "Выберите тур");
                    visaBoo = false;
                }
                this.fragment.updateAgreements(true,
                        this.fragment.agreedWithPolicy);
                // isSubmitting is set before the request goes out, so further taps send nothing;
                // this listener never clears it.
                if (visaBoo && !this.fragment.isSubmitting) {
                    this.fragment.isSubmitting = true;
                    String postData = null;
                    try {
                        // A new DataBaseHelper is opened for each submit and its writable database
                        // is handed to buildQueryString.
                        DataBaseHelper dbHelper = new DataBaseHelper(this.fragment.getActivity());
                        SQLiteDatabase database = dbHelper.getWritableDatabase();
                        // The tour code is UTF-8 encoded into the identity parameter, and the push
                        // host query string is appended after the fixed type.
                        String tourCode = URLEncoder.encode(fragment.selectedTour.getCode(), "UTF-8");
                        postData = "identity=" + tourCode + "&type=RailwayTourProduct"
                                + this.fragment.pushHostProvider.buildQueryString(fragment.getActivity(),
                                database, this.fragment.requestUuid);
                    } catch (Exception e) {
                        // If building the body throws, the stack trace is printed and postData
                        // stays null, and the signed post below is still sent with that null body.
                        e.printStackTrace();
                    }
                    RequestHelper.startSignedPost(fragment.getActivity(), this.fragment,
                            ApiUrls.TOUR_PRODUCT_URL, postData, true);
                }
                break;
            }
            case 21: {
                UIManager.openInBrowser(fragment.getActivity(),
                        "https://offers.example/freecancellation");
                break;
            }
            case 22: {
                Intent intent22 = new Intent(this.fragment.getActivity(), OfertActivity.class);
                // Cases 22 to 25 open OfertActivity and differ only in the OFERT_TYPE extra.
                intent22.putExtra("OFERT_TYPE", 1);
                this.fragment.startActivity(intent22);
                break;
            }
            case 23: {
                Intent intent22 = new Intent(this.fragment.getActivity(), OfertActivity.class);
                intent22.putExtra("OFERT_TYPE", 3);
                this.fragment.startActivity(intent22);
                break;
            }
            case 24: {
                Intent intent24;
                intent24 = new Intent(this.fragment.getActivity(), OfertActivity.class);
                intent24.putExtra("OFERT_TYPE", 2);
                this.fragment.startActivity(intent24);
                break;
            }
            case 25: {
                Intent intent22 = new Intent(this.fragment.getActivity(), OfertActivity.class);
                intent22.putExtra("OFERT_TYPE", 6);
                this.fragment.startActivity(intent22);
                break;
            }
            // Shows the country note dialog unless it is already open
            case 26: {
                // Looking up the countryNote tag first keeps repeated taps from stacking a second
                // notes dialog.
                Fragment prevDialog = this.fragment.getActivity().getSupportFragmentManager().findFragmentByTag("countryNote");
                if (prevDialog == null) {
                    FragmentManager fragmentManager = this.fragment.getActivity().getSupportFragmentManager();
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    Fragment dialogFragment;
                    dialogFragment = NotesDialog
                            .newInstance(fragment.tourCriteria.country.cities);
                    ft.add(0, dialogFragment, "countryNote");
                    ft.commitAllowingStateLoss();
                    // The target fragment is set after the commit is scheduled, letting the dialog
                    // refer back to this fragment with request code 0.
                    dialogFragment.setTargetFragment(this.fragment, 0);
                }
                break;
            }
            default: {
                // Any action code without its own case opens the cashback page in WebViewActivity
                // with a fixed title.
                Intent intent22 = new Intent(this.fragment.getActivity(), WebViewActivity.class);
                intent22.putExtra("URL", "https://offers.example/mir-cashback");
                intent22.putExtra("ACTIVITY_TITLE", "Мир путешествий");
                this.fragment.startActivity(intent22);
                break;
            }
        }
    }
}
