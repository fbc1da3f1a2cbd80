/*
 * One Runnable type carries many unrelated deferred tasks: kind selects the branch in run and
 * fixes the type payload is cast to, so a mismatched pair fails with ClassCastException only when
 * run. Branches cover the per-frame settle step that SheetSettler posts, running a Worker, timing
 * out a pending RPC, countdown labels, payment and checkout screen updates, analytics duration
 * events, a tap-target overlay layout pass, Compose hover replay, pager refreshes and an app set
 * id expiry check. run keeps no state of its own; what it changes lives in payload or in static
 * fields such as MediaHelper.dismissing.
 */
package app.ui.behavior;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.compose.ui.platform.AndroidComposeView;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.work.Worker;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.util.Timer;

import io.appmetrica.analytics.AppMetrica;

import java.util.Objects;

import java.io.IOException;
import java.util.HashMap;

import ru.zalrorio.app.modules.main.activities.MainActivity;

import app.drag.DragHelper;
import app.work.WorkResult;
import app.rpc.PendingRequest;
import app.dialogs.WaitingDialogFragment;
import app.dialogs.PaymentStatusFragment;
import app.dialogs.DispatchTask;
import app.dialogs.EmailConfirmDialog;
import app.dialogs2.SolreZoFragment;
import app.loading.MediaHelper;
import androidx.appcompat.app.AppCompatActivity;
import app.apiclient.ApiClientController;
import app.apiclient.ConnectionListenerHolder;
import app.dispatch3.MultiDispatcher;
import app.common.SignOutLogger;
import app.tourist.forms.TouristDocumentFragment;
import app.checkout2.PaymentWebFragment;
import app.checkout2.CheckoutFragment2;
import app.booking.CheckoutPresenter2;
import app.booking.OrderPresenter2;
import app.booking.CheckoutPaymentPresenter;
import app.booking.OrderPaymentPresenter;
import app.booking.TouristFormBase;
import app.booking.RefreshWatcher;
import ripple.LayoutListener;
import ripple.HitTestableView;
import app.payment.sbp.SbpStatusTimerTask;
import app.payment.sbp.SbpBankDialog;
import app.navigation.ActivityReference;
import splash.ActivityProvider;
import app.handler.HandlerHolderBase;
import app.handler.HandlerHolder;
import app.handler.HandlerPoster;
import app.appset.AppSetIdClearer;

public final class TaskRunnable implements Runnable {

    /**
     * Cases 0 to 28 each have a branch; any other value falls to the handler-holder branch at the
     * end.
     */
    public final int kind;
    public final Object payload;

    public TaskRunnable(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Used only by kind 25, as a flag that the stored event came from a mouse.
        int i = 0;
        switch (this.kind) {
            case 0:
                SheetSettler behavior = (SheetSettler) this.payload;
                // posted is cleared first so the scheduleSettle call below can post again; while
                // dragHelper.continueSettling() returns true the task re-posts itself through the
                // settler once per frame.
                behavior.posted = false;
                BottomSheetBehavior<View> bottomSheetBehavior = (BottomSheetBehavior) behavior.behavior;
                DragHelper dragHelper = bottomSheetBehavior.M;
                if (dragHelper == null || !dragHelper.continueSettling()) {
                    // Once M is null or continueSettling returns false, J receives the last
                    // requested state only if L equals 2; otherwise nothing more happens.
                    if (bottomSheetBehavior.L == 2) {
                        bottomSheetBehavior.J(behavior.state);
                        return;
                    }
                    return;
                }
                behavior.scheduleSettle(behavior.state);
                return;
            case 1:
                Worker worker = (Worker) this.payload;
                // Any Throwable from a(), errors included, goes to k instead of leaving run; a
                // normal result goes to j.
                try {
                    WorkResult result = worker.a();
                    worker.a.j(result);
                    return;
                } catch (Throwable th) {
                    worker.a.k(th);
                    return;
                }
            case 2:
                // The warning is logged only when fail returns true for the timeout IOException.
                if (((PendingRequest) this.payload).fail(new IOException("TIMEOUT"))) {
                    Log.w("Rpc", "No response");
                    return;
                }
                return;
            case 3:
                PaymentStatusFragment paymentStatusFragment = (PaymentStatusFragment) this.payload;
                paymentStatusFragment.backButton.setVisibility(0);
                return;
            case 4:
                long currentTimeMillis = System.currentTimeMillis();
                DispatchTask dispatchTask = (DispatchTask) this.payload;
                // j is whole seconds since lastSendTime, truncated, and 59 - j is what the label
                // shows: a send 12.4 s ago gives j = 12 and a count of 47, printed as 00:47
                // between the label's fixed texts.
                int j = (int) ((currentTimeMillis - ((EmailConfirmDialog) dispatchTask.target).lastSendTime) / 1000);
                if (59 - j > 0) {
                    ((EmailConfirmDialog) dispatchTask.target).timerLabel.setText("\u041f\u0438\u0441\u044c\u043c\u043e \u043c\u043e\u0436\u043d\u043e \u0431\u0443\u0434\u0435\u0442 \u043e\u0442\u043f\u0440\u0430\u0432\u0438\u0442\u044c \u043f\u043e\u0432\u0442\u043e\u0440\u043d\u043e \u0447\u0435\u0440\u0435\u0437 \u0447\u0435\u0440\u0435\u0437 00:" + String.format("%02d", Integer.valueOf(59 - j)) + " \u0441\u0435\u043a.");
                    return;
                }
                ((EmailConfirmDialog) dispatchTask.target).resendButton.setVisibility(0);
                ((EmailConfirmDialog) dispatchTask.target).timerLabel.setVisibility(8);
                ((EmailConfirmDialog) dispatchTask.target).resendTimer.cancel();
                return;
            case 5:
                WaitingDialogFragment waitingDialog = (WaitingDialogFragment) this.payload;
                // setWaiting(false) reaches the target only when it is a CheckoutFragment2; the
                // dialog is dismissed either way if it exists.
                if (waitingDialog.getTargetFragment() != null && waitingDialog.getTargetFragment() instanceof CheckoutFragment2) {
                    ((CheckoutFragment2) waitingDialog.getTargetFragment()).setWaiting(false);
                }
                Dialog dialog = waitingDialog.getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            case 6:
                SolreZoFragment solreZoFragment = (SolreZoFragment) this.payload;
                // refresh runs only while the fragment has a content view and is added.
                if (solreZoFragment.getContentView() != null && solreZoFragment.isAdded()) {
                    solreZoFragment.controller.refresh();
                    return;
                }
                return;
            case 7:
                Activity activity = (Activity) this.payload;
                // MediaHelper.dismissing is a shared flag: show runs only while it is false, and
                // the flag is then set. An AppCompatActivity is also a FragmentActivity, so both
                // blocks run for it, but the second finds the flag set and does not show again; an
                // activity of neither type is left alone.
                try {
                    if (activity instanceof AppCompatActivity) {
                        if (!MediaHelper.dismissing) {
                            MediaHelper.sharedManager.show(((AppCompatActivity) activity).getSupportFragmentManager(), activity.getClass().getSimpleName());
                        }
                        MediaHelper.dismissing = true;
                    }
                    if (activity instanceof FragmentActivity) {
                        if (!MediaHelper.dismissing) {
                            MediaHelper.sharedManager.show(((FragmentActivity) activity).getSupportFragmentManager(), activity.getClass().getSimpleName());
                        }
                        MediaHelper.dismissing = true;
                        return;
                    }
                    return;
                } catch (IllegalStateException e) {
                    // If show throws IllegalStateException the flag is reset so a later run can
                    // try again.
                    MediaHelper.dismissing = false;
                    return;
                }
            case 8:
                ((ApiClientController) this.payload).execute();
                return;
            case 9:
                MultiDispatcher multiDispatcher = (MultiDispatcher) this.payload;
                ApiClientController googleApiClient = (ApiClientController) multiDispatcher.value;
                String clientName = googleApiClient.client.getClass().getName();
                ((SignOutLogger) googleApiClient.client).disconnect(clientName.concat(" disconnecting because it was signed out."));
                return;
            case 10:
                ((ConnectionListenerHolder) this.payload).listener.onConnectionFailed(new ConnectionResult(4, null, null));
                return;
            case 11:
                View normalEndIconView = ((TextInputLayout) this.payload).c.g;
                // After the click, jumpDrawablesToCurrentState makes the view's drawables show
                // their new state without running transitions.
                normalEndIconView.performClick();
                normalEndIconView.jumpDrawablesToCurrentState();
                return;
            case 12:
                ((TouristDocumentFragment) this.payload).editHeader.setVisibility(8);
                return;
            case 13:
                PaymentWebFragment paymentWebFragment = (PaymentWebFragment) this.payload;
                // The activity is finished only if the fragment still has one, but timeoutHandler
                // and timeoutTask are cleared in either case.
                if (paymentWebFragment.getActivity() != null) {
                    paymentWebFragment.getActivity().finish();
                }
                paymentWebFragment.timeoutHandler = null;
                paymentWebFragment.timeoutTask = null;
                return;
            case 14:
                CheckoutPaymentPresenter paymentPresenter = (CheckoutPaymentPresenter) this.payload;
                paymentPresenter.fragment.showSummary(paymentPresenter.model.getSummary());
                return;
            case 15:
                OrderPaymentPresenter orderPresenter = (OrderPaymentPresenter) this.payload;
                orderPresenter.fragment.showSummary(orderPresenter.model.getSummary());
                // hideDetails false shows the details; true hides the four summary views instead.
                if (!orderPresenter.model.hideDetails) {
                    orderPresenter.fragment.showDetails();
                    return;
                }
                CheckoutFragment2 checkoutFragment2 = orderPresenter.fragment;
                checkoutFragment2.summaryHeader.setVisibility(8);
                checkoutFragment2.summaryBody.setVisibility(8);
                checkoutFragment2.summaryFooter.setVisibility(8);
                checkoutFragment2.summaryNote.setVisibility(8);
                return;
            case 16:
                ((RefreshWatcher) this.payload).owner.refreshPending = false;
                return;
            case 17:
                CheckoutPresenter2 checkoutPresenter = (CheckoutPresenter2) this.payload;
                checkoutPresenter.view.bindSummary(checkoutPresenter.model.getSummary());
                return;
            case 18:
                TouristFormBase touristForm = (TouristFormBase) this.payload;
                touristForm.tour.note = "";
                touristForm.tour.remark = "";
                return;
            case 19:
                OrderPresenter2 orderPresenter2 = (OrderPresenter2) this.payload;
                orderPresenter2.view.bindSummary(orderPresenter2.model.getSummary());
                // Same rule as kind 15 for this presenter: expand the details unless hideDetails
                // is set, else hide detailsBlock.
                if (!orderPresenter2.model.hideDetails) {
                    orderPresenter2.view.expandDetails();
                    return;
                }
                orderPresenter2.view.detailsBlock.setVisibility(8);
                return;
            case 20:
                int[] iArr = new int[2];
                LayoutListener layoutListener = (LayoutListener) this.payload;
                HitTestableView hitTestableView = layoutListener.view;
                Rect targetBounds = hitTestableView.targetBounds;
                Rect rect = layoutListener.target.bounds;
                // Throws when the target has no bounds yet, so this kind must run only after they
                // are set.
                if (!(rect != null)) {
                    throw new IllegalStateException("Requesting bounds that are not set! Make sure your target is ready");
                }
                targetBounds.set(rect);
                // Bounds move from screen coordinates into the view's own: a target at screen
                // (100, 300) in a view placed at (0, 50) ends at (100, 250).
                hitTestableView.getLocationOnScreen(iArr);
                hitTestableView.targetBounds.offset(-iArr[0], -iArr[1]);
                View parentView = layoutListener.parent;
                if (parentView != null) {
                    WindowManager windowManager = (WindowManager) layoutListener.context.getSystemService("window");
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    windowManager.getDefaultDisplay().getMetrics(displayMetrics);
                    Rect rect2 = new Rect();
                    parentView.getWindowVisibleDisplayFrame(rect2);
                    int[] iArr2 = new int[2];
                    parentView.getLocationInWindow(iArr2);
                    // The vertical limits are the parent's top in its window and that top plus its
                    // height. With clampToScreen they stay within 0 and the display height: top 80
                    // and height 2000 on a 1920-pixel display give 80 and 1920.
                    rect2.top = iArr2[1];
                    rect2.bottom = parentView.getHeight() + rect2.top;
                    if (layoutListener.clampToScreen) {
                        hitTestableView.topBoundary = Math.max(0, rect2.top);
                        hitTestableView.bottomBoundary = Math.min(rect2.bottom, displayMetrics.heightPixels);
                    } else {
                        hitTestableView.topBoundary = rect2.top;
                        hitTestableView.bottomBoundary = rect2.bottom;
                    }
                }
                Drawable icon = hitTestableView.target.icon;
                // The tinted bitmap is dropped when tinting is off or there is no icon; otherwise
                // it is built once and reused by later runs.
                if (!(hitTestableView.tintTarget && icon != null)) {
                    hitTestableView.tintedTarget = null;
                } else if (hitTestableView.tintedTarget == null) {
                    hitTestableView.tintedTarget = Bitmap.createBitmap(icon.getIntrinsicWidth(), icon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(hitTestableView.tintedTarget);
                    // The icon is drawn through a SRC_ATOP filter in the tint paint's color, then
                    // the filter is removed so the drawable itself stays untinted.
                    icon.setColorFilter(new PorterDuffColorFilter(hitTestableView.tintPaint.getColor(), PorterDuff.Mode.SRC_ATOP));
                    icon.draw(canvas);
                    icon.setColorFilter(null);
                }
                hitTestableView.requestFocus();
                Rect textBounds = hitTestableView.getTextBounds();
                hitTestableView.textBounds = textBounds;
                int[] outerCircleCenterPoint = hitTestableView.getOuterCircleCenterPoint();
                hitTestableView.outerCircleCenter = outerCircleCenterPoint;
                int i2 = outerCircleCenterPoint[0];
                int i3 = outerCircleCenterPoint[1];
                Rect rect3 = hitTestableView.targetBounds;
                int centerX = rect3.centerX();
                int centerY = rect3.centerY();
                float f = hitTestableView.targetRadius;
                // The target box is its centre widened on each side by targetRadius × 1.1,
                // truncated: radius 44 gives 48. The outer radius is padding plus the larger
                // maxDistance from the outer centre to the text bounds or to that box.
                int i4 = (int) (f * 1.1f);
                Rect rect4 = new Rect(centerX, centerY, centerX, centerY);
                rect4.inset(-i4, -i4);
                hitTestableView.outerCircleRadius = hitTestableView.padding + Math.max(HitTestableView.maxDistance(textBounds, i2, i3), HitTestableView.maxDistance(rect4, i2, i3));
                // The expand animation starts only while the view is not yet visible; later runs
                // only recompute the geometry.
                if (!hitTestableView.visible) {
                    hitTestableView.dismissed = false;
                    hitTestableView.expandAnimation.start();
                    hitTestableView.visible = true;
                    return;
                }
                return;
            case 21:
                AppStartTrace appStartTrace = (AppStartTrace) this.payload;
                // j gets a new Timer only while i is null.
                if (appStartTrace.i == null) {
                    appStartTrace.j = new Timer();
                    return;
                }
                return;
            case 22:
                SbpStatusTimerTask sbpStatusTimerTask = (SbpStatusTimerTask) this.payload;
                int totalSeconds = sbpStatusTimerTask.fragment.timeoutMinutes * 60;
                // Seconds left are timeoutMinutes × 60 minus whole seconds since startTime, split
                // by integer division: timeoutMinutes 5 and 130 s elapsed give 170 s, shown as
                // 2:50.
                int minutes = (int) ((((long) totalSeconds) - ((System.currentTimeMillis() - sbpStatusTimerTask.fragment.startTime) / 1000)) / 60);
                int seconds = (int) ((((long) totalSeconds) - ((System.currentTimeMillis() - sbpStatusTimerTask.fragment.startTime) / 1000)) % 60);
                sbpStatusTimerTask.fragment.binding.timerText.setText("Осталось " + String.format("%d:%02d", new Object[]{Integer.valueOf(minutes), Integer.valueOf(seconds)}));
                // Java division truncates toward zero, so 1 to 59 seconds left give minutes 0 with
                // positive seconds and do not fire; the branch fires at exactly 0 left or once
                // time has passed, as -65 s gives -1 and -5.
                if (minutes <= 0 && seconds <= 0) {
                    HashMap hashMap = new HashMap();
                    hashMap.put("duration_Sbp", Integer.valueOf(sbpStatusTimerTask.fragment.timeoutMinutes * 15));
                    AppMetrica.reportEvent("\u0421heckoutTourProductQuoteOnlinePaymentPaySbp_duration", hashMap);
                    Dialog dialog2 = sbpStatusTimerTask.fragment.dialog;
                    if (dialog2 != null) {
                        dialog2.dismiss();
                        return;
                    }
                    return;
                }
                return;
            case 23:
                SbpBankDialog sbpBankDialog = (SbpBankDialog) this.payload;
                sbpBankDialog.getClass();
                HashMap hashMap2 = new HashMap();
                // durationMillis is reported in whole seconds, truncated, before the dialog is
                // dismissed if present.
                hashMap2.put("duration_Bank", Integer.valueOf((int) (sbpBankDialog.durationMillis / 1000)));
                AppMetrica.reportEvent("\u0421heckoutTourProductQuoteOnlinePaymentPayBank_duration", hashMap2);
                Dialog dialog3 = sbpBankDialog.dialog;
                if (dialog3 != null) {
                    dialog3.dismiss();
                    return;
                }
                return;
            case 24:
                Activity activity2 = ((ActivityProvider) ((ActivityReference) this.payload).owner).getActivity();
                // Nothing happens when the provider has no activity; otherwise MainActivity is
                // started with custom transitions and the current activity finishes.
                if (activity2 != null) {
                    activity2.startActivity(new Intent(activity2, MainActivity.class));
                    activity2.overridePendingTransition(2130771999, 2130772000);
                    activity2.finish();
                    return;
                }
                return;
            case 25:
                AndroidComposeView androidComposeView = (AndroidComposeView) this.payload;
                // Pending posts of this same runnable are removed first, so a second post made
                // before it ran does not replay the event again.
                androidComposeView.removeCallbacks(this);
                MotionEvent motionEvent = androidComposeView.T0_3;
                if (motionEvent != null) {
                    // Tool type 3 is MotionEvent.TOOL_TYPE_MOUSE.
                    if (motionEvent.getToolType(0) == 3) {
                        i = 1;
                    }
                    int actionMasked = motionEvent.getActionMasked();
                    // The stored event is not replayed when it ended the gesture: ACTION_UP (1)
                    // for any tool, or ACTION_HOVER_EXIT (10) for a mouse.
                    if (i != 0 ? !(actionMasked == 10 || actionMasked == 1) : actionMasked != 1) {
                        int i5 = 2;
                        // Hover enter (9) and hover move (7) are replayed as hover move (7), every
                        // other action as ACTION_MOVE (2); a mouse event stored as hover enter
                        // therefore reaches M with action 7.
                        if (actionMasked == 7 || actionMasked == 9) {
                            i5 = 7;
                        }
                        AndroidComposeView androidComposeView2 = (AndroidComposeView) this.payload;
                        androidComposeView2.M(motionEvent, i5, androidComposeView2.U0_3, false);
                        return;
                    }
                    return;
                }
                return;
            case 26:
                ViewPager viewPager = (ViewPager) this.payload;
                // 0 is the idle scroll state, so populate runs with the pager already marked idle.
                viewPager.setScrollState(0);
                viewPager.populate();
                return;
            case 27:
                FragmentStateAdapter adapter = (FragmentStateAdapter) this.payload;
                // g is cleared before d() runs.
                adapter.g = false;
                adapter.d();
                return;
            case 28:
                AppSetIdClearer appSetIdClearer = (AppSetIdClearer) this.payload;
                long lastUsed = AppSetIdClearer.getPreferences((Context) appSetIdClearer.context).getLong("app_set_id_last_used_time", -1);
                // -1 means no last-used time was stored, and then nothing is cleared. Otherwise
                // the id expires 33,696,000,000 ms, which is 390 days, after its last use.
                long expiry = lastUsed != -1 ? lastUsed + 33696000000L : -1;
                if (expiry != -1 && System.currentTimeMillis() > expiry) {
                    Context context = (Context) appSetIdClearer.context;
                    // Both removals commit synchronously; a failed commit is only logged, and the
                    // second removal is still attempted.
                    if (!AppSetIdClearer.getPreferences(context).edit().remove("app_set_id").commit()) {
                        String valueOf2 = String.valueOf(context.getPackageName());
                        Log.e("AppSet", valueOf2.length() != 0 ? "Failed to clear app set ID generated for App ".concat(valueOf2) : new String("Failed to clear app set ID generated for App "));
                    }
                    if (!context.getSharedPreferences("app_set_id_storage", 0).edit().remove("app_set_id_last_used_time").commit()) {
                        String valueOf3 = String.valueOf(context.getPackageName());
                        Log.e("AppSet", valueOf3.length() != 0 ? "Failed to clear app set ID last used time for App ".concat(valueOf3) : new String("Failed to clear app set ID last used time for App "));
                        return;
                    }
                    return;
                }
                return;
            default:
                HandlerHolderBase holder = (HandlerHolderBase) this.payload;
                // An inactive holder does nothing. For an active one every pending callback and
                // message on its handler is removed, as a null token matches all, before one new
                // HandlerPoster is posted.
                if (holder.active) {
                    Handler handler = ((HandlerHolder) holder).handler;
                    handler.removeCallbacksAndMessages((Object) null);
                    handler.post(new HandlerPoster((HandlerHolder) holder, 0));
                    return;
                }
                return;
        }
    }

    /**
     * Fixes kind 10 and rejects a null holder at construction rather than when run.
     */
    public TaskRunnable(ConnectionListenerHolder connectionListenerHolder) {
        this.kind = 10;
        Objects.requireNonNull(connectionListenerHolder);
        this.payload = connectionListenerHolder;
    }

    /**
     * Fixes kind 8 with the same null check, so run can call execute without one.
     */
    public TaskRunnable(ApiClientController googleApiClient) {
        this.kind = 8;
        Objects.requireNonNull(googleApiClient);
        this.payload = googleApiClient;
    }
}
