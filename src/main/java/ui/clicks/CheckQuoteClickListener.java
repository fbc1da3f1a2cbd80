/*
 * Click handler for CheckQuoteActivity, where mode picks the action. Mode 0 calls checkQuote and
 * mode 1 finishes the activity. Any other value opens HotelSearchToursActivity with the hotel,
 * tour criteria and tour, then finishes the current screen.
 */
package ui.clicks;

import android.content.Intent;
import android.view.View;

import ru.zalrorio.app.modules.checkout.activities.CheckQuoteActivity;
import ru.zalrorio.app.modules.tours.activities.HotelSearchToursActivity;

public final class CheckQuoteClickListener implements View.OnClickListener {
   public final CheckQuoteActivity activity;
   public final int mode;

   public CheckQuoteClickListener(CheckQuoteActivity checkQuoteActivity, int i) {
      this.mode = i;
      this.activity = checkQuoteActivity;
   }

   @Override
   public final void onClick(View view) {
      switch (mode) {
         case 0:
            this.activity.checkQuote();
   return;
         case 1:
            this.activity.finish();
   return;
         default:
   CheckQuoteActivity checkQuoteActivity = this.activity;
   // The extras are read from the activity at click time, so they reflect its state at that
   // moment. The tour field must be non-null, or calling getTour throws NullPointerException.
   Intent intent = new Intent(checkQuoteActivity, HotelSearchToursActivity.class);
   intent.putExtra("HOTEL", checkQuoteActivity.hotel);
   intent.putExtra("TOUR_CRITERIA", checkQuoteActivity.tourCriteria);
   intent.putExtra("TOUR", checkQuoteActivity.tour.getTour());
   intent.putExtra("ACTIVITY_TITLE", checkQuoteActivity.getString(2131953024));
   checkQuoteActivity.startActivity(intent);
   checkQuoteActivity.finish();
   return;
   }
}
}
