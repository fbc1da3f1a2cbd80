/*
 * Stores the arguments of one of three composable calls so they can be replayed through
 * Function2.invoke with a Composer and an Integer. switchId is fixed by the constructor and picks
 * the target: an a_2.e call, render on a stored SearchRenderer, or
 * TransferComposables.TransferSection. The fields are typed Object and reused across layouts, so
 * each invoke() branch casts them back in the order its constructor stored them. The changed flags
 * come from a per-branch constant passed through updateChangedFlags, not from the Integer
 * argument.
 */
package app.ui.content;

import ancillary.TransferContainer;

import android.support.v4.media.session.a_2;

import app.collect.SharedListAlias;
import app.effects.CallbackRegistry;
import app.events.ClearEvent;
import androidx.compose.ui.Modifier;
import app.search.ui.SearchHandler;
import app.search.ui.SearchRenderer;
import app.selection.TransferComposables;
import androidx.compose.runtime.Composer;
import app.tasks2.ComposerUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BindingLambda implements Function2 {
    // Selects which composable invoke() calls.
    public final int switchId;

    public final Object first;
    public final boolean flag;
    public final boolean secondFlag;
    public final Object second;
    /**
     * third and fourth hold callbacks for switchId 0 and 2. For switchId 1 they hold a
     * SearchHandler and a ClearEvent.
     */
    public final Object third;
    public final Object fourth;

    /**
     * Sets switchId 1. The renderer that is stored and later called is the one passed in, not
     * SearchRenderer.DEFAULT, so a null renderer fails only when invoke() runs.
     */
    public BindingLambda(SearchRenderer searchRenderer, boolean flag, boolean secondFlag, CallbackRegistry callbackRegistry, SearchHandler searchHandler, ClearEvent clearEvent, int i) {
        this.switchId = 1;
        SearchRenderer defaultRenderer = SearchRenderer.DEFAULT;
        SearchRenderer defaultRenderer2 = SearchRenderer.DEFAULT;
        this.first = searchRenderer;
        this.flag = flag;
        this.secondFlag = secondFlag;
        this.second = callbackRegistry;
        this.third = searchHandler;
        this.fourth = clearEvent;
    }

    /**
     * Sets switchId 0, and the trailing int is not stored.
     */
    public BindingLambda(boolean removeViewsOnHide, boolean isIngesting, String directoryName, SharedListAlias sharedListAlias, final Function0 clearCallback, final Function1 addCallback, int i) {
        this.switchId = 0;
        this.flag = removeViewsOnHide;
        this.secondFlag = isIngesting;
        this.first = directoryName;
        this.second = sharedListAlias;
        this.third = clearCallback;
        this.fourth = addCallback;
    }

    /**
     * Sets switchId 2. accountCallback lands in fourth and bankCallback in third, and the default
     * branch passes fourth before third, so TransferSection receives them in constructor order.
     */
    public BindingLambda(Modifier modifier, TransferContainer container, boolean flag, boolean secondFlag, Function1 accountCallback, Function1 bankCallback, int i) {
        this.switchId = 2;
        this.first = modifier;
        this.second = container;
        this.flag = flag;
        this.secondFlag = secondFlag;
        this.fourth = accountCallback;
        this.third = bankCallback;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.switchId) {
            case 0: {
                Composer composer = (Composer) p1;
                int i = ((Integer) p2).intValue();
                // Each branch has its own changed-flags constant, and each goes through
                // updateChangedFlags before it reaches its callee.
                int arg = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(3457);
                a_2.e(
                        this.flag,
                        this.secondFlag,
                        (String) this.first,
                        (SharedListAlias) this.second, 
                        (Function0) this.third,
                        (Function1) this.fourth,
                        composer,
                        arg
                );
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) p1;
                int i = ((Integer) p2).intValue();
                int arg = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(114822145);
                SearchRenderer defaultRenderer = SearchRenderer.DEFAULT;
                SearchRenderer defaultRenderer2 = SearchRenderer.DEFAULT;
                ((SearchRenderer) this.first).render(
                        this.flag,
                        this.secondFlag,
                        (CallbackRegistry) this.second, 
                        (SearchHandler) this.third,
                        (ClearEvent) this.fourth,
                        composer,
                        arg
                );
                return Unit.INSTANCE;
            }
            // Any switchId other than 0 or 1 lands here. Only the TransferContainer constructor
            // sets one, namely 2.
            default: {
                Composer composer = (Composer) p1;
                int i = ((Integer) p2).intValue();
                TransferComposables.TransferSection(
                        (Modifier) this.first,
                        (TransferContainer) this.second,
                        this.flag,
                        this.secondFlag,
                        (Function1) this.fourth,
                        (Function1) this.third,
                        composer,
                        androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1)
                );
                return Unit.INSTANCE;
            }
        }
    }
}
