/*
 * Routes the booking screen's result back into TourPageFragment, and restarts its search when
 * asked. onResult reads the extras of the returned Intent. An OK result either finishes the host
 * activity with a flag for the caller, or merges the order state of the returned tour into
 * page.selectedTour and redraws the order views. Any other result can replace selectedTour with
 * the returned tour as a whole. Both paths read and write public fields of the same fragment.
 */
package app.hotel;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.Fragment;

import java.text.ParseException;

import app.activity.ActivityResultHandler;
import app.base.ActionListener;
import app.booking.CommonUtils;
import app.database.DatabaseUtils;
import app.parsing.DataBaseHelper;
import app.search.FlagSupplier;
import ru.zalrorio.app.dataclasses.Invoice;
import ru.zalrorio.app.dataclasses.Tour;

/**
 * Обрабатывает результат бронирования: закрывает экран или помечает тур как забронированный.
 */
public final class BookingResultCallback implements ActionListener, ActivityResultHandler {

    /**
     * Fragment whose selected tour, views and refresh handler are read and changed by the
     * callbacks below.
     */
    public final TourPageFragment page;

    public BookingResultCallback(TourPageFragment page) {
        this.page = page;
    }

    // ActivityResultHandler — результат экрана оформления заказа.
    @Override
    public void onResult(Object resultObj) {
        ActivityResult result = (ActivityResult) resultObj;
        TourPageFragment f = page;
        SQLiteDatabase db = new DataBaseHelper(f.getActivity()).getWritableDatabase();
        DatabaseUtils.closeDatabase(db);
        FlagSupplier loadState = f.loadState;
        Intent iData = result.getData();
        if (result.getResultCode() == Activity.RESULT_OK) {

            // Если активити завершилось с результатом ОК и содержит доступный тур
            // или запрос перехода к выдаче
            if (iData != null && iData.getExtras() != null && (iData.getExtras().getParcelable("TOUR") != null && !iData.getExtras().getBoolean("IS_ABSENT") || iData.getExtras().getBoolean("GO_TO_SERP"))) {
                // IS_LK is checked before GO_TO_SERP, so when both are set the caller receives
                // only the IS_LK flag.
                if (iData.getExtras().getBoolean("IS_LK")) {
                    Intent intent = CommonUtils.buildBooleanExtraIntent("IS_LK", true);
                    f.getActivity().setResult(Activity.RESULT_OK, intent);
                    f.getActivity().finish();
                } else if (iData.getExtras().getBoolean("GO_TO_SERP")) {
                    Intent intent = CommonUtils.buildBooleanExtraIntent("GO_TO_SERP", true);
                    f.getActivity().setResult(Activity.RESULT_OK, intent);
                    f.getActivity().finish();
                } else {
                    // если тур не выбран, просто закрываем активити
                    if (f.selectedTour == null) {
                        if (f.getActivity() != null) {
                            f.getActivity().finish();
                        }
                    } else {

                        // получаем обновленный тур
                        Tour temp = iData.getExtras().getParcelable("TOUR");
                        // Only the three order fields are copied from the returned tour; the page
                        // keeps its own Tour object with its routes and selection.
                        f.selectedTour.orderStatus = temp.orderStatus;
                        f.selectedTour.isOrdered = temp.isOrdered;
                        f.selectedTour.actualizedAt = temp.actualizedAt;
                        // применяем его, затрагиваем UI
                        f.applyFlagStatus(loadState, f.contentContainer2, f.commentsText);
                        Invoice invoice = iData.getExtras().getParcelable("INVOICE");
                        // An ordered tour locks the page: the Actualisation dialog is dismissed if
                        // shown, the buttons are hidden, the inputs are disabled and the type
                        // label becomes a disabled "Заказ создан" badge.
                        if (f.selectedTour.isOrdered) {
                            if (f.getActivity() != null) {
                                if (f.getActivity().getSupportFragmentManager() != null) {
                                    Fragment actualisation = f.getActivity().getSupportFragmentManager().findFragmentByTag("Actualisation");
                                    if (actualisation != null) {
                                        ((androidx.fragment.app.DialogFragment) actualisation).dismiss();
                                    }
                                }
                            }
                            f.buttonContainer.setVisibility(View.INVISIBLE);
                            f.tourTypeText.setBackgroundResource(2131231043);
                            f.tourTypeText.setText("Заказ создан");

                            f.tourTypeText.setEnabled(false);
                            f.emailInput.setEnabled(false);
                            f.addServiceLayout.setVisibility(View.GONE);
                            f.phoneInput.setEnabled(false);
                            f.selectedTour.getRoutes();
                            // The selected route is refreshed only when the tour has more than one
                            // route; a ParseException is printed and otherwise ignored.
                            if (f.selectedTour.getRouteCount() > 1) {
                                try {
                                    f.refreshSelectedRoute();
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }

                        } else {
                            f.resetViewModel();
                            f.updateBottomText();
                            try {
                                f.refreshSelectedRoute();
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            if (f.refreshHandler != null) {
                                // повторная проверка через 10 минут после актуализации тура
                                f.refreshHandler.postDelayed(f.dialogListener, Math.max(0L, 600000L - System.currentTimeMillis() + f.selectedTour.actualizedAt));
                            }
                        }
                    }
                }
            } else {
                // Reached for an OK result without a usable tour: an IS_ABSENT flag goes through
                // finishWithAbsent, and anything else just closes the activity.
                if (iData.getExtras() != null && iData.getExtras().getBoolean("IS_ABSENT")) {
                    f.finishWithAbsent();
                } else {
                    f.getActivity().finish();
                }
            }
        } else {
            // A cancelled or other result still replaces the whole selectedTour when a tour is
            // returned, then refreshes the promotion and flag status from it.
            if (iData != null && iData.getExtras() != null && iData.getExtras().getParcelable("TOUR") != null) {
                f.selectedTour = iData.getExtras().getParcelable("TOUR");
                f.updatePromotion();
                f.applyFlagStatus(loadState, f.contentContainer2, f.commentsText);
            }
            // The view model and bottom text are reset on every non-OK result, with or without a
            // returned tour.
            f.resetViewModel();
            f.updateBottomText();
        }
    }

    // ActionListener — перезапускаем поиск через restartSearch.
    @Override
    public void onAction() {
        page.restartSearch();
    }
}
