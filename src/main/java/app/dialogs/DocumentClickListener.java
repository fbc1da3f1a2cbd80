package app.dialogs;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.util.ArrayList;

import app.advert.ApiUrls;
import app.dialogs2.DocumentsFragment;
import app.filter.OperatorFilterFragment;
import app.filter3.TourVariantsFragment;
import app.hotel.HotelCardFragment;
import app.parsing.RequestHelper;
import app.payment.sbp.SbpBankDialog;
import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.CountryNote;
import ru.zalrorio.app.dataclasses.DatePrice;
import ru.zalrorio.app.dataclasses.Document;
import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.dataclasses.Tour;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.modules.tours.activities.HotelSearchToursActivity;
import ru.zalrorio.app.widgets.CalendarPriceViewNew;

/**
 * One click listener for rows that carry an item: kind picks the action, target is the screen or
 * view that set it, and item is the row's object (a note, document, date, operator, tour, hotel,
 * the confirm dialog, or the text to show).
 * <ul>
 * <li>0: NotesDialog, a country note: opens the note's link.</li>
 * <li>1: DocumentsFragment, a document: opens the downloaded copy, or asks the backend for it.</li>
 * <li>2: an activity, 11: a fragment; item is the hand-luggage size text, shown in InfoDialog2.</li>
 * <li>6: CalendarPriceViewNew, a day: selects the day and tells the calendar's listener.</li>
 * <li>7: SbpBankDialog, its confirm dialog: closes it and requests the payment link.</li>
 * <li>8: OperatorFilterFragment, an operator: toggles it in the fragment's criteria.</li>
 * <li>10: TourVariantsFragment, a tour: hands the tour to the fragment's callback.</li>
 * <li>12: HotelCardFragment, a hotel: opens the hotel's tours screen.</li>
 * </ul>
 */
public final class DocumentClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object item;
    public final boolean flag;

    public DocumentClickListener(int kind, Object target, Object item) {
        this(kind, target, item, false);
    }

    public DocumentClickListener(int kind, Object target, Object item, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.item = item;
        this.flag = flag;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                NotesDialog dialog = (NotesDialog) target;
                UIManager.openLink(dialog.getActivity(), ((CountryNote) item).link);
                break;
            }
            case 1: {
                DocumentsFragment fragment = (DocumentsFragment) target;
                Document document = (Document) item;
                FragmentActivity activity = fragment.getActivity();
                if (activity == null) {
                    return;
                }
                // onDestinationChosen reads the selection when the download arrives.
                fragment.selectedDocument = document;
                File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                        "tourdoc_" + document.number + "." + document.issuer);
                if (file.exists()) {
                    fragment.openFile(file, document.givenName, document.issuer);
                } else {
                    RequestHelper.startGetRequest(fragment, activity, ApiUrls.DOCUMENT_DOWNLOAD
                            + "?key=" + ApiUrls.API_KEY + "&number=" + android.net.Uri.encode(document.number), true);
                }
                break;
            }
            case 2: {
                FragmentActivity activity = (FragmentActivity) target;
                InfoDialog2.newInstance((String) item).show(activity.getSupportFragmentManager(), "handLuggage");
                break;
            }
            case 6: {
                CalendarPriceViewNew calendar = (CalendarPriceViewNew) target;
                DatePrice day = (DatePrice) item;
                calendar.setSelectedDate(day.date);
                if (calendar.listener != null) {
                    calendar.listener.onDateSelected(day.date);
                    // The listener takes the day's price: positive, 0 for no information, negative
                    // for no tours that day.
                    calendar.listener.onIndexSelected(day.price);
                }
                break;
            }
            case 7: {
                SbpBankDialog dialog = (SbpBankDialog) target;
                ((DialogFragment) item).dismissAllowingStateLoss();
                // The reply (payment uuid and link) comes back through the dialog's callback.
                RequestHelper.startSignedPost(dialog.getActivity(), dialog, ApiUrls.SBP_PAYMENT + "?",
                        "invoiceUuid=" + dialog.invoiceUuid + "&bankId=" + dialog.selectedBank.bankCode, true);
                break;
            }
            case 8: {
                OperatorFilterFragment fragment = (OperatorFilterFragment) target;
                ArrayList operators = new ArrayList(fragment.criteria.getOperators());
                if (operators.contains(item)) {
                    operators.remove(item);
                } else {
                    operators.add(item);
                }
                fragment.criteria.setOperators(operators);
                fragment.updateSelection();
                break;
            }
            case 10: {
                TourVariantsFragment fragment = (TourVariantsFragment) target;
                if (fragment.helper != null) {
                    fragment.helper.onTourClicked((Tour) item);
                }
                fragment.dismissAllowingStateLoss();
                break;
            }
            case 11: {
                Fragment fragment = (Fragment) target;
                InfoDialog2.newInstance((String) item).show(fragment.getChildFragmentManager(), "handLuggage");
                break;
            }
            case 12: {
                HotelCardFragment fragment = (HotelCardFragment) target;
                Intent intent = new Intent(fragment.getActivity(), HotelSearchToursActivity.class);
                intent.putExtra("HOTEL", (Hotel) item);
                intent.putExtra("TOUR_CRITERIA", fragment.criteria);
                intent.putExtra("SERP_TYPE", fragment.serpType);
                intent.putExtra("ACTIVITY_TITLE", fragment.getString(R.string.hotel_tours_title));
                // The launcher's result (IS_LK) closes the map screen.
                ((ActivityResultLauncher) fragment.launcher).launch(intent);
                break;
            }
            default:
                break;
        }
    }
}
