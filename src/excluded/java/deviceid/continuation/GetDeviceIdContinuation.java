/*
 * Resumes a suspended DeviceIdFileDataSource.getDeviceId_IoAF18A call. invokeSuspend saves the
 * value it was resumed with, sets the high bit of label and calls that method again with this
 * frame. A finished value comes back wrapped in kotlin.Result, while COROUTINE_SUSPENDED is
 * returned bare so that the caller stays suspended.
 */
package deviceid.continuation;

import com.vk.push.core.deviceid.storage.DeviceIdFileDataSource;

import kotlin.coroutines.Continuation;

import kotlin.Result;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetDeviceIdContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DeviceIdFileDataSource dataSource;

    public GetDeviceIdContinuation(DeviceIdFileDataSource deviceIdFileDataSource, Continuation continuation) {
        super(continuation);
        this.dataSource = deviceIdFileDataSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // high bit marks this frame as being resumed
        this.label |= 0x80000000;
        Object deviceId = this.dataSource.getDeviceId_IoAF18A(this);
        return deviceId != CoroutineSingletons.COROUTINE_SUSPENDED ? new Result<>(deviceId) : deviceId;
    }
}
