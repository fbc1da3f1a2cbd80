/*
 * Pages full screen through a hotel's photo urls in a ViewPager built in code, one
 * FullScreenImageFragment per url, starting at the POSITION extra.
 */
package ru.zalrorio.app.modules.tours.activities;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import ru.zalrorio.app.activities.BaseAppCompatActivity;
import ru.zalrorio.app.app.Constants;
import ru.zalrorio.app.modules.tours.fragments.FullScreenImageFragment;

/** The photos of a hotel full screen, opened at the 0-based POSITION (IMAGES: the photo urls). */
public class FullScreenImageActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> extra = getIntent().getStringArrayListExtra("IMAGES");
        // A missing IMAGES extra gives an empty list and a pager with no pages.
        final ArrayList<String> images = extra != null ? extra : new ArrayList<String>();
        ViewPager pager = new ViewPager(this);
        // Needed because the state adapter attaches its page fragments to the pager by its id.
        pager.setId(View.generateViewId());
        setContentView(pager);
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Each page receives its 1-based number and the total: the first of five photos
                // gets 1 and 5.
                return FullScreenImageFragment.newInstance(images.get(position), position + 1, images.size());
            }

            @Override
            public int getCount() {
                return images.size();
            }
        });
        // ViewPager clamps a POSITION beyond the list to the last photo.
        pager.setCurrentItem(getIntent().getIntExtra(Constants.POSITION, 0));
    }
}
