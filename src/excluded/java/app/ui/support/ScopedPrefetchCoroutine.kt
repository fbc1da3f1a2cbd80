/*
 * Wraps the view model in a StartCallback, two GestureCallback getters and a DispatchingLambda
 * setter. It bundles these with a DefaultProvider and a fresh LongRef into F.D_2, then runs that
 * through F.G1_2.c on the scope.
 */
package app.ui.support

import app.bridge2.DefaultProvider
import app.bridge2.DispatchingLambda

suspend fun scopedPrefetch(scope: Q0.t_2 , viewModel: SbpStatusV4Continuation) {
    val flow = StartCallback(viewModel, 0)
    val getter0 = GestureCallback(viewModel , 0)
    val getter1 = GestureCallback(viewModel , 1)
    val setter = DispatchingLambda(9, viewModel)
    F.H_2.a
    val startWrapper = F.w_2(flow, 0)
    val dragWrapper = F.x_2(0, getter0)
    val flowProvider = DefaultProvider(7)
    val sharedRef = kotlin.jvm.internal.Ref.LongRef()

    F.G1_2.c(scope, F.D_2(
        flowProvider,
        sharedRef,
        null,
        startWrapper,
        setter,
        getter1,
        dragWrapper,
        null
    ))
}
