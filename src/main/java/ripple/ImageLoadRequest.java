package ripple;

import android.graphics.Typeface;
import android.view.View;

import com.getkeepsafe.taptargetview.TapTarget;

/**
 * The settings of a tap-target hint over a view, under the name and field names that the checkout
 * screens set them by; toTapTarget() gives the tap-target library's target with them. Fields left
 * unset keep the library's defaults (a colour of 0 is the library's own colour). The texts that the
 * hints were given are not in the first commit, so the target gets an empty title.
 */
public class ImageLoadRequest {
    public final View view;
    public int backgroundColorRes;
    public float backgroundAlpha = 0.96f;
    public int highlightColorRes;
    public int titleTextSize = 20;
    public int descriptionTextSize = 18;
    public int titleTextColorRes;
    public int descriptionTextColorRes;
    public Typeface titleTypeface;
    public Typeface descriptionTypeface;
    public int dimColorRes;
    public boolean drawShadow;
    public boolean cancelable = true;
    public boolean tintTarget = true;
    public boolean transparentHighlight;
    public int radius = 44;

    public ImageLoadRequest(View view) {
        this.view = view;
    }

    public TapTarget toTapTarget() {
        TapTarget target = TapTarget.forView(view, "")
                .outerCircleAlpha(backgroundAlpha)
                .titleTextSize(titleTextSize)
                .descriptionTextSize(descriptionTextSize)
                .drawShadow(drawShadow)
                .cancelable(cancelable)
                .tintTarget(tintTarget)
                .transparentTarget(transparentHighlight)
                .targetRadius(radius);
        if (backgroundColorRes != 0) target.outerCircleColor(backgroundColorRes);
        if (highlightColorRes != 0) target.targetCircleColor(highlightColorRes);
        if (titleTextColorRes != 0) target.titleTextColor(titleTextColorRes);
        if (descriptionTextColorRes != 0) target.descriptionTextColor(descriptionTextColorRes);
        if (dimColorRes != 0) target.dimColor(dimColorRes);
        if (titleTypeface != null) target.titleTypeface(titleTypeface);
        if (descriptionTypeface != null) target.descriptionTypeface(descriptionTypeface);
        return target;
    }
}
