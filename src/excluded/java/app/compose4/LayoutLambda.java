/*
 * Holds the arguments of one TopBarFrame call, including a flags value, and replays that call each
 * time invoke runs with a composer, returning Unit.INSTANCE.
 */
package app.compose4;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import app.search.ui.ActivityResultHandler;
import androidx.compose.runtime.Composer;
import app.tasks2.ComposerUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LayoutLambda implements Function2 {
	public final Modifier layout;
	public final ActivityResultHandler measure;
	public final long startTime;
	public final ComposableLambda style;
	public final ComposableLambda hoverStyle;
	public final ComposableLambda pressedStyle;
	public final int flags;

	public LayoutLambda(
			Modifier layout,
			ActivityResultHandler measure,
			long startTime,
			ComposableLambda style,
			ComposableLambda hoverStyle,
			ComposableLambda pressedStyle,
			int flags
	) {
		this.layout = layout;
		this.measure = measure;
		this.startTime = startTime;
		this.style = style;
		this.hoverStyle = hoverStyle;
		this.pressedStyle = pressedStyle;
		this.flags = flags;
	}

	/**
	 * The stored flags get their lowest bit set with OR 1 before going through updateChangedFlags,
	 * so flags of 4 hand 5 to updateChangedFlags. The second argument must still be an Integer or
	 * unboxing throws.
	 */
	@Override
	public Object invoke(Object composable, Object changed) {
		((Integer) changed).intValue();
		TopBarKt.TopBarFrame(this.layout, this.measure, this.startTime, this.style, this.hoverStyle, this.pressedStyle, (Composer) composable, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
		return Unit.INSTANCE;
	}
}
