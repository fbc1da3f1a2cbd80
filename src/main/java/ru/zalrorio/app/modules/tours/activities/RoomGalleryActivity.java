/*
 * Shows a room's photos in a swipeable pager that opens at the photo given by the POSITION extra.
 * A header shows the ROOM_NAME extra, and a counter reads "N из M". The counter is first set
 * directly. After that it is handed to a PhotoCounterPageListener, which is registered on the
 * pager and unregistered in onDestroy. It is also passed to a FollowUpTask posted to the pager.
 */
package ru.zalrorio.app.modules.tours.activities;

import app.bridge.BaseActivity;

import app.messenger.FollowUpTask;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;

import app.hotel.ui.PhotoPagerAdapter;

import app.hotel.ui.PhotoCounterPageListener;

import app.ui.click.ClickDispatcher;

import ru.zalrorio.app.R;
import ru.zalrorio.app.managers.UIManager;

public class RoomGalleryActivity extends BaseActivity {
    public ViewPager2 viewPager;
    public PhotoCounterPageListener pageListener;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(2131558435);

        UIManager.prepareActivity(this);

        viewPager = findViewById(R.id.galery_pager);

        // getExtras() is dereferenced without a check, so an intent with no extras throws here. A
        // missing IMAGES key leaves the list null, and galleryImages.size() below then fails.
        ArrayList<String> galleryImages = getIntent().getExtras().getStringArrayList("IMAGES");

        int photoPosition = getIntent().getExtras().getInt("POSITION");

        PhotoPagerAdapter adapter = new PhotoPagerAdapter(this,
                galleryImages, 1);

        TextView counterText = this.findViewById(R.id.top_gallery_text);
        TextView headerText = this.findViewById(R.id.top_header_text);
        counterText.setTypeface(UIManager.mainTypeface);

        headerText.setTypeface(UIManager.secondaryTypeface);
        headerText.setVisibility(View.VISIBLE);

        headerText.setText(getIntent().getExtras().getString("ROOM_NAME"));
        // POSITION is zero-based and the counter is one-based: POSITION 2 with 7 images shows "3
        // из 7".
        counterText.setText((photoPosition + 1) + " из " + galleryImages.size());

        findViewById(R.id.closeGalery).setOnClickListener(
                new ClickDispatcher(15, this));

        /**
         * Create listener.
         */
        pageListener = new PhotoCounterPageListener(1, counterText, galleryImages);

        /**
         * Register & Set adapter.
         */
        viewPager.registerOnPageChangeCallback(pageListener);
        // The callback is registered before the adapter and start page are set, so the page
        // selection caused by setCurrentItem also reaches the listener.
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(photoPosition);

        // post queues the task on the UI thread, so it runs after onCreate returns, once the pager
        // has its adapter and start page.
        viewPager.post(new FollowUpTask(this, counterText, galleryImages, 9, false));

        // update the status bar colour
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(2131100512));

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; pageListener keeps references to counterText
        // and the image list.
        viewPager.unregisterOnPageChangeCallback(pageListener);
    }

}
