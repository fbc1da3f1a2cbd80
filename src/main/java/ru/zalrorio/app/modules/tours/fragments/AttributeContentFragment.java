/*
 * Shows one attribute as a card with an icon, title and description, all taken from the arguments
 * that newInstance packs. onCreate copies the arguments into fields, onCreateView inflates the
 * layout and fills the views from those fields, and tapping the OK label closes the host activity.
 */
package ru.zalrorio.app.modules.tours.fragments;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ru.zalrorio.app.R;
import ru.zalrorio.app.managers.UIManager;

public class AttributeContentFragment extends Fragment implements View.OnClickListener {

    /**
     * Bundle keys shared by newInstance and onCreate; both sides must use the same constants.
     */
    public static final String TITLE = "TITLE";
    public static final String DESCRIPTION = "DESCRIPTION";
    public static final String ICON_ID = "ICON_ID";


    private String mTitle;
    private String mDescription;
    private int mIconId;

    private View mRootView;
    private ImageView mIvIcon;
    private TextView mTvDescription, mTvTitle, mTvOk;

    /**
     * iconId is a drawable resource id that is later passed to ImageView.setImageResource.
     */
    public static AttributeContentFragment newInstance(String title, String description, int iconId) {
        AttributeContentFragment fragment = new AttributeContentFragment();
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(DESCRIPTION, description);
        args.putInt(ICON_ID, iconId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read without a null check, so the fragment must be created through
        // newInstance.
        mTitle = getArguments().getString(TITLE);
        mDescription = getArguments().getString(DESCRIPTION);
        mIconId = getArguments().getInt(ICON_ID);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_attribute_item,container, false);
        if(isAdded()) {
            initViews();
            setListeners();
            // The Medium face is applied to the whole view tree first, so the Regular face set on
            // the description next overrides it; swapping the two lines would leave the
            // description Medium.
            UIManager.setTypaface((ViewGroup) mRootView, UIManager.ROBOTO_MEDIUM);
            mTvDescription.setTypeface(UIManager.ROBOTO_REGULAR);
            mIvIcon.setImageResource(mIconId);
            mTvDescription.setText(mDescription);
            mTvTitle.setText(mTitle);
        }
        return mRootView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                // Finishes the whole host activity, not just this fragment.
                getActivity().finish();
                break;
        }
    }


    private void initViews() {
        mTvTitle = (TextView) mRootView.findViewById(R.id.tv_title);
        mTvOk = (TextView) mRootView.findViewById(R.id.tv_ok);
        mTvDescription = (TextView) mRootView.findViewById(R.id.tv_description);
        mIvIcon = (ImageView) mRootView.findViewById(R.id.iv_icon);
    }

    private void setListeners() {
        mTvOk.setOnClickListener(this);
    }
}
