/*
 * Continuation that carries the resumed result, a label and a LoopState slot for manager.b.
 * Resuming it passes this same object back to manager.b.
 */
package app.trace2;

import androidx.compose.ui.contentcapture.AndroidContentCaptureManager;

import app.channels.LoopState;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TranslationContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public LoopState state;
    public final AndroidContentCaptureManager manager;

    public TranslationContinuation(AndroidContentCaptureManager manager, ContinuationImpl completion) {
        super(completion);
        this.manager = manager;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label and leaves its other bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.manager.b(this);
    }
}
