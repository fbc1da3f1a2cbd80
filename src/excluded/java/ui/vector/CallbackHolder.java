/*
 * Base for drawable items that notify a single listener. invokeCallback goes through getListener,
 * so an override of it decides what is called, and nothing happens when it returns null.
 */
package ui.vector;

import A.L_2;

import kotlin.jvm.functions.Function1;

public abstract class CallbackHolder {

    public L_2 listener;

    /**
     * Draws into the given scope.
     */
    public abstract void draw(G0.e_2 scope);

    public Function1 getListener() {
        return this.listener;
    }

    public final void invokeCallback() {
        Function1 listener = getListener();
        if (listener != null) {
            listener.invoke(this);
        }
    }

    public void setListener(L_2 listener) {
        this.listener = listener;
    }
}
