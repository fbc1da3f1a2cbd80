package http.values;

import io.ktor.utils.io.ByteChannel;
import io.ktor.utils.io.ByteWriteChannelOperationsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Passes a failure cause on to both channels; the kind selects how it is passed. */
public final class ChannelCloser implements Function1 {
    public final int kind;
    public final ByteChannel readChannel;
    public final ByteChannel writeChannel;

    public ChannelCloser(ByteChannel readChannel, ByteChannel writeChannel, int kind) {
        this.kind = kind;
        this.readChannel = readChannel;
        this.writeChannel = writeChannel;
    }

    /**
     * A null argument does nothing. Otherwise the cause reaches the read channel before the write
     * channel. Kind 0 passes it through close; every other kind calls cancel on each channel directly.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Throwable th;
        switch (this.kind) {
            case 0:
                th = (Throwable) obj;
                if (th != null) {
                    ByteWriteChannelOperationsKt.close(this.readChannel, th);
                    ByteWriteChannelOperationsKt.close(this.writeChannel, th);
                    break;
                } else {
                    break;
                }
            default:
                th = (Throwable) obj;
                if (th != null) {
                    this.readChannel.cancel(th);
                    this.writeChannel.cancel(th);
                    break;
                } else {
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
