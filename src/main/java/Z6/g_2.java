package Z6;

import android.view.View;

import com.getkeepsafe.taptargetview.TapTarget;

import ripple.ImageLoadRequest;

/**
 * The settings of a tap-target hint under the short field names that the railway checkout sets
 * (ripple.ImageLoadRequest under its R8 name): a, the outer circle's alpha; b, the target's
 * radius; e and f, the title's and the description's typeface; g, h and i, the outer circle's,
 * the target circle's and the dimming colour; j and k, the title's and the description's text
 * colour; l and m, their text sizes; n, the shadow; o, the tint of the target; p, a transparent
 * target.
 */
public final class g_2 extends ImageLoadRequest {
    public float a = 0.96f;
    public int b = 44;
    public android.graphics.Typeface e;
    public android.graphics.Typeface f;
    public int g;
    public int h;
    public int i;
    public int j;
    public int k;
    public int l = 20;
    public int m = 18;
    public boolean n;
    public boolean o = true;
    public boolean p;

    public g_2(View view) {
        super(view);
    }

    @Override
    public TapTarget toTapTarget() {
        backgroundAlpha = a;
        radius = b;
        titleTypeface = e;
        descriptionTypeface = f;
        backgroundColorRes = g;
        highlightColorRes = h;
        dimColorRes = i;
        titleTextColorRes = j;
        descriptionTextColorRes = k;
        titleTextSize = l;
        descriptionTextSize = m;
        drawShadow = n;
        tintTarget = o;
        transparentHighlight = p;
        return super.toTapTarget();
    }
}
