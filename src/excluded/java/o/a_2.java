/*
 * Wraps an Animatable so that N starts it and O stops it, with d choosing the receiver type.
 */
package o;

import android.graphics.drawable.Animatable;

public final class a_2 extends l8.b_2 {
    // 0 drives e directly, any other value drives it as a y4.e_2
    public final int d;
    public final Animatable e;

    public a_2(Animatable drawable, int kind) {
        this.d = kind;
        this.e = drawable;
    }

    @Override
    public final void N() {
        switch (d) {
            case 0:
                e.start();
                break;
            default:
                ((y4.e_2) e).start();
                break;
        }
    }

    @Override
    public final void O() {
        switch (d) {
            case 0:
                e.stop();
                break;
            default:
                ((y4.e_2) e).stop();
                break;
        }
    }
}
