/*
 * A Runnable that runs one of many posted actions, picked by an integer kind, against a single
 * target cast to the type that kind expects. The work ranges from releasing items and a holder,
 * through a self-reposting auto-scroll frame, a retry flush gated on connectivity, and rebuilding
 * a panel menu, to background handling and start-up of an upload controller. Kinds with no case of
 * their own are handed to ScreenTask. The three extra constructors fix the kind at 15, 16 or 19
 * and ignore their second argument. Each kind must be paired with a target of the matching type,
 * or run() throws ClassCastException.
 */
package com.bumptech.glide;

import L7.s_2;

import app.parsing.RequestHelper;

import T2.f0;

import V2.r_2;

import app.view.O_2;

import app.dispatch4.Q_2;
import app.dispatch4.X_2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import app.advert.ApiUrls;

import com.google.android.gms.measurement.internal.zzr;
import com.google.android.gms.tasks.Task;

import app.dialogs.DispatchTask;

import dispatch.DelayedAction;

import app.filter.HotelNameFragment;

import h3.n;

import app.hotel.AnimTimerTask;
import app.hotel.HotelFragment;
import app.hotel.HotelReviewsFragment;
import app.hotel.JsResultCallback;
import app.hotel.RailwayTourFragment;
import app.hotel.ScrollTimerTask;
import app.hotel.TourPageFragment;

import i7.m_2;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Timer;
import java.util.WeakHashMap;

import app.loading.MediaHelper;

import app.dispatch8.A_2;
import app.dispatch8.M_2;

import pager.PagerAutoScrollTask;

import app.ui.menu.ChangePasswordFragment;
import app.ui.menu.ProfileMenuFragment;
import app.ui.menu.SetPasswordFragment;

import app.bridge3.B0_2;
import app.bridge3.J_2;
import app.bridge3.P_2;
import app.bridge3.Q0_2;
import app.bridge3.S_2;
import app.bridge3.T0_2;
import app.bridge3.U0_2;
import app.bridge3.U_2;
import app.bridge3.V0_2;
import app.bridge3.X0;
import app.bridge3.Y_2;
import app.bridge3.a1_2;
import app.bridge3.b0_2;
import app.bridge3.b1_2;
import app.bridge3.c1_2;
import app.bridge3.g1_2;
import app.bridge3.n1_2;
import app.bridge3.q0_2;
import app.bridge3.r1_2;
import app.bridge3.t_2;

import ru.zalrorio.app.dataclasses.Country;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.screens.orders.list.OrdersActivity;

import text.StringUtils;

import app.tours.ProgressTickTask;
import app.filter3.TourFlightsFilterDialog;

import u8.p_2;

import app.ui.behavior.ScreenTask;

// Runs one of several posted actions, chosen by {@code type}, on {@code target}.
public final class j_2 implements Runnable {
   /**
    * Selects the branch in run(). A new kind needs its own case, or it falls through to
    * ScreenTask.
    */
   public final int type;
   /**
    * Cast by the chosen branch. Its runtime type must match the kind, and nothing checks this
    * until run() executes.
    */
   public final Object target;

   public j_2(int type, Object target) {
      this.type = type;
      this.target = target;
   }

   // Starts the connection only when allowed and not inside the backoff window.
   private final void runIfAllowed() {
      // The target must be a ja.k_2, which is also used as the lock for the check below.
      ja.k_2 client = (ja.k_2)this.target;
      boolean allowed;
      // Calling a() and then j(true) inside one synchronized block makes the test and the set
      // atomic, so two concurrent runs cannot both get past the check.
      synchronized(client) {
         allowed = client.a();
         if(allowed) {
            client.j(true);
         }
      }
      if(!allowed) {
         return;
      }
      ja.l_2 entry = client.q.c();
      long currentTimeMillis = System.currentTimeMillis();
      // If the current time is before entry.b, only client.i() is called and no tasks are built.
      // For example, with entry.b one minute ahead, the method returns right after i().
      if(new Date(currentTimeMillis).before(entry.b)) {
         client.i();
         return;
      }
      O9.d_2 source = (O9.d_2)client.k;
      p_2 firstTask = source.e();
      p_2 secondTask = source.d();
      // The two tasks from source are combined. The continuation step (kind 4) runs on client.h
      // once the combined task finishes, and the Jf.a_2 callback (kind 13) is attached to the
      // resulting task.
      Task combined = U7.e_2.L(firstTask, secondTask);
      c3.e_2 step = new c3.e_2(client, firstTask, secondTask, 4);
      Task connectionTask = combined.h(client.h, step);
      U7.e_2.L(connectionTask).g(client.h, new Jf.a_2(13, client, connectionTask));
   }

   @Override
   public final void run() {
      // Used only as the loop counter in case 2.
      int index = 0;
      switch(this.type) {
      case 0: {
         l_2 manager = (l_2)this.target;
         // Passes the manager itself to its own c.b.
         manager.c.b(manager);
         return;
      }
      case 1:
         ((com.yandex.metrica.g_2)this.target).b.a();
         return;
      case 2: {
         Q_2 owner = (Q_2)this.target;
         X_2[] items = owner.t;
         int length = items.length;
         for(; index < length; index++) {
            X_2 item = items[index];
            // Each item gets p(true) first. Its callback, if any, is then invoked with item.e, and
            // h and g are cleared so a later run cannot invoke it again.
            item.p(true);
            W2.g_2 callback = item.h;
            if(callback != null) {
               callback.u(item.e);
               item.h = null;
               item.g = null;
            }
         }
         r_2 holder = owner.m;
         n releasable = (n)holder.c;
         // holder.c is released and nulled only when present, while holder.d is cleared in every
         // case.
         if(releasable != null) {
            releasable.a();
            holder.c = null;
         }
         holder.d = null;
         return;
      }
      case 3: {
         e2.d_2 animator = (e2.d_2)this.target;
         // When o is false, the frame does nothing and does not repost itself, which ends the
         // scroll loop.
         if(animator.o) {
            boolean firstFrame = animator.m;
            e2.a_2 state = animator.a;
            // On the first frame, e and f are set to the current time and h to 0.5. g is set to -1
            // so the end test below, which requires g > 0, stays off.
            if(firstFrame) {
               animator.m = false;
               long startTime = state.e = AnimationUtils.currentAnimationTimeMillis();
               state.g = -1L;
               state.f = startTime;
               state.h = 0.5F;
            }
            // Scrolling stops once an end time g has been set and now is past g + i, or once e()
            // returns false. Clearing o stops further reposts.
            if(state.g > 0L && AnimationUtils.currentAnimationTimeMillis() > state.g + state.i || !animator.e()) {
               animator.o = false;
            } else {
               boolean sendCancel = animator.n;
               View view = animator.c;
               // Sent only once, because n is cleared first. Action 3 is
               // MotionEvent.ACTION_CANCEL, delivered to the view and then recycled.
               if(sendCancel) {
                  animator.n = false;
                  long uptimeMillis = SystemClock.uptimeMillis();
                  MotionEvent event = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0F, 0.0F, 0);
                  view.onTouchEvent(event);
                  event.recycle();
               }
               // f is zero only if the timing fields were never initialized. The first-frame block
               // sets f, so this throws only when o is set while f was never started.
               if(state.f == 0L) {
                  throw new RuntimeException("Cannot compute scroll delta before calling start()");
               }
               long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
               float value = state.a(currentAnimationTimeMillis);
               long elapsed = currentAnimationTimeMillis - state.f;
               state.f = currentAnimationTimeMillis;
               // delta = elapsed * (4v - 4v²) * d. The factor is 1 at v = 0.5 and 0 at v = 0 or v
               // = 1. For example, elapsed 16 ms, v = 0.5 and d = 2 give 16 * 1 * 2 = 32.
               int delta = (int)(elapsed * (value * 4.0F + -4.0F * value * value) * state.d);
               animator.q.scrollListBy(delta);
               WeakHashMap viewMap = O_2.a;
               // The same instance is reposted for the next animation frame, so it keeps driving
               // the scroll until o is cleared.
               view.postOnAnimation(this);
            }
         }
         return;
      }
      case 5: {
         Object lock = ((T2.k_2)this.target).d;
         // The whole check holds task.d's monitor, which notify() at the end requires; without it
         // notify() throws IllegalMonitorStateException.
         synchronized(lock) {
            T2.k_2 task = (T2.k_2)this.target;
            if(task.c) {
               Context context = (Context)task.f;
               HashMap registry = m_2.a;
               ConnectivityManager manager = (ConnectivityManager)context.getSystemService("connectivity");
               int connected;
               // A missing ConnectivityManager counts as connected. Otherwise the network counts
               // as connected only if an active network exists and reports isConnected().
               if(manager != null) {
                  NetworkInfo info = manager.getActiveNetworkInfo();
                  if(info == null || !info.isConnected()) {
                     connected = 0;
                  } else {
                     connected = 1;
                  }
               } else {
                  connected = 1;
               }
               if(connected != 0) {
                  T2.k_2 current = (T2.k_2)this.target;
                  // b guards the flush: once it is set, later runs add nothing and write nothing.
                  if(!current.b) {
                     ((LinkedList)current.e).addAll(((i7.j_2)current.g).c());
                     SharedPreferences.Editor editor = ((Context)((T2.k_2)this.target).f)
                           .getSharedPreferences("google_conversion", 0).edit();
                     editor.putLong("last_retry_time", System.currentTimeMillis());
                     editor.commit();
                     T2.k_2 updated = (T2.k_2)this.target;
                     updated.b = true;
                     // Wakes one thread waiting on d, after b has been set so that the thread sees
                     // the flush as done.
                     updated.d.notify();
                  }
               }
            }
         }
         return;
      }
      case 6:
         this.runIfAllowed();
         return;
      case 10: {
         M_2 holder = (M_2)this.target;
         A_2 callback = holder.b;
         Menu menu = holder.v();
         r.j_2 builder;
         // w() is called before the rebuild and v() in the finally block, so the pair stays
         // balanced even if a callback throws.
         if(menu instanceof r.j_2) {
            builder = (r.j_2)menu;
         } else {
            builder = null;
         }
         if(builder != null) {
            builder.w();
         }
         try {
            menu.clear();
            // Panel 0 is cleared, created and prepared. onPreparePanel is skipped if creation
            // returns false, and either failure clears the menu so no partial menu remains.
            if(!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, (View)null, menu)) {
               menu.clear();
            }
         } finally {
            if(builder != null) {
               builder.v();
            }
         }
         return;
      }
      case 11: {
         o.e_2 drawable = (o.e_2)this.target;
         // invalidateSelf() follows a(true) so the drawable redraws with the new state.
         drawable.a(true);
         drawable.invalidateSelf();
         return;
      }
      case 12:
         ((p2.c_2)this.target).n(0);
         return;
      case 15:
         ((q8.O_2)this.target).a.N();
         return;
      case 16: {
         V0_2 dispatcher = ((U0_2)this.target).c;
         Context context = ((b0_2)dispatcher.a).a_5;
         // The component is built from the application context held by the dispatcher's b0_2.
         dispatcher.c0(new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService"));
         return;
      }
      case 17: {
         V0_2 dispatcher = ((U0_2)((Z7.g_2)this.target).c).c;
         Y_2 worker = ((b0_2)dispatcher.a).g;
         b0_2.l(worker);
         // Posts a T0_2 of kind 0 on the worker taken from the dispatcher's b0_2, after b0_2.l has
         // been applied to that worker.
         worker.a0(new T0_2(dispatcher, 0));
         return;
      }
      case 18: {
         a1_2 event = (a1_2)this.target;
         c1_2 lifecycle = (c1_2)event.c.b;
         lifecycle.R();
         b0_2 anchor = (b0_2)lifecycle.a;
         J_2 logging = anchor.f;
         b0_2.l(logging);
         logging.m.f("Application going to the background");
         P_2 focusState = anchor.e;
         b0_2.j(focusState);
         // Marks focusState.s as true and, after another R() call, sets lifecycle.d before any
         // session or upload work begins.
         focusState.s.b(true);
         lifecycle.R();
         lifecycle.d = true;
         q8.e_2 config = anchor.d;
         // When config.f0() is false, the session tracker's m is called with event.b as the
         // timestamp, followed by c() on its b1_2.
         if(!config.f0()) {
            long timestamp = event.b;
            B.a1_2 sessionTracker = lifecycle.f;
            sessionTracker.m(false, false, timestamp);
            ((b1_2)sessionTracker.c).c();
         }
         J_2 logger = anchor.f;
         b0_2.l(logger);
         Long backgroundedAt = event.a;
         logger.l.g("Application backgrounded at: timestamp_millis", backgroundedAt);
         B0_2 service = anchor.m;
         b0_2.k(service);
         service.R();
         service.S();
         b0_2 serviceAnchor = (b0_2)service.a;
         V0_2 dispatcher = serviceAnchor.o();
         dispatcher.R();
         dispatcher.S();
         // If Y() is true and y0() is below 242600, posting Q0_2 is skipped. In every other case,
         // Q0_2 is posted with the data from h0(true).
         versionCheck: {
            if(dispatcher.Y()) {
               r1_2 utils = ((b0_2)dispatcher.a).i;
               b0_2.j(utils);
               if(utils.y0() < 242600) {
                  break versionCheck;
               }
            }
            V0_2 nextDispatcher = serviceAnchor.o();
            nextDispatcher.R();
            nextDispatcher.S();
            zzr appData = nextDispatcher.h0(true);
            nextDispatcher.f0(new Q0_2(nextDispatcher, appData, 2));
         }
         if(config.b0(null, t_2.O0)) {
            r1_2 utils = anchor.i;
            b0_2.j(utils);
            Context context = anchor.a_5;
            long latency;
            // The latency is 1000 ms when s0 accepts the package name with config.c, and otherwise
            // comes from config.Y with t_2.E. Either value is logged and passed to anchor.u.V.
            if(utils.s0(context.getPackageName(), config.c)) {
               latency = 1000L;
            } else {
               latency = config.Y(context.getPackageName(), t_2.E);
            }
            b0_2.l(logger);
            Long minimumLatency = latency;
            logger.n.g("[sgtm] Scheduling batch upload with minimum latency in millis", minimumLatency);
            b0_2.h(anchor.u);
            anchor.u.V(latency);
         }
         return;
      }
      case 19: {
         n1_2 controller = (n1_2)this.target;
         controller.b().R();
         // Each component has T() called on it before it is stored on the controller. The contacts
         // are checked with s_2.g and handed to the config before the remaining stores are
         // created.
         controller.k = new S_2(controller);
         q8.i_2 newStore = new q8.i_2(controller);
         newStore.T();
         controller.c = newStore;
         q8.e_2 config = controller.d0();
         U_2 contacts = controller.a;
         s_2.g(contacts);
         config.d = contacts;
         X0 eventStore = new X0(controller);
         eventStore.T();
         controller.i = eventStore;
         q8.c_2 databaseHelper = new q8.c_2(controller);
         databaseHelper.T();
         controller.f = databaseHelper;
         q8.M_2 initializer = new q8.M_2(controller, 1);
         initializer.T();
         controller.h = initializer;
         g1_2 component = new g1_2(controller);
         component.T();
         controller.e = component;
         controller.d = new q8.O_2(controller);
         if(controller.r != controller.s) {
            J_2 logging = controller.a();
            Integer initialized = controller.r;
            Integer expected = controller.s;
            logging.f.h("Not all upload components initialized", initialized, expected);
         }
         // Set only after every component exists and the init log has been written, which marks
         // initialization as complete.
         controller.m_3.set(true);
         controller.a().n.f("UploadController is now fully initialized");
         controller.b().R();
         q8.i_2 store = controller.c;
         n1_2.T(store);
         store.b0();
         q8.i_2 triggerStore = controller.c;
         n1_2.T(triggerStore);
         triggerStore.R();
         triggerStore.S();
         // Deletes trigger_uris rows whose timestamp differs from now, in either direction, by
         // more than the w0 value. For example, with the value at 86400000, a row two days old is
         // deleted. A value of 0 skips the cleanup.
         if(triggerStore.y0()) {
            q8.s_2 flag = t_2.w0;
            if(((Long)flag.a(null)).longValue() != 0L) {
               SQLiteDatabase database = triggerStore.G0();
               b0_2 anchor = (b0_2)triggerStore.a;
               int rowsDeleted = database.delete("trigger_uris",
                     "abs(timestamp_millis - ?) > cast(? as integer)",
                     new String[]{String.valueOf(System.currentTimeMillis()),
                     String.valueOf(flag.a(null))});
               if(rowsDeleted > 0) {
                  J_2 logging = anchor.f;
                  b0_2.l(logging);
                  Integer deleted = rowsDeleted;
                  logging.n.g("Deleted stale trigger uris. rowsDeleted", deleted);
               }
            }
         }
         // Seeds h with the current time only when it reads 0, so an existing value is kept.
         if(controller.i.h.g() == 0L) {
            f0 timestampStore = controller.i.h;
            timestampStore.h(System.currentTimeMillis());
         }
         // Called last, after every store has been built and cleaned.
         controller.N();
         return;
      }
      case 20: {
         b0_2 anchor = (b0_2)((M4.d_2)this.target).b;
         b0_2.h(anchor.u);
         // Schedules anchor.u with the value of t_2.D, after b0_2.h has been applied to it.
         anchor.u.V((Long)t_2.D.a(null));
         return;
      }
      case 21: {
         b0_2 anchor = (b0_2)this.target;
         r1_2 utils = anchor.i;
         b0_2.j(utils);
         utils.R();
         // Only when n0() returns 1 are pending callbacks cleared and a new thread started for
         // q0_2 kind 3. Any other value just logs that the app is not eligible.
         if(utils.n0() == 1L) {
            B0_2 service = anchor.m;
            b0_2.k(service);
            service.R();
            q8.j_2 pendingCallbacks = service.l;
            if(pendingCallbacks != null) {
               pendingCallbacks.c();
            }
            b0_2.k(service);
            q0_2 request = new q0_2(service, 3);
            new Thread(request).start();
         } else {
            J_2 logging = anchor.f;
            b0_2.l(logging);
            logging.i.f("registerTrigger called but app not eligible");
         }
         return;
      }
      case 22:
         ((sa.i_2)this.target).requestLayout();
         return;
      case 24:
         ((S8.g_2)this.target).a(3);
         return;
      // The screens' own tasks (hotel suggest, password keyboard, orders, progress, galleries, header
      // and loading bar) run in ScreenTask under the same kind numbers.
      case 4: case 7: case 8: case 9: case 13: case 14: case 23: case 25: case 26: case 27: case 28:
      // default also sends any kind not listed, such as 30, to ScreenTask, so run() never silently
      // drops a kind.
      default:
         new ScreenTask(this.type, this.target).run();
         return;
      }
   }

   /**
    * The flag is ignored; the kind is always 15.
    */
   public j_2(q8.O_2 runner, boolean flag) {
      this.type = 15;
      this.target = runner;
   }

   public j_2(U0_2 connection) {
      this.type = 16;
      this.target = connection;
   }

   /**
    * The marker is ignored; the kind is always 19.
    */
   public j_2(n1_2 controller, A6.d_2 marker) {
      this.type = 19;
      this.target = controller;
   }
}
