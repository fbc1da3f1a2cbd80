/*
 * Captures every argument of one TopBarWithContent call so the call can be replayed as a
 * two-argument function of a composer and a changed value. The constructor only stores its
 * arguments in final fields. invoke forwards them in the same order, adds the composer and returns
 * Unit.INSTANCE.
 */
package app.compose4;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import app.search.ui.ActivityResultHandler;
import androidx.compose.runtime.Composer;
import app.tasks2.ComposerUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
	public final long startTime;
	public final ActivityResultHandler measure;
	public final Modifier layout;
	public final Function0 onClick;
	public final long duration;
	public final long endTime;
	public final String text;
	public final boolean focusable;
	public final boolean enabled;
	public final ComposableLambda style;
	public final ComposableLambda hoverStyle;
	public final ComposableLambda pressedStyle;

	public ContentLambda(
			Modifier layout,
			String text,
			ActivityResultHandler measure,
			long startTime,
			long endTime,
			long duration,
			boolean focusable,
			boolean enabled,
			Function0 onClick,
			ComposableLambda style,
			ComposableLambda hoverStyle,
			ComposableLambda pressedStyle,
			int i
	) {
		this.layout = layout;
		this.text = text;
		this.measure = measure;
		this.startTime = startTime;
		this.endTime = endTime;
		this.duration = duration;
		this.focusable = focusable;
		this.enabled = enabled;
		this.onClick = onClick;
		this.style = style;
		this.hoverStyle = hoverStyle;
		this.pressedStyle = pressedStyle;
	}

	/**
	 * The first argument must be a Composer and the second an Integer, or a cast throws
	 * ClassCastException. The flags handed to TopBarWithContent are a fixed constant run through
	 * updateChangedFlags, not a value taken from changed.
	 */
	@Override
	public Object invoke(Object composer, Object changed) {
		((Integer) changed).intValue();
		TopBarKt.TopBarWithContent(
				this.layout,
				this.text,
				this.measure,
				this.startTime,
				this.endTime,
				this.duration,
				this.focusable,
				this.enabled,
				this.onClick,
				this.style,
				this.hoverStyle,
						this.pressedStyle,
						(Composer) composer,
						androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(805306369));
		return Unit.INSTANCE;
	}
}
