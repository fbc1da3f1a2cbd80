/*
 * Handles the result that comes back to a RailwayTourFragment from an activity it started, and
 * passes ActionListener.onAction on to the fragment's startActualization. Each result first opens
 * a writable database through DataBaseHelper and hands it to DatabaseUpdater.update. It then
 * branches on the result code and on the extras "TOUR", "IS_ABSENT", "GO_TO_SERP", "IS_LK" and
 * "INVOICE". An OK result either closes the host activity, sometimes passing one boolean flag
 * back, or merges the returned tour into the fragment and redraws the screen. Any other result
 * code may replace the selected tour, then refreshes the tour info and the price.
 */
package app.hotel;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.Fragment;

import java.text.ParseException;

import app.base.ActionListener;
import app.booking.CommonUtils;
import app.parsing.DataBaseHelper;
import result.ResultCallback;
import storage.DatabaseUpdater;

import ru.zalrorio.app.dataclasses.Tour;

public final class ActivityResultHandler implements ActionListener, ResultCallback {

    public final RailwayTourFragment fragment;

    public ActivityResultHandler(RailwayTourFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        ActivityResult activityResult = (ActivityResult) result;
        RailwayTourFragment f = fragment;
        SQLiteDatabase db = new DataBaseHelper(f.getActivity()).getWritableDatabase();
        f.requestUuid.getClass();
        DatabaseUpdater.update(db);

        int resultCode = activityResult.getResultCode();
        Intent data = activityResult.getData();
        if (resultCode == Activity.RESULT_OK) {
            // && binds tighter than ||, so this reads as: no data, or no extras, or (TOUR missing
            // or IS_ABSENT set) with GO_TO_SERP clear. For example, a missing TOUR with GO_TO_SERP
            // true skips this block and reaches the GO_TO_SERP branch below.
            if (data == null || data.getExtras() == null
                    || (data.getExtras().getParcelable("TOUR") == null || data.getExtras().getBoolean("IS_ABSENT"))
                    && !data.getExtras().getBoolean("GO_TO_SERP")) {
                // The absent flag picks the fragment's finishTourAbsent path; every other way into
                // this block just closes the host activity.
                if (data != null && data.getExtras() != null && data.getExtras().getBoolean("IS_ABSENT")) {
                    f.finishTourAbsent();
                } else {
                    f.getActivity().finish();
                }
                return;
            }
            // IS_LK is tested before GO_TO_SERP, so when both are set only IS_LK is passed back
            // with the result.
            if (data.getExtras().getBoolean("IS_LK")) {
                Intent out = CommonUtils.buildBooleanExtraIntent("IS_LK", true);
                f.getActivity().setResult(Activity.RESULT_OK, out);
                f.getActivity().finish();
                return;
            }
            if (data.getExtras().getBoolean("GO_TO_SERP")) {
                Intent out = CommonUtils.buildBooleanExtraIntent("GO_TO_SERP", true);
                f.getActivity().setResult(Activity.RESULT_OK, out);
                f.getActivity().finish();
                return;
            }
            // Without a selected tour there is nothing to merge the returned tour into, so the
            // screen is closed instead.
            if (f.selectedTour == null) {
                if (f.getActivity() != null) {
                    f.getActivity().finish();
                }
                return;
            }
            // By this point TOUR is non-null and IS_ABSENT is false, because every other
            // combination returned above.
            Tour updated = data.getExtras().getParcelable("TOUR");
            // Only checked, charter and updatedTime are copied; every other field of the
            // fragment's selected tour keeps its current value.
            f.selectedTour.checked = updated.checked;
            f.selectedTour.charter = updated.charter;
            f.selectedTour.updatedTime = updated.updatedTime;
            f.updateSearchStatus(f.flagSupplier, f.statusBlock, f.statusText);
            f.invoice = data.getExtras().getParcelable("INVOICE");
            // A charter tour switches the screen to a locked, booked state: the "Actualisation"
            // dialog is dismissed, the bottom bar is hidden, and the book button, email and phone
            // fields are disabled.
            if (f.selectedTour.charter) {
                if (f.getActivity() != null && f.getActivity().getSupportFragmentManager() != null) {
                    Fragment old = f.getActivity().getSupportFragmentManager().findFragmentByTag("Actualisation");
                    if (old != null) {
                        ((androidx.fragment.app.DialogFragment) old).dismiss();
                    }
                }
                f.bottomBarView.setVisibility(View.INVISIBLE);
                f.bookButtonView.setBackgroundResource(2131231043);
                f.bookButtonView.setText("Заказ создан");
                f.bookButtonView.setEnabled(false);
                f.emailField.setEnabled(false);
                f.bonusPanel.setVisibility(View.GONE);
                f.phoneField.setEnabled(false);
                f.selectedTour.getRoutes();
                // In the charter branch the route info is redrawn only when the tour has more than
                // one route.
                if (f.selectedTour.getRoutes().size() > 1) {
                    try {
                        f.updateRouteInfo();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                f.updateTourInfo();
                f.updatePrice();
                try {
                    f.updateRouteInfo();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Handler h = f.handler;
                if (h != null) {
                    // The delay lets pendingRunnable run 600000 ms after updatedTime, clamped at
                    // zero. For example, a tour updated 240000 ms ago waits 360000 ms, and one
                    // updated more than 600000 ms ago runs at once.
                    h.postDelayed(f.pendingRunnable, Math.max(0L, 600000L - System.currentTimeMillis() + f.selectedTour.updatedTime));
                }
            }
            return;
        }
        // For a non-OK result, a returned tour replaces the selected one outright instead of
        // having fields merged into it.
        if (data != null && data.getExtras() != null && data.getExtras().getParcelable("TOUR") != null) {
            f.selectedTour = data.getExtras().getParcelable("TOUR");
            f.updateSearchStatus(f.flagSupplier, f.statusBlock, f.statusText);
        }
        f.updateTourInfo();
        f.updatePrice();
    }

    @Override
    public void onAction() {
        fragment.startActualization();
    }
}
