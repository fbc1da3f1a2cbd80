/*
 * Stores the arguments of one TopAppBar call and replays that call on invoke, casting the first
 * argument to Composer and returning Unit.INSTANCE.
 */
package app.compose4;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import app.tasks2.ComposerUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SurfaceLambda implements Function2 {
	public final boolean enabled;
	public final Modifier layout;
	public final String text;
	public final long startTime;
	public final long endTime;
	public final boolean focusable;
	public final Function2 content;
	public final Function0 onClick;

	public SurfaceLambda(
			Modifier layout,
			String text,
			long startTime,
			long endTime,
			boolean focusable,
			boolean enabled,
			Function2 function2,
			Function0 onClick,
			int i) {
		this.layout = layout;
		this.text = text;
		this.startTime = startTime;
		this.endTime = endTime;
		this.focusable = focusable;
		this.enabled = enabled;
		this.content = function2;
		this.onClick = onClick;
	}

	/**
	 * The second argument must be an Integer for the unboxing to succeed. TopAppBar gets
	 * updateChangedFlags(1) as its flags, and content is the function passed to the constructor as
	 * function2.
	 */
	@Override
	public Object invoke(Object p0, Object p1) {
		((Integer) p1).intValue();
		TopBarKt.TopAppBar(this.layout, this.text, this.startTime, this.endTime, this.focusable, this.enabled, this.content, this.onClick, (Composer) p0, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
		return Unit.INSTANCE;
	}
}
