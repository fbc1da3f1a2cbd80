/*
 * Displays a details page in a RequizitesFragment and lets the user share one fixed URL from the
 * action bar. onCreate records an analytics screen view, adds the fragment, builds a custom bar
 * with back and share buttons, and tints the status bar on API 21 and later. The share button
 * opens a PopupMenu whose items map to sendEmail, openBrowser or copyText, and all three act on
 * the REQUIZITES_URL constant. showPopup offers the same three actions through a full-screen
 * PopupWindow instead.
 */
package ru.zalrorio.app.modules.zalrorio.activities;

import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import ru.zalrorio.app.R;
import ru.zalrorio.app.activities.BaseAppCompatActivity;
import ru.zalrorio.app.app.ZalrorioApplication;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.modules.zalrorio.fragments.RequizitesFragment;

public class RequizitesActivity extends BaseAppCompatActivity {
    public int mCurrentToursFragment;
    private RequizitesFragment mFragment;
    private View mCustomView;
    private TextView mTvTitle;
    /**
     * The single address that every share action sends, opens or copies.
     */
    private final String REQUIZITES_URL = "https://zalrorio.ru/details.html";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        Tracker t = ((ZalrorioApplication)getApplication()).getTracker();
        t.setScreenName("details");
        t.send(new HitBuilders.ScreenViewBuilder().build());
        UIManager.loadFonts(this);
        choiseFragment();
        initActionBar();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.zalrorio_dark_blue));
        }
    }

    protected void choiseFragment() {
        mFragment = new RequizitesFragment();
        getFragmentManager().beginTransaction().add(R.id.container, mFragment).commit();
    }

    /**
     * Builds the bar from the shared custom layout. Back closes the activity, the title shows the
     * details string in Roboto Medium, and share opens the popup menu.
     */
    private void initActionBar() {
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        mCustomView = LayoutInflater.from(this)
                .inflate(R.layout.action_bar_zalrorio, null);
        mCustomView.findViewById(R.id.btn_back_title).setVisibility(View.VISIBLE);
        mCustomView.findViewById(R.id.btn_back_title)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        mTvTitle = (TextView) mCustomView.findViewById(R.id.tv_title);
        mTvTitle.setText(getString(R.string.requvizits));

        mTvTitle.setTypeface(UIManager.ROBOTO_MEDIUM);
        // Made visible for this screen, and its click anchors the popup menu to the button itself.
        mCustomView.findViewById(R.id.iv_share).setVisibility(View.VISIBLE);
        mCustomView.findViewById(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopupMenu(mCustomView.findViewById(R.id.iv_share));
            }
        });


        getSupportActionBar().setCustomView(mCustomView);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        // The hosting Toolbar exists only after setCustomView; zeroing its insets lets the custom
        // view fill the bar.
        Toolbar parent = (Toolbar) mCustomView.getParent();
        parent.setContentInsetsAbsolute(0, 0);
    }


    private void sendEmail() {
        // The message/rfc822 type narrows the chooser to mail-capable apps; the subject is fixed
        // and the body is just the URL.
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("message/rfc822");
        i.putExtra(Intent.EXTRA_SUBJECT, "Zalrorio.ru");
        i.putExtra(Intent.EXTRA_TEXT, REQUIZITES_URL);
        // If no app can take the intent, the exception is caught and nothing happens, so the user
        // sees no feedback.
        try {
            startActivity(Intent.createChooser(i, "Send mail..."));
        } catch (ActivityNotFoundException ex) {

        }
    }

    private void copyText() {
        // Uses the android.content ClipboardManager, whose setText places the URL on the clipboard
        // as plain text.
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipboard.setText(REQUIZITES_URL);
    }

    private void openBrowser() {
        // ACTION_VIEW on an https URI resolves to a browser or another app that handles the link.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(REQUIZITES_URL));
        startActivity(browserIntent);
    }

    private void showPopup() {
        LayoutInflater layoutInflater
                = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.popup_share, (ViewGroup)findViewById(R.id.popup));
        // Full-screen and focusable, so the popup takes touches until it is dismissed.
        final PopupWindow pwindo = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        // Each row dismisses the popup first and then runs its action, so the window is gone
        // before another screen opens.
        popupView.findViewById(R.id.tvEmail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pwindo.dismiss();
                sendEmail();
            }
        });

        popupView.findViewById(R.id.tvBrowser).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pwindo.dismiss();
                openBrowser();
            }
        });
        popupView.findViewById(R.id.tvCopy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pwindo.dismiss();
                copyText();
            }
        });
        ((TextView)popupView.findViewById(R.id.tvCopy)).setTypeface(UIManager.ROBOTO_MEDIUM);
        ((TextView)popupView.findViewById(R.id.tvBrowser)).setTypeface(UIManager.ROBOTO_MEDIUM);
        ((TextView)popupView.findViewById(R.id.tvEmail)).setTypeface(UIManager.ROBOTO_MEDIUM);

        try {
            // A tap on the popup's own background, outside the three rows, only dismisses it.
            popupView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pwindo.dismiss();
                }
            });

                                                            // Shown centered over the screen; any exception
                                                            // during display is printed and the popup is not
                                                            // shown.
                                                            pwindo.setBackgroundDrawable(new BitmapDrawable());
                                                            pwindo.showAtLocation(popupView, Gravity.CENTER, 0, 0);
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
    }

    private void showPopupMenu(View v) {
        //Creating the instance of PopupMenu
        PopupMenu popup = new PopupMenu(this, v);
        //Inflating the Popup using xml file
        popup.inflate(R.menu.popup_menu);

        //registering popup with OnMenuItemClickListener
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            // Returns true for the three handled ids so the menu treats the click as consumed; any
            // other id returns false.
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.send:
                        sendEmail();
                        return true;
                    case R.id.open_browser:
                        openBrowser();
                        return true;
                    case R.id.copy_text:
                        copyText();
                        return true;

                    default:
                        return false;
                }

            }
        });
        // The menu appears anchored to the share button passed in as v.
        popup.show();
    }
}
