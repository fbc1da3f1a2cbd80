/*
 * Help screen that loads FAQ questions from the server, groups them by category, and routes taps
 * to help, feedback, Intercom's help center and social pages. onCreateView builds and wires the
 * view once and starts the FAQ request; the parsed list arrives in onFiltersUpdated and a failure
 * in onPageLoaded. onClick dispatches on the tapped view's id, where each case number is an id
 * passed to findViewById. Social taps send an analytics event before opening a page.
 */
package app.ui.menu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.IntercomSpace;

import java.util.ArrayList;

import com.google.android.gms.analytics.Tracker;
import app.analytics.Builder;
import app.tracking.ParamsBuilder;
import app.base.SearchCallback;
import app.base.ResponseObject;
import app.parsing.TourJsonParser;
import app.parsing.RequestHelper;
import app.advert.ApiUrls;
import app.ui.click.ClickDispatcher;
import app.dialogs.ItemClickHandler;
import app.ui.behavior.ClearTextTouchListener;

import ru.zalrorio.app.app.ZalrorioApplication;
import ru.zalrorio.app.dataclasses.Question;
import ru.zalrorio.app.managers.UIManager;

public class SupportFragment extends Fragment implements View.OnClickListener, SearchCallback
{
    public View rootView;
    public EditText searchField;
    public ListView questionList;
    public View helpButton;
    public View feedbackButton;
    public TextView titleText;
    /**
     * Filled by onFiltersUpdated: questions keeps the server order, and questionTitles holds the
     * distinct categories in first-seen order.
     */
    public ArrayList<Question> questions;
    public ArrayList<String> questionTitles;
    public View intercomButton;
    public View extraButton;
    public RelativeLayout vkButton;
    public RelativeLayout facebookButton;
    public RelativeLayout instagramButton;
    @Override
    public void onTourSelected(String response, String url)
    {
        // Hands the raw response and url to TourJsonParser, with this fragment as the callback for
        // the parsed result.
        TourJsonParser.parseInBackground(this,response,url);
    }
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflation, wiring and the FAQ request happen only on the first call. Later calls reuse
        // the cached view without asking the server again.
        if (rootView == null) {
            rootView = inflater.inflate(2131558643, container, false);
            vkButton = (RelativeLayout)rootView.findViewById(2131363457);
            facebookButton = (RelativeLayout)rootView.findViewById(2131363258);
            instagramButton = (RelativeLayout) rootView.findViewById(2131363303);
            searchField = (EditText) rootView.findViewById(2131362235);
            questionList = (ListView) rootView.findViewById(2131362986);
            helpButton = rootView.findViewById(2131363218);
            feedbackButton = (rootView.findViewById(2131363462));
            titleText = (TextView) rootView.findViewById(2131363961);
            intercomButton = rootView.findViewById(2131363193);
            extraButton = rootView.findViewById(2131363364);
            helpButton.setOnClickListener(this);
            vkButton.setOnClickListener(this);
            facebookButton.setOnClickListener(this);
            instagramButton.setOnClickListener(this);
            helpButton.setOnClickListener(this);
            feedbackButton.setOnClickListener(this);
            intercomButton.setOnClickListener(this);
            extraButton.setOnClickListener(this);
            rootView.setOnClickListener(this);
            titleText.setOnClickListener(new ClickDispatcher(9, this));
            questionList.setOnItemClickListener(new ItemClickHandler(6,this));
            searchField.setOnTouchListener(new ClearTextTouchListener(3));
            UIManager.applyFonts((ViewGroup) rootView);
            UIManager.setupUI(getActivity(), rootView);
            // The help questions, for the FAQ categories (onFiltersUpdated).
            RequestHelper.startGetRequest(this, getActivity(), ApiUrls.FAQ, false);
            return rootView;
        }
        return rootView;
    }
    @Override
    public void onClick(View view) {
        Intent intent = null;
        // Cases by id: helpButton opens help; facebookButton, instagramButton and vkButton open
        // social pages; feedbackButton opens feedback; intercomButton opens the help center.
        switch (view.getId()) {
            case 2131363218:
                UIManager.openHelp(getActivity());
                return;
            case 2131363258:
                Tracker tracker = ZalrorioApplication.tracker;
                // Each social case sends one analytics event, with category Social links and the
                // network name as action, before leaving the app.
                ParamsBuilder builder = new Builder(0);
                builder.set("&ec", "Social links");
                builder.set("&ea", "facebook");
                tracker.send(builder.build());
                try {
                    // getPackageInfo throws NameNotFoundException when the app is not installed,
                    // which switches to the web page intent.
                    getActivity().getPackageManager().getPackageInfo("com.facebook.katana", 0);
                    intent = new Intent("android.intent.action.VIEW", Uri.parse("fb://page/100000000000000"));
                } catch (Exception e) {
                    intent = new Intent("android.intent.action.VIEW", Uri.parse("https://ru-ru.facebook.com/sampleagency"));
                }
                // resolveActivity returns null when no app can open the intent, and then the tap
                // does nothing instead of crashing.
                if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                    startActivity(intent);
                    return;
                }
                return;
            case 2131363303:
                Tracker tracker1 = ZalrorioApplication.tracker;
                ParamsBuilder builder1 = new Builder(0);
                builder1.set("&ec", "Social links");
                builder1.set("&ea", "instagram");
                tracker1.send(builder1.build());
                Uri uri = Uri.parse("https://instagram.com/_u/sampleagency/");
                Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
                // Restricting the intent to the native app's package makes startActivity throw
                // ActivityNotFoundException when that app is missing, which triggers the plain web
                // fallback.
                likeIng.setPackage("com.instagram.android");
                try {
                    startActivity(likeIng);
                    return;
                } catch (android.content.ActivityNotFoundException anfe) {
                    // The fallback drops setPackage, so any app that handles web links can open
                    // it.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://instagram.com/sampleagency/")));
                }
                break;
            case 2131363457:
                Tracker tracker2 = ZalrorioApplication.tracker;
                ParamsBuilder builder2 = new Builder(0);
                builder2.set("&ec", "Social links");
                builder2.set("&ea", "vk");
                tracker2.send(builder2.build());
                Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse("http://vk.com/sampleagency"));
                startActivity(intent2);

                return;
            case 2131363462:
                UIManager.openFeedback(getActivity());
                return;
            case 2131363193:
                Activity activity = getActivity();
                Typeface typeface = UIManager.typeface;
                // The client is fetched before the login, so the same client object presents the
                // help center.
                Intercom intercom = Intercom.client();
                // getActivity returns null once the fragment is detached, so login is skipped
                // then. The cast assumes the application is a ZalrorioApplication.
                if ((activity != null) && (activity.getApplication() != null)) {
                    ((ZalrorioApplication) activity.getApplication()).loginIntercomUser();
                }
                // The help center is opened whether or not the login above ran.
                intercom.present(IntercomSpace.HelpCenter);
        }
    }

    @Override
    public void onDestinationChosen(ResponseObject response,String url)
    {

    }

    @Override
    public void onFiltersUpdated(String url, ArrayList filters) {
        // Both lists are replaced on each call, so repeated responses do not accumulate entries.
        questionTitles = new ArrayList();
        questions = new ArrayList();
        for (int i = 0; i < filters.size(); i++) {
            questions.add((Question)filters.get(i));
            // Each element must be a Question. A category joins questionTitles only the first time
            // it appears; for example, categories A, B, A give titles A, B.
            String collectionName = ((Question)questions.get(i)).category;
            if (!questionTitles.contains(collectionName)) {
                questionTitles.add(collectionName);
            }
        }
    }

    @Override
    public void onPageLoaded(int page, String url) {
        // A failed response can arrive after the fragment is detached; these checks keep the toast
        // from being built without an activity.
        if ((getActivity() != null) && isAdded()) {
            Toast.makeText(getActivity(), "Не удалось получить список вопросов", Toast.LENGTH_LONG).show();
        }
    }
}
