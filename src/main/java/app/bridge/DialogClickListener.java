/*
 * Routes clicks from many screens through one View.OnClickListener: the integer kind picks a
 * branch and the target object is cast to the class that branch expects, so a listener built with
 * a mismatched pair throws ClassCastException on its first click. Most branches just dismiss a
 * dialog or finish an activity. The rest first collect input from the target before closing it or
 * moving on: a picked date, a selected tourist, edited tourist fields, track-selection overrides,
 * or encrypted card data sent to a background task. Kind and target are fixed at construction, and
 * any kind without its own case falls to the default branch.
 */
package app.bridge;

import auth.AuthPromptFragment;
import app.booking.CommonUtils;
import app.booking.tourist.PassportChangeFragment;
import app.booking.tourist.TouristDataFragment;
import app.booking.tourist.TouristListFragment;
import app.base.TouristCallback;
import app.checkout2.CardPaymentFragment;
import app.checkout2.TouristFormFragment;
import app.dialogs.InfoFragment;
import app.dialogs.DateSelectDialog;
import app.dialogs.FirstPaymentDialog;
import app.dialogs.InfoDialog;
import app.dialogs.LuggageInfoDialog;
import app.dialogs.PartialPaymentDialog;
import app.dialogs.PhotoGalleryDialog;
import app.dialogs.TouristDocumentDialog;
import app.dialogs.TransferLegsDialog;
import app.dialogs.VariantsDialogFragment;
import app.dialogs2.CalendarDialogFragment;
import app.hotel.HotelFragment;
import app.loading.MediaHelper;
import app.payment.sbp.SbpDialogListener;
import app.payment.sbp.SbpErrorDialog;
import app.pipeline.ValueSlots;
import app.support.TrackViewTag;
import app.ui.behavior.AlertDialogBase;
import app.ui.click.CategoriesFragment;
import app.ui4.MultiTypeAdapter;
import app.version.AppVersionCheckTask;

import url.UrlBuilder;

import androidx.media3.common.TrackGroup;
import media.TrackGroupInfo;
import androidx.media3.common.TrackSelectionOverride;

import com.google.common.collect.ImmutableList;

import ripple.HitTestableView;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.Base64;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import media.TrackSelectionView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.security.PublicKey;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import ru.zalrorio.app.activities.WebViewActivity;
import ru.zalrorio.app.activities.WebViewIntercomActivity;
import ru.zalrorio.app.dataclasses.Tourist;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.modules.checkout.activities.CheckTouristActivity;
import ru.zalrorio.app.screens.orders.detail.DocumentsActivity;
import ru.zalrorio.app.screens.orders.detail.change_data.ChangeTouristDataActivity;
import ru.zalrorio.app.screens.orders.detail.tickets.TicketsActivity;
import ru.zalrorio.app.screens.orders.list.OrdersActivity;
import ru.zalrorio.app.screens.tourists.list.TouristsListActivity;

public final class DialogClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values 0 to 28 have their own case and every other value,
     * including negatives, takes the default.
     */
    public final int kind;
    /**
     * Object the chosen branch acts on; its runtime class must match the one the kind expects,
     * because each branch casts without checking.
     */
    public final Object target;

    public DialogClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                ((WebViewActivity) obj).finish();
                break;
            case 1:
                ((WebViewIntercomActivity) obj).onBackPressed();
                break;
            case 2:
                AlertDialogBase alertDialogBase = (AlertDialogBase) obj;
                // Cancels only when the dialog is cancelable and showing, and then only if the
                // theme allows closing on an outside touch.
                if (alertDialogBase.cancelable && alertDialogBase.isShowing()) {
                    // The theme attribute is read once and cached; the resolved flag stops later
                    // clicks from obtaining a new TypedArray.
                    if (!alertDialogBase.closeOnTouchOutsideResolved) {
                        TypedArray typedArrayObtainStyledAttributes = alertDialogBase.getContext().obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                        // Index 0 matches the single attribute requested; true is the fallback
                        // when the theme does not define it.
                        alertDialogBase.closeOnTouchOutside = typedArrayObtainStyledAttributes.getBoolean(0, true);
                        // recycle hands the TypedArray back to the framework and must come after
                        // the last read from it.
                        typedArrayObtainStyledAttributes.recycle();
                        alertDialogBase.closeOnTouchOutsideResolved = true;
                    }
                    if (alertDialogBase.closeOnTouchOutside) {
                        alertDialogBase.cancel();
                    }
                }
                break;
            case 3:
                ((HotelFragment) ((ValueSlots) obj).payload).openHotelInfo(true);
                break;
            case 4:
                AuthPromptFragment authPromptFragment = (AuthPromptFragment) obj;
                // The close event is sent before the dialog is dismissed.
                authPromptFragment.sendCloseEvent();
                authPromptFragment.getDialog().dismiss();
                break;
            case 5:
                ((LuggageInfoDialog) obj).getDialog().dismiss();
                break;
            case 6:
                ((VariantsDialogFragment) obj).dismiss();
                break;
            case 7:
                ((TransferLegsDialog) obj).getDialog().dismiss();
                break;
            case 8:
                DateSelectDialog dateSelectDialog = (DateSelectDialog) obj;
                if (dateSelectDialog.callback != null) {
                    // DatePicker months are zero-based like Calendar.MONTH, so the value passes
                    // through unchanged; March arrives as 2 and is stored as 2.
                    int dayOfMonth = dateSelectDialog.datePicker.getDayOfMonth();
                    int month = dateSelectDialog.datePicker.getMonth();
                    int year = dateSelectDialog.datePicker.getYear();
                    // Starts from the current instant, so hours, minutes, seconds and milliseconds
                    // keep the current time of day; only year, month and day are replaced.
                    Calendar calendar = Calendar.getInstance();
                    // Fields 1, 2 and 5 are Calendar.YEAR, Calendar.MONTH and
                    // Calendar.DAY_OF_MONTH.
                    calendar.set(1, year);
                    calendar.set(2, month);
                    calendar.set(5, dayOfMonth);
                    Date date = new Date(calendar.getTimeInMillis());
                    // Besides the date, the callback receives the tourist number and date type the
                    // dialog was opened with.
                    dateSelectDialog.callback.onDateSelected(date, dateSelectDialog.touristNumber, dateSelectDialog.type);
                }
                // Dismisses whether or not a callback was set.
                dateSelectDialog.getDialog().dismiss();
                break;
            case 9:
                ((FirstPaymentDialog) obj).getDialog().dismiss();
                break;
            case 10:
                ((PartialPaymentDialog) obj).getDialog().dismiss();
                break;
            case 11:
                ((PhotoGalleryDialog) obj).getDialog().dismiss();
                break;
            case 12:
                TouristDocumentDialog touristDocumentDialog = (TouristDocumentDialog) obj;
                TouristCallback touristCallback = touristDocumentDialog.listener;
                if (touristCallback != null) {
                    MultiTypeAdapter multiTypeAdapter = touristDocumentDialog.adapter;
                    // Passes the item at the adapter's selected index; that index must lie within
                    // items or get throws IndexOutOfBoundsException, and the item must be a
                    // Tourist.
                    touristCallback.onTouristChanged((Tourist) multiTypeAdapter.items.get(multiTypeAdapter.selectedIndex));
                }
                touristDocumentDialog.getDialog().dismiss();
                break;
            case 13:
                ((InfoDialog) obj).getDialog().dismiss();
                break;
            case 14:
                ((DocumentsActivity) obj).finish();
                break;
            case 15:
                ((CalendarDialogFragment) obj).getDialog().dismiss();
                break;
            case 16:
                ((ChangeTouristDataActivity) obj).finish();
                break;
            case 17:
                // The fragment must be attached to a BaseActivity; a detached fragment's
                // getActivity returns null and this line throws.
                FragmentManager supportFragmentManager = ((BaseActivity) ((TouristDataFragment) obj).getActivity()).getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = CommonUtils.beginTransaction(supportFragmentManager, supportFragmentManager);
                // Container id 0 adds the info fragment without placing it in a view container,
                // under the tag birth_certificate.
                transaction.add(0, new InfoFragment(), "birth_certificate");
                // Allowing state loss lets the commit run even after the activity saved its state,
                // at the cost that the addition may be lost when the activity is recreated.
                transaction.commitAllowingStateLoss();
                break;
            case 18:
                TouristListFragment touristListFragment = (TouristListFragment) obj;
                Intent intent = new Intent(touristListFragment.getActivity(), (Class<?>) ChangeTouristDataActivity.class);
                ArrayList arrayList = new ArrayList();
                // With no selection, every tourist of the order is passed on.
                if (touristListFragment.selectedTourists.size() == 0) {
                    arrayList.addAll(touristListFragment.order.getTourists());
                } else {
                    // Otherwise keeps the order's tourists that isSameTourist matches to any
                    // selected one, in the order's sequence; the inner break adds each at most
                    // once. Example: order A, B, C with selection C, A yields A, C.
                    for (int i = 0; i < touristListFragment.order.getTourists().size(); i++) {
                        for (int j = 0; j < touristListFragment.selectedTourists.size(); j++) {
                            if (TouristListFragment.isSameTourist((Tourist) touristListFragment.order.getTourists().get(i), (Tourist) touristListFragment.selectedTourists.get(j))) {
                                arrayList.add((Tourist) touristListFragment.order.getTourists().get(i));
                                break;
                            }
                        }
                    }
                }
                intent.putExtra("TOURISTS", arrayList);
                // The key includes a trailing space, so the receiving screen must read it with the
                // same spelling.
                intent.putExtra("ORDER ", touristListFragment.order);
                touristListFragment.documentLauncher.launch(intent);
                break;
            case 19:
                PassportChangeFragment passportChangeFragment = (PassportChangeFragment) obj;
                Intent intent2 = new Intent(passportChangeFragment.getActivity(), (Class<?>) TicketsActivity.class);
                intent2.putExtra("ORDER ", passportChangeFragment.order);
                // The tickets screen is started first, then the host activity is finished so it
                // leaves the back stack.
                passportChangeFragment.startActivity(intent2);
                passportChangeFragment.getActivity().finish();
                break;
            case 20:
                ((TicketsActivity) obj).finish();
                break;
            case 21:
                ((OrdersActivity) obj).finish();
                break;
            case 22:
                TrackSelectionView trackSelectionView = (TrackSelectionView) obj;
                // Overrides keyed by track group; every path below edits this map before the final
                // refresh call.
                HashMap overrides = trackSelectionView.g;
                // Clicking either of the two fixed views clears all overrides; the two differ only
                // in the flag they set.
                if (view == trackSelectionView.c) {
                    trackSelectionView.l = true;
                    overrides.clear();
                } else if (view == trackSelectionView.d) {
                    trackSelectionView.l = false;
                    overrides.clear();
                } else {
                    trackSelectionView.l = false;
                    Object tag = view.getTag();
                    // Any other clicked view must carry a TrackViewTag; getClass throws
                    // NullPointerException early when the tag is null.
                    tag.getClass();
                    TrackViewTag trackViewTag = (TrackViewTag) tag;
                    TrackGroupInfo trackGroupInfo = trackViewTag.groupInfo;
                    TrackGroup trackGroup = trackGroupInfo.trackGroup;
                    TrackSelectionOverride trackSelectionOverride = (TrackSelectionOverride) overrides.get(trackGroup);
                    int trackIndex = trackViewTag.trackIndex;
                    // No override yet for this group: unless flag i is set, overrides on other
                    // groups are cleared first, so at most one group is overridden; then the
                    // clicked track becomes the group's only index.
                    if (trackSelectionOverride == null) {
                        if (!trackSelectionView.i && overrides.size() > 0) {
                            overrides.clear();
                        }
                        overrides.put(trackGroup, new TrackSelectionOverride(trackGroup, ImmutableList.of(trackIndex)));
                    } else {
                        ImmutableList trackIndices = trackSelectionOverride.trackIndices;
                        // Mutable copy of the current indices, since the stored override holds an
                        // ImmutableList.
                        ArrayList arrayList2 = new ArrayList(trackIndices);
                        boolean zIsChecked = ((CheckedTextView) view).isChecked();
                        boolean adaptiveAllowed = trackSelectionView.h && trackGroupInfo.adaptiveSupported;
                        // several tracks of one group may be selected at once
                        boolean multiSelect = adaptiveAllowed || (trackSelectionView.i && trackSelectionView.f.size() > 1);
                        // A checked track is removed only when several may be selected; e.g.
                        // indices 0 and 2, clicking checked track 2 leaves 0, and clicking 0 next
                        // empties the list and drops the group's override. A checked track without
                        // multi-select changes nothing.
                        if (zIsChecked && multiSelect) {
                            arrayList2.remove(Integer.valueOf(trackIndex));
                            if (arrayList2.isEmpty()) {
                                overrides.remove(trackGroup);
                            } else {
                                overrides.put(trackGroup, new TrackSelectionOverride(trackGroup, arrayList2));
                            }
                        } else if (!zIsChecked) {
                            // For an unchecked track, adaptive groups accumulate indices, e.g. 0
                            // plus 3 gives 0 and 3; otherwise the clicked track replaces the
                            // current selection.
                            if (adaptiveAllowed) {
                                arrayList2.add(Integer.valueOf(trackIndex));
                                overrides.put(trackGroup, new TrackSelectionOverride(trackGroup, arrayList2));
                            } else {
                                overrides.put(trackGroup, new TrackSelectionOverride(trackGroup, ImmutableList.of(trackIndex)));
                            }
                        }
                    }
                }
                // Called after every path, including the one that leaves the map unchanged.
                trackSelectionView.a();
                break;
            case 23:
                ((TouristsListActivity) obj).finish();
                break;
            case 24:
                int code = CheckTouristActivity.DEFAULT_CODE;
                ((CheckTouristActivity) obj).finish();
                break;
            case 25:
                Intent intent3 = new Intent();
                TouristFormFragment touristFormFragment = (TouristFormFragment) obj;
                touristFormFragment.tourist.passportExpiry = touristFormFragment.lastNameField.getText().toString();
                touristFormFragment.tourist.passportIssuer = touristFormFragment.firstNameField.getText().toString();
                touristFormFragment.tourist.nationality = touristFormFragment.middleNameField.getText().toString();
                touristFormFragment.tourist.phone = touristFormFragment.passportIssuerField.getText().toString();
                touristFormFragment.tourist.email = touristFormFragment.passportExpiryField.getText().toString();
                touristFormFragment.tourist.lastName = touristFormFragment.passportSeriesField.getText().toString();
                touristFormFragment.tourist.firstName = touristFormFragment.passportNumberField.getText().toString();
                touristFormFragment.tourist.patronymic = touristFormFragment.citizenshipField.getText().toString();
                touristFormFragment.tourist.birthDate = touristFormFragment.emailField.getText().toString();
                touristFormFragment.tourist.citizenship = touristFormFragment.birthPlaceField.getText().toString();
                // Which input field supplies passportNumber depends on whether seatNumber equals
                // 1.
                if (touristFormFragment.tourist.seatNumber == 1) {
                    touristFormFragment.tourist.passportNumber = touristFormFragment.phoneField.getText().toString();
                } else {
                    touristFormFragment.tourist.passportNumber = touristFormFragment.birthDateField.getText().toString();
                }
                // Gender becomes 1 when the radio button is checked and 2 otherwise; no unset
                // value is possible here.
                if (touristFormFragment.genderRadio.isChecked()) {
                    touristFormFragment.tourist.gender = 1;
                } else {
                    touristFormFragment.tourist.gender = 2;
                }
                intent3.putExtra("TOURIST", touristFormFragment.tourist);
                // -1 equals Activity.RESULT_OK; the edited tourist goes back under the TOURIST
                // extra and the host activity closes.
                touristFormFragment.getActivity().setResult(-1, intent3);
                touristFormFragment.getActivity().finish();
                break;
            case 26:
                CardPaymentFragment cardPaymentFragment = (CardPaymentFragment) obj;
                // Connectivity is checked first, then card validity; nothing is sent unless both
                // pass.
                if (!UIManager.isOnline(cardPaymentFragment.getActivity())) {
                    UIManager.showOfflineDialog(cardPaymentFragment.getActivity(), false);
                } else if (cardPaymentFragment.isCardValid()) {
                    MediaHelper.dismissFragment(cardPaymentFragment.getActivity());
                    FragmentActivity activity = cardPaymentFragment.getActivity();
                    String cardNumber = cardPaymentFragment.cardNumberInput.getText().toString();
                    String expiry = cardPaymentFragment.expiryInput.getText().toString();
                    String cvc = cardPaymentFragment.cvcInput.getText().toString();
                    String holderName = cardPaymentFragment.holderNameInput.getText().toString();
                    // The query string starts with the invoice id; each encrypted card field is
                    // appended below as its own parameter.
                    String str = UrlBuilder.concat("invoiceUuid=", cardPaymentFragment.invoiceUuid);
                    // The card number is reduced with digitsOnly before encryption, while expiry,
                    // CVC and holder name are encrypted as typed.
                    String strDigitsOnly = cardPaymentFragment.digitsOnly(cardNumber);
                    // Reads the whole raw resource in 1024-byte chunks until read returns -1; its
                    // bytes are Base64 text that decodes to an X.509 certificate.
                    InputStream inputStreamOpenRawResource = cardPaymentFragment.getResources().openRawResource(2131886088);
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    byte[] bArr = new byte[1024];
                    try {
                        while (true) {
                            int read = inputStreamOpenRawResource.read(bArr, 0, 1024);
                            if (read == -1) {
                                break;
                            }
                            byteArrayOutputStream.write(bArr, 0, read);
                        }
                        byteArrayOutputStream.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Flag 0 is Base64.DEFAULT.
                    byte[] bArrDecode = Base64.decode(byteArrayOutputStream.toByteArray(), 0);
                    try {
                        // Only the certificate's public key is used; each field is encrypted
                        // separately with encryptRsa.
                        PublicKey publicKey = CertificateFactory.getInstance("X509").generateCertificate(new ByteArrayInputStream(bArrDecode)).getPublicKey();
                        // Base64.DEFAULT output contains line breaks, so newlines are stripped
                        // before URL-encoding escapes characters such as plus, slash and equals
                        // for the query string.
                        str = str + "&pan=" + URLEncoder.encode(Base64.encodeToString(CardPaymentFragment.encryptRsa(publicKey, strDigitsOnly.getBytes()), 0).replaceAll("\n", ""));
                        str = str + "&validDate=" + URLEncoder.encode(Base64.encodeToString(CardPaymentFragment.encryptRsa(publicKey, expiry.getBytes()), 0).replaceAll("\n", ""));
                        str = str + "&cvv=" + URLEncoder.encode(Base64.encodeToString(CardPaymentFragment.encryptRsa(publicKey, cvc.getBytes()), 0).replaceAll("\n", ""));
                        str = str + "&cardholder=" + URLEncoder.encode(Base64.encodeToString(CardPaymentFragment.encryptRsa(publicKey, holderName.getBytes()), 0).replaceAll("\n", ""));
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                    // The task receives the fragment, its activity and the assembled query string.
                    new AppVersionCheckTask(cardPaymentFragment, activity, str).execute(new Void[0]);
                } else {
                    // Invalid card data shows an error message and recolours the card container
                    // instead of sending anything.
                    UIManager.showMessage(cardPaymentFragment.getActivity(), "Данные карты заполнены неверно");
                    cardPaymentFragment.cardContainer.setCardBackgroundColor(-830923);
                }
                break;
            case 27:
                HitTestableView hitTestableView = (HitTestableView) obj;
                // The click counts only when a listener and the outer circle centre are set and
                // the view still accepts interaction.
                if (hitTestableView.listener != null && hitTestableView.outerCircleCenter != null && hitTestableView.interactable) {
                    Rect rect = hitTestableView.targetBounds;
                    // Both hit tests measure from the last touch point, truncated to int, to the
                    // target bounds' centre and to the outer circle's centre respectively.
                    boolean inTarget = HitTestableView.distance(rect.centerX(), rect.centerY(), (int) hitTestableView.lastTouchX, (int) hitTestableView.lastTouchY) <= hitTestableView.targetCircleRadius;
                    int[] iArr = hitTestableView.outerCircleCenter;
                    boolean inOuterCircle = HitTestableView.distance(iArr[0], iArr[1], (int) hitTestableView.lastTouchX, (int) hitTestableView.lastTouchY) <= hitTestableView.outerCircleRadius;
                    // The target check wins over the outer circle; interactable is cleared before
                    // the callback so a second click cannot fire it again.
                    if (inTarget) {
                        hitTestableView.interactable = false;
                        hitTestableView.listener.onTargetClick(hitTestableView);
                    } else {
                        // A touch inside the outer circle but off the target does nothing beyond
                        // the listener null check.
                        if (inOuterCircle) {
                            hitTestableView.listener.getClass();
                        } else if (hitTestableView.cancelable) {
                            hitTestableView.interactable = false;
                            hitTestableView.listener.getClass();
                            hitTestableView.dismiss(false);
                        }
                    }
                }
                break;
            case 28:
                SbpErrorDialog sbpErrorDialog = (SbpErrorDialog) obj;
                SbpDialogListener sbpDialogListener = sbpErrorDialog.listener;
                // The listener is optional; the dialog is dismissed either way, after any
                // notification.
                if (sbpDialogListener != null) {
                    sbpDialogListener.onDialogClosed();
                }
                sbpErrorDialog.getDialog().dismiss();
                break;
            default:
                ((CategoriesFragment) obj).getActivity().onBackPressed();
                break;
        }
    }
}
