/*
 * Node that answers a rect request through X, which builds an F.h_2 from itself, the coordinator
 * and block and runs PlacementLambda inside coroutineScope to launch the work.
 * computeBringIntoViewRect returns the provider's rect shifted into place, or null before Q has
 * set placed. Q sets placed to true, and no method here sets it back to false.
 */
package app.common.input;

import F.k_2;


import U0.y_2;

import W0.k0_2;
import W0.z_2;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import x0.q_2;

public final class BringIntoViewNode extends q_2 implements a1.a_2, z_2 {
    public k_2 requester;
    public boolean placed;

    // Rect from the provider translated by the child's bounds in this node's coordinates;
    // null while this node is unattached or not placed, or the child is unattached.
    public static final D0.c_2 computeBringIntoViewRect(BringIntoViewNode node, k0_2 coordinator, B0.b_2 block) {
        if (!node.n_2 || !node.placed) {
            return null;
        }
        k0_2 rootCoordinator = W0.f_2.w(node);
        k0_2 nodeCoordinator = coordinator;
        // A coordinator whose L0() lacks the n_2 flag counts as absent, so the result is null.
        if (!nodeCoordinator.L0().n_2) {
            nodeCoordinator = null;
        }
        if (nodeCoordinator == null) {
            return null;
        }
        D0.c_2 rect = (D0.c_2) block.invoke();
        // The shift is rootCoordinator.g(nodeCoordinator, false).d(), applied with i; a null rect
        // from block stays null.
        return rect == null ? null : rect.i(rootCoordinator.g(nodeCoordinator, false).d());
    }

    @Override
    public final void Q(y_2 coordinates) {
        this.placed = true;
    }

    @Override
    public final Object X(k0_2 coordinator, B0.b_2 block, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        F.h_2 localRect = new F.h_2(this, coordinator, block, 3);
        Object result = kotlinx.coroutines.CoroutineScopeKt.coroutineScope(new PlacementLambda(this, coordinator, block, localRect, null), continuation);
        // A suspension marker from coroutineScope is passed straight up; on completion X returns
        // Unit, not the scope's own result.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final void m(long size) {}

    @Override
    public final boolean o0() {
        return false;
    }
}
