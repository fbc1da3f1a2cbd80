/*
 * Resumes a suspended DeviceIdFileDataSource.setDeviceId_gIAlu_s call. invokeSuspend stores the
 * resume value, sets the high bit of label and re-enters that method with null as its first
 * argument and this frame. A completed outcome is wrapped in kotlin.Result, and
 * COROUTINE_SUSPENDED is passed back unwrapped so that suspension reaches the caller.
 */
package deviceid.continuation;

import com.vk.push.core.deviceid.storage.DeviceIdFileDataSource;

import kotlin.coroutines.Continuation;

import kotlin.Result;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SetDeviceIdContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DeviceIdFileDataSource dataSource;

    public SetDeviceIdContinuation(DeviceIdFileDataSource deviceIdFileDataSource, Continuation continuation) {
        super(continuation);
        this.dataSource = deviceIdFileDataSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // high bit marks this frame as being resumed
        this.label |= 0x80000000;
        Object outcome = this.dataSource.setDeviceId_gIAlu_s(null, this);
        return outcome != CoroutineSingletons.COROUTINE_SUSPENDED ? new Result<>(outcome) : outcome;
    }
}
