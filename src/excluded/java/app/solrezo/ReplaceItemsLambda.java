package app.solrezo;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Очищает буфер элементов ViewModel и заполняет его переданным списком.
 */
public final class ReplaceItemsLambda extends qc.i_2 implements Function2 {
    public final List items;
    public final SolreZoViewModel owner;

    public ReplaceItemsLambda(SolreZoViewModel owner, List items, oc.a_2 param2Continuation) {
        super(2, param2Continuation);
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final oc.a_2 create(Object param1Object, oc.a_2 param2Continuation) {
        // Each call builds a fresh instance with the same owner and items but the new
        // continuation.
        ReplaceItemsLambda lambda = new ReplaceItemsLambda(owner, items, param2Continuation);
        return lambda;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ReplaceItemsLambda) create((Nc.E_2) p1, (oc.a_2) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object param1Object) {
        pc.a_2 suspended = pc.a_2.COROUTINE_SUSPENDED;
        kc.p_2.b(param1Object);
        // Clearing first makes this a full replacement; an empty list leaves the buffer empty.
        owner.itemBuffer.clear();
        // The result is the boolean from addAll, which is false when items adds nothing.
        return Boolean.valueOf(owner.itemBuffer.addAll(items));
    }

}
