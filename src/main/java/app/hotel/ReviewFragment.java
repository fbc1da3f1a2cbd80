/*
 * Fragment that shows one Review read from the host activity's intent extra "REVIEW". It fills in
 * the title, a rating coloured by band, a date, an optional comment and three groups of aspect
 * rows. Rows are hidden according to each group's aspect count. Typefaces from UIManager are
 * applied last, whether or not the content was bound.
 */
package app.hotel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.Review;
import ru.zalrorio.app.managers.UIManager;

public class ReviewFragment extends Fragment {

    public View rootView;
    public Review review;
    public TextView titleView;
    public TextView ratingView;
    public TextView dateView;
    public TextView commentView;
    public LinearLayout ratingLayout;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(2131558639, container, false);

        // The host intent must carry extras holding "REVIEW". getExtras returns null when there
        // are none, so this chain would then throw.
        review = getActivity().getIntent().getExtras().getParcelable("REVIEW");

        titleView = rootView.findViewById(R.id.review_title);
        ratingView = rootView.findViewById(R.id.rating_value);
        dateView = rootView.findViewById(R.id.review_date);
        commentView = rootView.findViewById(R.id.review_comment);
        ratingLayout = rootView.findViewById(R.id.rating_layout);
        // Content is bound only while the fragment is added. The typeface calls below still run
        // either way, using the views found above.
        if (isAdded()) {
            titleView.setText(review.title);
            // Uses the default locale with one decimal, so 3.96 shows as "4.0", and in some
            // locales with a comma separator.
            ratingView.setText(String.format("%.1f", review.rating));
            double rating = review.rating;
            // These checks are not else-if, so the last one that matches wins. For example, 4.2
            // matches both the 3.5 and the 4.0 checks, and the 4.0 background stays. The bands
            // are: below 3.5, 3.5 to 4.0, 4.0 to 4.5, and 4.5 and above.
            if (rating < 3.5) {
                ratingLayout.setBackgroundResource(2131231893);
            }
            if (rating >= 3.5) {
                ratingLayout.setBackgroundResource(2131231897);
            }
            if (rating >= 4.0) {
                ratingLayout.setBackgroundResource(2131231894);
            }
            if (rating >= 4.5) {
                ratingLayout.setBackgroundResource(2131231895);
            }
            // Any rating below 1.0, such as 0 for an unrated review, hides the whole rating block
            // whatever background was set.
            if (rating < 1.0) {
                ratingLayout.setVisibility(View.GONE);
            }

            // Formats as day.month.year with two-digit day and month, such as 05.03.2021.
            DateFormat format = new SimpleDateFormat("dd.MM.yyyy");
            dateView.setText(format.format(review.date));

            // comment must be non-null, since its length is read directly.
            if (review.comment.length() > 0) {
                commentView.setText(review.comment);
            } else {
                commentView.setVisibility(View.GONE);
            }

            // A value from 0 to 4 hides 5 minus that many rows in this group, and any other value
            // hides none. The rows stay visible in the order three, five, four, two, one. For
            // example, 2 hides one, two and four, leaving three and five.
            switch (review.ratingAspectOne) {
                case 0:
                    rootView.findViewById(R.id.row_one).setVisibility(View.GONE);
                    rootView.findViewById(R.id.row_two).setVisibility(View.GONE);
                    rootView.findViewById(R.id.row_four).setVisibility(View.GONE);
                    rootView.findViewById(R.id.row_five).setVisibility(View.GONE);
                    rootView.findViewById(R.id.row_three).setVisibility(View.GONE);
                    break;
                case 1:
                    rootView.findViewById(R.id.row_one).setVisibility(View.GONE);
                    rootView.findViewById(R.id.row_two).setVisibility(View.GONE);
                    rootView.findViewById(R.id.row_four).setVisibility(View.GONE);
                    rootView.findViewById(R.id.row_five).setVisibility(View.GONE);
                    break;
                case 2:
                    rootView.findViewById(R.id.row_one).setVisibility(View.GONE);
                    rootView.findViewById(R.id.row_two).setVisibility(View.GONE);
                    rootView.findViewById(R.id.row_four).setVisibility(View.GONE);
                    break;
                case 3:
                    rootView.findViewById(R.id.row_one).setVisibility(View.GONE);
                    rootView.findViewById(R.id.row_two).setVisibility(View.GONE);
                    break;
                case 4:
                    rootView.findViewById(R.id.row_one).setVisibility(View.GONE);
                    break;
            }
            // Same pattern for the second group: 0 hides all five rows. Rows stay visible in the
            // order nine, eleven, ten, eight, seven.
            switch (review.ratingAspectTwo) {
                case 0:
                    rootView.findViewById(R.id.row_seven).setVisibility(View.GONE);
                    rootView.findViewById(R.id.row_eight).setVisibility(View.GONE);
                    rootView.findViewById(R.id.row_ten).setVisibility(View.GONE);
                    rootView.findViewById(R.id.row_eleven).setVisibility(View.GONE);
                    rootView.findViewById(R.id.row_nine).setVisibility(View.GONE);
                    break;
                case 1:
                    rootView.findViewById(R.id.row_seven).setVisibility(View.GONE);
                    rootView.findViewById(R.id.row_eight).setVisibility(View.GONE);
                    rootView.findViewById(R.id.row_ten).setVisibility(View.GONE);
                    rootView.findViewById(R.id.row_eleven).setVisibility(View.GONE);
                    break;
                case 2:
                    rootView.findViewById(R.id.row_seven).setVisibility(View.GONE);
                    rootView.findViewById(R.id.row_eight).setVisibility(View.GONE);
                    rootView.findViewById(R.id.row_ten).setVisibility(View.GONE);
                    break;
                case 3:
                    rootView.findViewById(R.id.row_seven).setVisibility(View.GONE);
                    rootView.findViewById(R.id.row_eight).setVisibility(View.GONE);
                    break;
                case 4:
                    rootView.findViewById(R.id.row_seven).setVisibility(View.GONE);
                    break;
            }
            // Same pattern for the third group: 0 hides all five rows. Rows stay visible in the
            // order fourteen, sixteen, fifteen, thirteen, twelve.
            switch (review.ratingAspectThree) {
                case 0:
                    rootView.findViewById(R.id.row_twelve).setVisibility(View.GONE);
                    rootView.findViewById(R.id.row_thirteen).setVisibility(View.GONE);
                    rootView.findViewById(R.id.row_fifteen).setVisibility(View.GONE);
                    rootView.findViewById(R.id.row_sixteen).setVisibility(View.GONE);
                    rootView.findViewById(R.id.row_fourteen).setVisibility(View.GONE);
                    break;
                case 1:
                    rootView.findViewById(R.id.row_twelve).setVisibility(View.GONE);
                    rootView.findViewById(R.id.row_thirteen).setVisibility(View.GONE);
                    rootView.findViewById(R.id.row_fifteen).setVisibility(View.GONE);
                    rootView.findViewById(R.id.row_sixteen).setVisibility(View.GONE);
                    break;
                case 2:
                    rootView.findViewById(R.id.row_twelve).setVisibility(View.GONE);
                    rootView.findViewById(R.id.row_thirteen).setVisibility(View.GONE);
                    rootView.findViewById(R.id.row_fifteen).setVisibility(View.GONE);
                    break;
                case 3:
                    rootView.findViewById(R.id.row_twelve).setVisibility(View.GONE);
                    rootView.findViewById(R.id.row_thirteen).setVisibility(View.GONE);
                    break;
                case 4:
                    rootView.findViewById(R.id.row_twelve).setVisibility(View.GONE);
                    break;
            }
            // When all three counts add up to zero, the whole aspect block is hidden, not just its
            // separate rows.
            if (review.ratingAspectOne + review.ratingAspectTwo + review.ratingAspectThree == 0) {
                rootView.findViewById(R.id.aspect_holder).setVisibility(View.GONE);
            }
        }
        // The label typeface goes on every view in the tree first. The date, comment and rating
        // then get their own typefaces, which replace it.
        UIManager.applyTypefaceToViews((ViewGroup) rootView, UIManager.labelTypeface);
        dateView.setTypeface(UIManager.textTypeface);
        commentView.setTypeface(UIManager.textTypeface);
        ratingView.setTypeface(UIManager.customTypeface);
        return rootView;
    }
}
