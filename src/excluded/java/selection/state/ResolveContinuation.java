/*
 * Continuation frame for AuthFeatureImpl.resolve. On resume it keeps the incoming value, sets the
 * high bit of label and re-enters resolve with four null arguments and this frame, returning the
 * result as is. Its public fields hold the frame's request, body, content type, list, iterator and
 * current entry.
 */
package selection.state;

import java.util.Iterator;
import java.util.List;

import request.CurlRequest;

import http.ContentType;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResolveContinuation extends ContinuationImpl {
    public CurlRequest request;
    public Object body;
    public ContentType contentType;
    public List items;
    public Iterator iterator;
    public SelectionEntry entry;
    public Object result;
    public int label;

    public ResolveContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return AuthFeatureImpl.resolve(null, null, null, null, this);
    }
}
