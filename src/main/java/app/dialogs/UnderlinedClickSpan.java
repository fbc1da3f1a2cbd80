/*
 * A clickable text span whose taps have no visible effect and which draws without an underline.
 * Because updateDrawState skips super, the link colour is not applied and the text keeps the
 * surrounding paint colour.
 */
package app.dialogs;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public final class UnderlinedClickSpan extends ClickableSpan {
    public final int style;


    public UnderlinedClickSpan(int i) {
        style = i;
    }
    @Override
    public final void onClick(View v) { 
        // Styles 0 to 4 each go to their own private handler, and all five have empty bodies. Any
        // other style value does nothing.
        switch (style) {
            case 0: { emptyClickD(v);break; }
            case 1: { emptyClickC(v);break; }
            case 2: { emptyClickB(v);break; }
            case 3: { emptyClickE(v);break; }
            case 4: { emptyClickA(v);break; }
        }
    }
    @Override
    public final void updateDrawState(TextPaint paint) {
        // Every branch, including the default, only turns the underline off, so the style value
        // does not change how the span is drawn.
        switch (style) {
            case 0: {
                paint.setUnderlineText(false); break;
            }
            case 1: {
                paint.setUnderlineText(false); break;
            }
            case 2: {
                paint.setUnderlineText(false); break;
            }
            case 3: {
                paint.setUnderlineText(false); break;
            }
            default: {
                paint.setUnderlineText(false); break;
            }
        }

    }

        private void emptyClickA(View view) {
        }
        private void emptyClickB(View view) {
        }
        private void emptyClickC(View view) {
        }
        private void emptyClickD(View view) {
        }
        private void emptyClickE(View view) {
    }



}
