/*
 * Runs awaitPressRelease inside F.G1_2.c, passing its receiver scope and the view model.
 */
package app.ui.support

suspend fun scopedLoad(scope: Q0.t_2 , viewModel: SbpStatusV4Continuation) {
    F.G1_2.c(scope) {
        awaitPressRelease(
            scope = this,

            viewModel = viewModel
        )
    }
}
