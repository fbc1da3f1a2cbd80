/*
 * Shows a chat page in a WebView under a custom toolbar that holds a close control and a "Чат"
 * title. onCreate builds the toolbar, turns on the WebView features the page uses, and loads the
 * chat address with query parameters that identify the user. The back key moves back through the
 * WebView's history and closes the screen only when there is no history left.
 * pendingPermissionRequest is not assigned in this class; onRequestPermissionsResult answers
 * whatever request it holds and then clears it.
 */
package ru.zalrorio.app.activities;

import app.bridge.BaseActivity;
import app.bridge.DialogClickListener;
import app.bridge.MultiTypeCallback;
import app.bridge.IntercomChromeClient;
import app.bridge.IntercomWebViewClient;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.gms.internal.measurement.Z1_2;

import androidx.activity.result.ActivityResultLauncher;

import textutils.StringUtils;

import ru.zalrorio.app.R;
import ru.zalrorio.app.managers.UIManager;

import app.prefs.AbstractUntypedDecoder;

import urls.UrlBuilder;

import app.advert.ApiUrls;

public class WebViewIntercomActivity extends BaseActivity {
    public WebView webView;
    public View actionBarView;
    public TextView chatTitleView;
    public ValueCallback filePathCallback;
    public PermissionRequest pendingPermissionRequest;
    /**
     * The launcher is registered as a field initializer, so registration happens while the
     * activity is being constructed. That is before it starts, which registerForActivityResult
     * requires.
     */
    public final ActivityResultLauncher permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MultiTypeCallback(0, this));

    @Override
    public final void onBackPressed() {
        // Going back inside the page comes first, so the back key leaves the chat only from its
        // first page.
        if (this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_intercom);
        UIManager.initActivity(this);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The custom bar is inflated without a parent. After setCustomView, the support action
        // bar's Toolbar becomes its parent.
        this.actionBarView = LayoutInflater.from(this).inflate(2131558431, null);
        this.actionBarView.findViewById(R.id.closeLayout).setVisibility(View.VISIBLE);
        this.actionBarView.findViewById(R.id.closeLayout).setOnClickListener(new DialogClickListener(1, this));
        this.chatTitleView = (TextView) this.actionBarView.findViewById(R.id.titleTextView);
        this.chatTitleView.setText("Чат");
        this.chatTitleView.setTypeface(UIManager.defaultTypeface);
        getSupportActionBar().setCustomView(this.actionBarView);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        // The cast only works after setCustomView, because until then the inflated view has no
        // parent at all.
        Toolbar toolbar = (Toolbar) this.actionBarView.getParent();
        // Sets the toolbar to 60 dp, converted to pixels. At a density of 2.0 it is 120 px tall.
        toolbar.getLayoutParams().height = (int) (getResources().getDisplayMetrics().density * 60.0f);
        // Removing the content insets lets the custom view start at the toolbar's left edge.
        toolbar.setContentInsetsAbsolute(0, 0);
        this.webView = (WebView) findViewById(R.id.webview);
        // The chat page needs JavaScript and DOM storage. File and content access let it read
        // local files, for example files chosen for upload.
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setDomStorageEnabled(true);
        this.webView.getSettings().setAllowContentAccess(true);
        this.webView.getSettings().setAllowFileAccess(true);
        // Media may start without a tap. Popups opened by script are allowed.
        this.webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        // Overview mode together with a wide viewport zooms the page out to fit the screen's
        // width.
        this.webView.getSettings().setLoadWithOverviewMode(true);
        this.webView.getSettings().setUseWideViewPort(true);
        this.webView.setWebChromeClient(new IntercomChromeClient(this));
        this.webView.setWebViewClient(new IntercomWebViewClient());
        // The base address already ends in "?", so each branch below appends its first parameter
        // straight after it. If no branch matches, the address ends in a bare "?".
        String stringBuilder = UrlBuilder.concat(new StringBuilder(), ApiUrls.intercomUrl, "?");
        // Identify the user to the chat: by id and hash when known, otherwise by a stored e-mail
        if (Z1_2.J(this)) {
            // The id and the hash are appended as they are, without Uri.encode, unlike the e-mail
            // below.
            stringBuilder = StringUtils.builderOf(StringUtils.builderOf(stringBuilder, "userId=").append(Z1_2.t(this)).toString(), "&userHash=").append(Z1_2.I(this)).toString();
        } else if (!AbstractUntypedDecoder.isEmpty(AbstractUntypedDecoder.getPreference(this, "EMAIL"))) {
            stringBuilder = StringUtils.builderOf(stringBuilder, "userEmail=").append(Uri.encode(AbstractUntypedDecoder.getPreference(this, "EMAIL"))).toString();
        } else if (!AbstractUntypedDecoder.isEmpty(AbstractUntypedDecoder.getPreference(this, "USER_EMAIL"))) {
            stringBuilder = StringUtils.builderOf(stringBuilder, "userEmail=").append(Uri.encode(AbstractUntypedDecoder.getPreference(this, "USER_EMAIL"))).toString();
        }
        this.webView.loadUrl(stringBuilder);
        Window window = getWindow();
        // The system-bar-background flag is added and the translucent-status flag cleared before
        // setStatusBarColor. Otherwise the colour would not be drawn.
        window.addFlags(Integer.MIN_VALUE);
        window.clearFlags(67108864);
        window.setStatusBarColor(getResources().getColor(R.color.white));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Answers the page's pending audio capture request
        if (requestCode == 2001 && this.pendingPermissionRequest != null) {
            // An empty result array, as from a cancelled dialog, or a first result other than
            // granted (0) denies the page.
            if (grantResults.length <= 0 || grantResults[0] != 0) {
                this.pendingPermissionRequest.deny();
            } else {
                // Only the audio capture resource is granted, whatever else the page asked for.
                this.pendingPermissionRequest.grant(new String[]{"android.webkit.resource.AUDIO_CAPTURE"});
            }
            // Clearing the field means a later result cannot answer the same request twice.
            this.pendingPermissionRequest = null;
        }
    }
}
