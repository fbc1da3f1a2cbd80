/*
 * Presents the current promotion from PromotionCache as HTML in a WebView, with an optional link
 * to its details page. onCreateView reads the cached promotion and renders its bottom-sheet HTML.
 * onClick either opens the details URL or dismisses the dialog. onStart expands the window to full
 * height when it holds a Material bottom sheet.
 */
package app.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.helpers.UrlBuilder;
import app.parsing.PromotionCache;
import androidx.fragment.app.DialogFragment;
import app.web.AppWebViewClient;
import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.Promotion;
import ru.zalrorio.app.managers.UIManager;

public class PromotionDialog extends DialogFragment implements View.OnClickListener {
    public View closeView;
    public View linkView;
    public Promotion promotion;
    public View rootView;
    public WebView webView;

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog onCreateDialog = super.onCreateDialog(bundle);
        onCreateDialog.getWindow().requestFeature(1);
        return onCreateDialog;
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id != R.id.textview_close) {
            if (id == R.id.textview_dialog_promotion_action) {
                UIManager.openLink(getActivity(), this.promotion.detailsUrl);
            }
        } else {
            getDialog().dismiss();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.dialog_promotion, viewGroup, false);
        // Read from the shared cache each time the view is created; the promotion must already be
        // cached, because its fields are read without a null check.
        this.promotion = PromotionCache.getInstance().getPromotion();
        this.linkView = this.rootView.findViewById(R.id.textview_dialog_promotion_action);
        this.closeView = this.rootView.findViewById(R.id.textview_close);
        this.webView = this.rootView.findViewById(R.id.webview_dialog_promotion);
        this.closeView.setOnClickListener(this);
        this.linkView.setOnClickListener(this);
        String htmlContent = this.promotion.bottomSheetHtml;
        if (!(htmlContent == null || htmlContent.isEmpty())) {
            // Scripts and DOM storage are off, so the HTML renders as static markup.
            this.webView.getSettings().setJavaScriptEnabled(false);
            this.webView.getSettings().setDomStorageEnabled(false);
            this.webView.setWebViewClient(new AppWebViewClient(1, this));
            WebView webView = this.webView;
            // With a null base URL the document loads as about:blank.
            webView.loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8", null);
            // Link visibility is set only when HTML is present; otherwise the layout's default
            // visibility stays.
            if (this.promotion.detailsUrl == null) {
                this.linkView.setVisibility(8);
            } else {
                this.linkView.setVisibility(0);
            }
        }
        UIManager.applyFonts((ViewGroup) this.rootView);
        return this.rootView;
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // This view exists only when the dialog uses the Material bottom-sheet layout;
            // otherwise the sizing step is skipped.
            View findViewById = dialog.findViewById(R.id.design_bottom_sheet);
            if (findViewById != null) {
                findViewById.getLayoutParams().height = -1;
                BottomSheetBehavior behavior = BottomSheetBehavior.from(findViewById);
                // State 3 is STATE_EXPANDED; with skipCollapsed set, dragging the sheet down hides
                // it without stopping at the collapsed height.
                behavior.setState(3);
                behavior.setSkipCollapsed(true);
            }
            UrlBuilder.setWindowBackground(0, dialog.getWindow());
        }
    }
}
