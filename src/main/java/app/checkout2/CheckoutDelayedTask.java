/*
 * Runs deferred work for the railway checkout screen, and the action code given at construction
 * chooses one of three jobs. Code 0 configures a highlight target on the hotel rating icon and
 * shows it. Code 1 prepares a layout transition on the root view. Any other code opens a
 * price-changed dialog that cannot be cancelled. Each job checks first that the fragment still has
 * its activity, except the transition job.
 */
package app.checkout2;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import app.dialogs.PriceChangedDialog;
import app.delegates2.CheckoutDialogCallback;
import ru.zalrorio.app.managers.UIManager;

public final class CheckoutDelayedTask implements Runnable {

   public final int action;

   public final RailwayCheckoutFragment fragment;

   public CheckoutDelayedTask(RailwayCheckoutFragment railwayCheckoutFragment,
                              int action) {

      this.action = action;

      fragment = railwayCheckoutFragment;
   }

   @Override
   public void run() {

      RailwayCheckoutFragment railwayCheckoutFragment = fragment;

      switch (action) {

         case 0: {
            // Skips the work when the fragment has lost its activity by the time the task runs.
            if (railwayCheckoutFragment.getActivity() != null) {

               Z6.g_2 target = new Z6.g_2(railwayCheckoutFragment.hotelRatingIcon);

               target.g = 2131100511;

               target.a = 1.0F;

               target.h = 2131100510;

               target.l = 16;

               target.p = true;

               target.m = 14;

               target.j = 2131100520;

               target.k = 2131100520;

               // The shared custom typeface must be loaded before this runs. A null value throws
               // IllegalArgumentException before it is assigned.
               Typeface typeface = UIManager.customTypeface;

               if (typeface == null) {
                  throw new IllegalArgumentException("Cannot use a null typeface");
               }

               target.e = typeface;

               target.f = typeface;

               target.i = 2131099683;

               target.n = true;

               target.o = false;

               target.b = 30;

               Z6.f_2.g(railwayCheckoutFragment.getActivity(), target, new ProgressDismissCallback(this, 2));

               // Clears refreshHandler, so the text watcher's code 1 finds no handler to cancel.
               railwayCheckoutFragment.refreshHandler = null;

            }
         }
         break;

         case 1: {
            // The root view is passed both as a ViewGroup and as a plain view.
            UIManager.prepareTransition(railwayCheckoutFragment.getActivity(), (ViewGroup) railwayCheckoutFragment.rootView, railwayCheckoutFragment.rootView);

         }
         break;

         default: {
            // Requires both an activity and isAdded, because a fragment transaction is committed
            // below.
            if (railwayCheckoutFragment.getActivity() != null && railwayCheckoutFragment.isAdded()) {

               PriceChangedDialog priceChangedDialog = new PriceChangedDialog();

               if (railwayCheckoutFragment.getActivity().getSupportFragmentManager() != null) {

                  FragmentManager fragmentManager = railwayCheckoutFragment.getActivity().getSupportFragmentManager();

                  androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

                  // Container id 0 adds the dialog without attaching it to a parent view. The tag
                  // names it in the fragment manager.
                  fragmentTransaction.add(0, priceChangedDialog, "Actualisation");

                  // A non-cancelable dialog stays open until its own buttons close it.
                  // commitAllowingStateLoss lets the commit go ahead even after the activity has
                  // saved its state.
                  priceChangedDialog.setCancelable(false);

                  fragmentTransaction.commitAllowingStateLoss();

                  // The listener is attached after the commit. Code 8 selects the callback's
                  // branch.
                  priceChangedDialog.listener = new CheckoutDialogCallback(8, railwayCheckoutFragment);

               }

               // Hides the stale payment summary whether or not the dialog was added.
               railwayCheckoutFragment.priceChangeLayout.setVisibility(View.GONE);

            }
         }
         break;


      }

   }
}
