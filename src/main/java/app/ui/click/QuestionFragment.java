package app.ui.click;

import app.parsing.TourJsonParser;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import app.base.ResponseObject;
import app.base.SearchCallback;
import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.Question;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.modules.main.activities.MainActivity;

/**
 * Shows one question and its answer. The question comes either from a Question passed in the
 * fragment arguments or, when none is passed, from a questionId in the launching activity's data
 * URI. With an argument, onCreateView fills the title, answer and heading views at once. Without
 * one, it hides the scroll view and either reads questionId or opens MainActivity and finishes the
 * current activity. Results then arrive through the SearchCallback methods: onFiltersUpdated fills
 * the views from the first returned question, and onPageLoaded finishes the activity.
 */
public class QuestionFragment extends Fragment implements SearchCallback {

    public Question question;
    public TextView questionView;
    public View backButton;

    public String answerTitle;
    public TextView answerView;

    public TextView titleView;
    public View rootView;

    @Override
    public final void onTourSelected(String key, String value) {

        // This fragment is passed as the SearchCallback for the parse of the given key and value.
        TourJsonParser.parseInBackground((SearchCallback)this, key, value);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Arguments are optional here: with no bundle, question and answerTitle stay null and
        // onCreateView takes the URI branch.
        if (this.getArguments() != null) {

            this.question = (Question)this.getArguments().getParcelable("QUESTION");
            this.answerTitle = this.getArguments().getString("TITLE");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        this.rootView = inflater.inflate(R.layout.fragment_question_item, container, false);

        this.titleView = (TextView)this.rootView.findViewById(R.id.questionTitle);
        this.questionView = (TextView)this.rootView.findViewById(R.id.question);
        this.backButton = this.rootView.findViewById(R.id.buttonBack);
        this.answerView = (TextView)this.rootView.findViewById(R.id.textView);

        this.backButton.setOnClickListener(new ClickDispatcher(0, this));

        if (this.question != null) {

            this.titleView.setText(this.question.title);
            // On this path the answer is set as plain text, while onFiltersUpdated renders it
            // through Html.fromHtml.
            this.questionView.setText(this.question.answer);

            UIManager.applyStyles((ViewGroup)this.rootView);

            // A missing or empty TITLE falls back to the fixed default heading.
            if (this.answerTitle != null && this.answerTitle.length() > 0) {

                this.answerView.setText(this.answerTitle);
            } else {

                this.answerView.setText("Ответ");
            }
        } else {

            // Without a question argument, the content scroll view is hidden.
            this.rootView.findViewById(R.id.scrollView).setVisibility(View.GONE);

            // Replacing #& with ? lets Uri read the value as a query parameter; for example, data
            // ending in #&questionId=5 ends in ?questionId=5, so getQueryParameter returns 5.
            // getData is not null-checked, so the activity must be started with a data URI.
            Uri uri = Uri.parse(this.getActivity().getIntent().getData().toString().replaceAll("#&", "?"));

            // A missing or empty questionId takes the else branch below.
            if (uri.getQueryParameter("questionId") != null &&
                    uri.getQueryParameter("questionId").length() > 0) {

                String questionId = uri.getQueryParameter("questionId");

                try {

                    Integer.parseInt(questionId);
                } catch (NumberFormatException e) {
                }
            } else {

                // Finishing the current activity after starting MainActivity removes it from the
                // back stack, so back does not return to this empty screen.
                Intent mainIntent = new Intent(this.getActivity(), MainActivity.class);
                mainIntent.putExtra("FRAGMENT_TYPE", 2);

                this.startActivity(mainIntent);
                this.getActivity().finish();
            }
        }

        // The link movement method is set on both paths, so links in the answer text respond to
        // taps.
        this.questionView.setMovementMethod(LinkMovementMethod.getInstance());

        return this.rootView;
    }

    @Override
    public final void onPageLoaded(int code, String message) {

        // getActivity returns null once the fragment is detached, so this check keeps a late
        // callback from failing.
        if (this.getActivity() != null) {

            this.getActivity().finish();
        }
    }

    @Override
    public final void onDestinationChosen(ResponseObject response, String message) {

    }

    @Override
    public final void onFiltersUpdated(String message, ArrayList list) {

        // Only the first result is used; a null or empty list leaves the views unchanged. This
        // method writes to the views, so it relies on onCreateView having run first.
        if (list != null && list.size() > 0) {

            this.question = (Question)list.get(0);

            this.titleView.setText(this.question.title);
            this.questionView.setText(Html.fromHtml(this.question.answer));
            this.questionView.setMovementMethod(LinkMovementMethod.getInstance());
            UIManager.applyStyles((ViewGroup)this.rootView);
        }
    }
}
