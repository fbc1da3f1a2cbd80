/*
 * Layout node with one public DispatchingLambda2 field and no behaviour of its own.
 */
package app.layout.node;

import W0.l_2;
import W0.n;

import app.ui.compose5.DispatchingLambda2;

public final class CoroutineScopeNode extends n implements l_2 {
    public DispatchingLambda2 coroutineScope;
}
