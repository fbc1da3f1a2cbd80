/*
 * A clickable text span that passes every tap to a listener the caller assigns. It changes only
 * how the link is drawn, based on kind.
 */
package app.dialogs;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public final class ListenerClickSpan extends ClickableSpan {

	public final int kind;
	/**
	 * Public and not final; it must be assigned after construction and before any click.
	 */
	public View.OnClickListener listener;

	public ListenerClickSpan(int i) {
		kind = i;
	}

	@Override
	public final void onClick(View v) {
        // Every branch makes the same call, so kind does not change click handling. A null
        // listener here throws NullPointerException.
        switch (kind) {
            case 0: { listener.onClick(v); break; }
            case 1: { listener.onClick(v); break; }
            case 2: { listener.onClick(v); break; }
            case 3: { listener.onClick(v); break; }
            case 4: { listener.onClick(v); break; }
            case 5: { listener.onClick(v); break; }
            default: { listener.onClick(v); break; }
        }
	}

    @Override
	public void updateDrawState(TextPaint textpaint) {
        // Kinds 2 and 6 keep the default link styling from super, then drop the underline and
        // recolour the text to the paint's linkColor. Every other kind keeps the default
        // underlined link look.
        switch (kind) {
            case 0: { super.updateDrawState(textpaint); break; }
            case 1: { super.updateDrawState(textpaint); break; }
            case 2: { super.updateDrawState(textpaint);
                textpaint.setUnderlineText(false);
                textpaint.setColor(textpaint.linkColor); break; }
            case 3: { super.updateDrawState(textpaint); break; }
            case 4: { super.updateDrawState(textpaint); break; }
            case 5: { super.updateDrawState(textpaint); break; }
            case 6: { super.updateDrawState(textpaint);
                textpaint.setUnderlineText(false);
                textpaint.setColor(textpaint.linkColor); break; }
            default: { super.updateDrawState(textpaint); break; }
        }
	}

}
