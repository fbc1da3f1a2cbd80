/*
 * Pages through a hotel's facility list in a ViewPager built in code, one AttributeContentFragment
 * per entry. The list comes from the ATTRIBUTES extra, and the pager opens at the POSITION extra.
 */
package ru.zalrorio.app.modules.tours.activities;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import ru.zalrorio.app.activities.BaseAppCompatActivity;
import ru.zalrorio.app.app.Constants;
import ru.zalrorio.app.dataclasses.AttributeHotel;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.modules.tours.fragments.AttributeContentFragment;

/** The facilities of a hotel, one page each, opened at POSITION (ATTRIBUTES: AttributeHotel list). */
public class AttributesPagerActivity extends BaseAppCompatActivity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UIManager.loadFonts(this);
        // Anything other than an ArrayList under ATTRIBUTES, including a missing extra, gives an
        // empty list and so a pager with no pages. Element types are not checked, hence the
        // unchecked suppression.
        Object extra = getIntent().getSerializableExtra("ATTRIBUTES");
        final ArrayList<AttributeHotel> attributes = extra instanceof ArrayList ? (ArrayList<AttributeHotel>) extra : new ArrayList<AttributeHotel>();
        ViewPager pager = new ViewPager(this);
        // The state pager adapter adds its fragments to the pager by id, so the pager built in
        // code needs one.
        pager.setId(View.generateViewId());
        setContentView(pager);
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page resumed.
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                AttributeHotel attribute = attributes.get(position);
                // Each page receives the attribute's title and image id; the text argument is
                // always empty.
                return AttributeContentFragment.newInstance(attribute.getTitle(), "", attribute.getImageId());
            }

            @Override
            public int getCount() {
                return attributes.size();
            }
        });
        // ViewPager clamps an out-of-range POSITION to the pages that exist.
        pager.setCurrentItem(getIntent().getIntExtra(Constants.POSITION, 0));
    }
}
