/*
 * Replays one TopAppBar call with a null modifier, but only when the composer does not let the
 * group be skipped. invoke derives two values from the changed bits and hands them to
 * ComposerImpl.shouldExecute. It then either runs TopAppBar or jumps to the group end.
 */
package app.compose4;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextContentLambda implements Function2 {
	public final String text;
	public final long startTime;
	public final long endTime;
	public final boolean focusable;
	public final boolean enabled;
	public final ComposableLambda content;
	public final Function0 onClick;

	public TextContentLambda(String text, long startTime, long endTime, boolean focusable, boolean enabled, ComposableLambda content, Function0 onClick) {
		this.text = text;
		this.startTime = startTime;
		this.endTime = endTime;
		this.focusable = focusable;
		this.enabled = enabled;
		this.content = content;
		this.onClick = onClick;
	}

	@Override
	public Object invoke(Object composer, Object changed) {
		Composer composerInstance = (Composer) composer;
		int changedFlags = (Integer) changed;
		// shouldRender is false only when the low two bits equal 2. A changed value of 2 gives
		// false, while 0, 1 or 3 give true.
		boolean shouldRender = (changedFlags & 3) != 2;
		int forceFlag = changedFlags & 1;
		// The composer must be a ComposerImpl, since shouldExecute and skipToGroupEnd are called
		// on it.
		ComposerImpl composerImpl = (ComposerImpl) composerInstance;
		// Runs the body unless the composer lets this group be skipped
		if (composerImpl.shouldExecute(shouldRender, forceFlag)) {
			ComposableLambda content = this.content;
			Function0 onClick = this.onClick;
			TopBarKt.TopAppBar(null, this.text, this.startTime, this.endTime, this.focusable, this.enabled, content, onClick, composerImpl, 0);
		} else {
			composerImpl.skipToGroupEnd();
		}
		return Unit.INSTANCE;
	}
}
