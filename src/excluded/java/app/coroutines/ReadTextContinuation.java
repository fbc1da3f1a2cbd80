/*
 * Continuation for the static PaymentProcessor.readText. invokeSuspend records the resume value in
 * data rather than result, sets label's sign bit, and calls readText again with owner, four null
 * arguments and itself.
 */
package app.coroutines;

import app.content.ContentSource;

import io.ktor.utils.io.x_2;

import java.nio.charset.Charset;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadTextContinuation extends ContinuationImpl {
    public Object input;
    public Object result;
    public ContentSource source;
    public Charset charset;
    public x_2 channel;
    public ByteReader decoder;
    public Object data;
    public int label;
    public final PaymentProcessor owner;

    public ReadTextContinuation(PaymentProcessor processor, ContinuationImpl continuation) {
        super(continuation);
        owner = processor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        data = obj;
        label |= Integer.MIN_VALUE;
        return PaymentProcessor.readText(owner, null, null, null, null, this);
    }
}
