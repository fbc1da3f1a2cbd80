/*
 * Batches focus invalidation for one AndroidComposeView. The first invalidate call schedules a
 * reference to invalidateNodes in the view's callbacks and sets invalidated. Later calls do
 * nothing while the flag stays set. Two node sets start empty.
 */
package app.ui.focus;

import androidx.compose.ui.platform.AndroidComposeView;
import y.E_2;
import y.J_2;
import y.S_2;

public final class FocusInvalidator {
    public boolean invalidated;
    public final FocusOwner focusOwner;
    public final AndroidComposeView view;
    public final J_2 pendingNodes;
    public final J_2 focusedNodes;

    public FocusInvalidator(FocusOwner focusOwner, AndroidComposeView androidComposeView) {
        this.focusOwner = focusOwner;
        this.view = androidComposeView;
        J_2 emptySet = S_2.a;
        this.pendingNodes = new J_2();
        this.focusedNodes = new J_2();
    }

    public final void invalidate() {
        if (!this.invalidated) {
            AuthFeatureImpl authFeatureImpl = new AuthFeatureImpl(0, this, FocusInvalidator.class, "invalidateNodes", "invalidateNodes()V", 0, 0);
            E_2 callbacks = this.view.W0_3;
            // Schedule the invalidation only once
            if (callbacks.f(authFeatureImpl) < 0) {
                callbacks.a(authFeatureImpl);
            }
            this.invalidated = true;
        }
    }
}
