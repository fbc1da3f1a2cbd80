package http.values;

import io.ktor.utils.io.A_2;
import io.ktor.utils.io.k_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Passes a failure cause on to both channels; the kind selects how it is passed. */
public final class ChannelCloser implements Function1 {
    public final int kind;
    public final k_2 readChannel;
    public final k_2 writeChannel;

    public ChannelCloser(k_2 readChannel, k_2 writeChannel, int kind) {
        this.kind = kind;
        this.readChannel = readChannel;
        this.writeChannel = writeChannel;
    }

    /**
     * A null argument does nothing. Otherwise the cause reaches the read channel before the write
     * channel. Kind 0 passes it through A_2.a; every other kind calls a on each channel directly.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Throwable th;
        switch (this.kind) {
            case 0:
                th = (Throwable) obj;
                if (th != null) {
                    A_2.a(this.readChannel, th);
                    A_2.a(this.writeChannel, th);
                    break;
                } else {
                    break;
                }
            default:
                th = (Throwable) obj;
                if (th != null) {
                    this.readChannel.a(th);
                    this.writeChannel.a(th);
                    break;
                } else {
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
