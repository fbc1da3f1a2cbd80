package app.ui.behavior;

import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Timer;

import android.util.DisplayMetrics;

import app.advert.ApiUrls;
import app.dialogs.DispatchTask;
import app.filter.HotelNameFragment;
import app.filter3.RunnableTask;
import app.filter3.TourFlightsFilterDialog;
import app.hotel.AnimTimerTask;
import app.hotel.HotelFragment;
import app.hotel.HotelReviewsFragment;
import app.hotel.JsResultCallback;
import app.hotel.RailwayTourFragment;
import app.hotel.ScrollTimerTask;
import app.hotel.TourPageFragment;
import app.loading.MediaHelper;
import app.parsing.RequestHelper;
import app.tours.ProgressTickTask;
import app.ui.menu.ChangePasswordFragment;
import app.ui.menu.ProfileMenuFragment;
import app.ui.menu.SetPasswordFragment;
import dispatch.DelayedAction;
import ru.zalrorio.app.dataclasses.Country;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.screens.orders.list.OrdersActivity;
import text.StringUtils;

/**
 * The screens' posted tasks, chosen by {@code type} on {@code target}: the hotel name suggest
 * request (4), the password screens' keyboard (7, 8), the orders screen from the profile menu (9),
 * the flight filter's progress (13, 14), the hotel loading bar (23), the hotel gallery and header
 * (25, 26), the railway tour gallery (27), the reviews' top hotels panel (28) and the tour page
 * gallery (any other kind). The release build had merged them into com.bumptech.glide.j_2, which
 * hands these kinds on here.
 */
public final class ScreenTask implements Runnable {
   public final int type;
   public final Object target;

   public ScreenTask(int type, Object target) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final void run() {
      // The wrap target (first page) in the gallery cases.
      int index = 0;
      switch(this.type) {
      case 4: {
         StringBuilder builder = new StringBuilder().append(ApiUrls.HOTEL_SUGGEST_URL);
         HotelNameFragment fragment = (HotelNameFragment)this.target;
         // The one-argument encode uses the platform default charset.
         String query = "term=" + URLEncoder.encode(fragment.searchField.getText().toString());
         ArrayList countries = fragment.criteria.countries;
         // An empty or missing list falls back to the criteria's single country.
         if(countries != null && countries.size() != 0) {
            for(int i = 0; i < fragment.criteria.countries.size(); i++) {
               query = StringUtils.appendParam(query, "&countries[]=").append(((Country)fragment.criteria.countries.get(i)).countryId).toString();
            }
         } else {
            query = StringUtils.appendParam(query, "&countries[]=").append(fragment.criteria.country.countryId).toString();
         }
         String url = builder.append(query).toString();
         if(fragment.serpType == 1) {
            url = StringUtils.appendSlug(url, "&slug=hoteloffers_search");
         }
         // serpType 1 and 2 add different slugs. Any other value sends the URL without a slug.
         String requestUrl = fragment.serpType == 2 ? StringUtils.appendSlug(url, "&slug=railways_search") : url;
         RequestHelper.startGetRequest(fragment, fragment.getActivity(), requestUrl, false);
         return;
      }
      case 7: {
         ChangePasswordFragment fragment = (ChangePasswordFragment)this.target;
         UIManager.hideKeyboard(fragment.getActivity(), fragment.rootView);
         return;
      }
      case 8: {
         SetPasswordFragment fragment = (SetPasswordFragment)this.target;
         UIManager.hideKeyboard(fragment.getActivity(), fragment.rootView);
         return;
      }
      case 9: {
         ProfileMenuFragment fragment = (ProfileMenuFragment)this.target;
         // Skipped when the fragment is detached. The pending email then stays set for a later
         // run.
         if(fragment.getActivity() != null) {
            FragmentActivity activity = fragment.getActivity();
            Intent intent = new Intent(activity, OrdersActivity.class);
            intent.putExtra("ORDER_ID", fragment.pendingEmail);
            fragment.resultLauncher.launch(intent);
            // Cleared after launching, so the same order id is not sent twice.
            fragment.pendingRefresh = false;
            fragment.pendingEmail = null;
         }
         return;
      }
      case 13: {
         RunnableTask task = (RunnableTask)this.target;
         // Stops at 99, leaving the last step to other code.
         if(task.dialog.progressBar.getProgress() < 99) {
            ProgressBar bar = task.dialog.progressBar;
            bar.setProgress(bar.getProgress() + 1);
            TourFlightsFilterDialog dialog = task.dialog;
            // Rotates through three messages every 6 steps: 0–5 gives 0, 6–11 gives 1, 12–17 gives
            // 2, and 18 gives 0 again. progressMessages needs at least three entries.
            dialog.progressText.setText(dialog.progressMessages[dialog.progressBar.getProgress() / 6 % 3]);
         }
         return;
      }
      case 14: {
         RunnableTask task = (RunnableTask)this.target;
         if(task.dialog.progressBar.getProgress() < 100) {
            ProgressBar bar = task.dialog.progressBar;
            // Capped at 100, so 98 becomes 100. The tick after reaching 100 cancels the timer and
            // changes the container's visibility.
            bar.setProgress(Math.min(100, bar.getProgress() + 3));
         } else {
            task.dialog.getProgressTimer().cancel();
            task.dialog.getProgressContainer().setVisibility(8);
         }
         return;
      }
      case 23: {
         DispatchTask task = (DispatchTask)this.target;
         View loadingBar = ((HotelFragment)((DelayedAction)task.action).target).loadingBar;
         // Shrinks the bar by 1 px per tick and replaces the whole layout params object.
         int height = ((HotelFragment)((DelayedAction)task.action).target).loadingBar.getLayoutParams().height - 1;
         loadingBar.setLayoutParams(new RelativeLayout.LayoutParams(-1, height));
         float currentHeight = ((HotelFragment)((DelayedAction)task.action).target).loadingBar.getLayoutParams().height;
         DelayedAction action = (DelayedAction)task.action;
         // Stops at 10 dp. At density 3 the timer is cancelled once the height reaches 30 px or
         // less.
         if(currentHeight <= ((DisplayMetrics)action.metrics).density * 10.0F) {
            ((Timer)action.timer).cancel();
         }
         return;
      }
      case 25: {
         HotelFragment fragment = ((AnimTimerTask)this.target).fragment;
         if(fragment.isAdded() && !fragment.autoScrollStopped) {
            // Wraps to the first page after the last one. With 5 items and current item 4, next is
            // 0.
            int next = fragment.galleryAdapter.getCount() > fragment.galleryPager.getCurrentItem() + 1 ? fragment.galleryPager.getCurrentItem() + 1 : index;
            fragment.galleryPager.setCurrentItem(next);
         }
         return;
      }
      case 26: {
         ScrollTimerTask task = (ScrollTimerTask)this.target;
         HotelFragment fragment = task.fragment;
         float offset = fragment.headerOffset;
         // Moves the header up by step per tick while any of it is still visible. The test runs
         // before the decrement, so the offset can overshoot.
         if(fragment.headerHeight + offset > 0.0F) {
            fragment.headerOffset = offset - task.step;
            fragment.rootView.findViewById(2131363382).setTranslationY(task.fragment.headerOffset);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
            params.addRule(3, 2131363382);
            // The content's top margin tracks the header translation so the content stays directly
            // below it.
            params.setMargins(0, Math.round(task.fragment.headerOffset), 0, 0);
            task.fragment.contentView.setLayoutParams(params);
         } else {
            fragment.headerAnimating = false;
            fragment.headerTimer.cancel();
            HotelFragment current = task.fragment;
            // Clamps the overshoot. With height 200 and step 30, the offset goes -180, then -210,
            // then settles at -200.
            current.headerOffset = -current.headerHeight;
            current.rootView.findViewById(2131363382).setTranslationY(task.fragment.headerOffset);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
            params.addRule(3, 2131363382);
            params.setMargins(0, Math.round(task.fragment.headerOffset), 0, 0);
            task.fragment.contentView.setLayoutParams(params);
            if(task.fragment.getActivity() != null) {
               Window window = task.fragment.getActivity().getWindow();
               window.addFlags(Integer.MIN_VALUE);
               window.clearFlags(67108864);
               window.setStatusBarColor(-3355444);
            }
            task.fragment.onHeaderCollapsed();
            task.fragment.scrollView.scrollTo(0, 0);
         }
         return;
      }
      case 27: {
         RailwayTourFragment fragment = (RailwayTourFragment)((ProgressTickTask)this.target).getFragment();
         if(fragment.isAdded() && !fragment.pageSettling) {
            // Wraps to the first page after the last one, like case 25.
            int next = fragment.pagerAdapter.getCount() > fragment.photoPager.getCurrentItem() + 1 ? fragment.photoPager.getCurrentItem() + 1 : index;
            fragment.photoPager.setCurrentItem(next);
         }
         return;
      }
      case 28:
         ((HotelReviewsFragment)((JsResultCallback)this.target).callback.host).showTopHotelsPanel();
         MediaHelper.postEmptyTask();
         return;
      default: {
         TourPageFragment fragment = (TourPageFragment)((ProgressTickTask)this.target).getFragment();
         if(fragment.isAdded() && !fragment.isLoaded) {
            int next = fragment.getAdapter().getCount() > fragment.pagerTop.getCurrentItem() + 1 ? fragment.pagerTop.getCurrentItem() + 1 : index;
            fragment.pagerTop.setCurrentItem(next);
         }
         return;
      }
      }
   }
}
